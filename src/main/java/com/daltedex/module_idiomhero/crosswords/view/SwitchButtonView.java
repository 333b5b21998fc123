/*
 * A three-tab switch for role, background and level, where each tab is a pair of views: a
 * gradient-styled selected view and a plain unselected one. Each click becomes an AspectJ join
 * point and a closure handed to a tracer object. The tab change happens in handleClick when the
 * closure runs: it swaps visibilities, reports the tab index 0, 1 or 2 to an optional
 * OnSelectedListener and records a stat event. setDefaultTab applies the same visibility patterns
 * silently, and after either call exactly one selected view is visible.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.R;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class SwitchButtonView extends FrameLayout implements View.OnClickListener {

    /**
     * Describes the execution of onClick; it is built once by the static initializer and shared by
     * every instance and every click.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    private StrokeGradientColorFontTextView mBtnRoleSelected;
    private GradientColorFontTextView mBtnRoleUnselected;
    private StrokeGradientColorFontTextView mBtnBgSelected;
    private GradientColorFontTextView mBtnBgUnselected;
    private StrokeGradientColorFontTextView mBtnLevelSelected;
    private GradientColorFontTextView mBtnLevelUnselected;
    private OnSelectedListener mOnSelectedListener;

    static {
        initStaticParts();
    }

    // 为 onClick 创建 AspectJ 连接点描述
    private static void initStaticParts() {
        Factory factory = new Factory("SwitchButtonView.java", SwitchButtonView.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.view.SwitchButtonView",
                        "android.view.View", "v", "", "void"), 61);
    }

    public SwitchButtonView(Context context) {
        super(context);
        initView();
    }

    public SwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SwitchButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with this as the parent attaches the layout's children to this FrameLayout, so the
     * findViewById calls below find them. All three constructors call this, and every other method
     * dereferences the six fields it sets. The selected views get this listener too, but
     * handleClick has no branch for their ids, so tapping the current tab is ignored.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_switch_button, this);

        mBtnRoleSelected = findViewById(R.id.btn_role_selected);
        mBtnRoleSelected.setOnClickListener(this);
        mBtnRoleSelected.setFontTextColor(getResources().getColor(R.color.idiom_level_name_start), getResources().getColor(R.color.idiom_level_name_end));
        mBtnRoleSelected.setBorderColor(R.color.idiom_level_name_border);
        mBtnRoleUnselected = findViewById(R.id.btn_role_unselected);
        mBtnRoleUnselected.setOnClickListener(this);

        mBtnBgSelected = findViewById(R.id.btn_bg_selected);
        mBtnBgSelected.setOnClickListener(this);
        mBtnBgSelected.setFontTextColor(getResources().getColor(R.color.idiom_level_name_start), getResources().getColor(R.color.idiom_level_name_end));
        mBtnBgSelected.setBorderColor(R.color.idiom_level_name_border);
        mBtnBgUnselected = findViewById(R.id.btn_bg_unselected);
        mBtnBgUnselected.setOnClickListener(this);

        mBtnLevelSelected = findViewById(R.id.btn_level_selected);
        mBtnLevelSelected.setOnClickListener(this);
        mBtnLevelSelected.setFontTextColor(getResources().getColor(R.color.idiom_level_name_start), getResources().getColor(R.color.idiom_level_name_end));
        mBtnLevelSelected.setBorderColor(R.color.idiom_level_name_border);
        mBtnLevelUnselected = findViewById(R.id.btn_level_unselected);
        mBtnLevelUnselected.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view's id; only the three unselected ids have branches. Example:
     * tapping btn_bg_unselected shows mBtnBgSelected, hides the role and level selected views,
     * shows their unselected counterparts, hides itself, then calls onSelected(1) and records tab
     * 1.
     */
    static final void handleClick(SwitchButtonView switchView, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.btn_role_unselected) {
            switchView.mBtnRoleSelected.setVisibility(View.VISIBLE);
            switchView.mBtnRoleUnselected.setVisibility(View.GONE);
            switchView.mBtnBgSelected.setVisibility(View.GONE);
            switchView.mBtnBgUnselected.setVisibility(View.VISIBLE);
            switchView.mBtnLevelSelected.setVisibility(View.GONE);
            switchView.mBtnLevelUnselected.setVisibility(View.VISIBLE);
            // The listener is optional; the visibility swap above and the stat record below happen
            // even when none is set.
            if (switchView.mOnSelectedListener != null) {
                switchView.mOnSelectedListener.onSelected(0);
            }
            // Each branch records the same index it passes to onSelected, so the stat value and
            // the callback agree.
            StatRecorder.record("idiomsword_skin", "SKIN_CHANGE_DIALOG_TAB_CLICK", 0);
        } else if (v.getId() == R.id.btn_bg_unselected) {
            switchView.mBtnRoleSelected.setVisibility(View.GONE);
            switchView.mBtnRoleUnselected.setVisibility(View.VISIBLE);
            switchView.mBtnBgSelected.setVisibility(View.VISIBLE);
            switchView.mBtnBgUnselected.setVisibility(View.GONE);
            switchView.mBtnLevelSelected.setVisibility(View.GONE);
            switchView.mBtnLevelUnselected.setVisibility(View.VISIBLE);
            if (switchView.mOnSelectedListener != null) {
                switchView.mOnSelectedListener.onSelected(1);
            }
            StatRecorder.record("idiomsword_skin", "SKIN_CHANGE_DIALOG_TAB_CLICK", 1);
        } else if (v.getId() == R.id.btn_level_unselected) {
            switchView.mBtnRoleSelected.setVisibility(View.GONE);
            switchView.mBtnRoleUnselected.setVisibility(View.VISIBLE);
            switchView.mBtnBgSelected.setVisibility(View.GONE);
            switchView.mBtnBgUnselected.setVisibility(View.VISIBLE);
            switchView.mBtnLevelSelected.setVisibility(View.VISIBLE);
            switchView.mBtnLevelUnselected.setVisibility(View.GONE);
            if (switchView.mOnSelectedListener != null) {
                switchView.mOnSelectedListener.onSelected(2);
            }
            StatRecorder.record("idiomsword_skin", "SKIN_CHANGE_DIALOG_TAB_CLICK", 2);
        }
    }

    // 点击经由埋点切面转发给 handleClick
    @Override
    public void onClick(View v) {
        // The join point names this view as both this and target, with v as its only argument. The
        // closure's state array holds this, v and the join point in the order its run method casts
        // them.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, v, joinPoint};
        tracer.a(new SwitchButtonViewClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    /**
     * Uses the same visibility pattern per index as handleClick, but neither calls the listener
     * nor records a stat. Any index other than 0, 1 or 2 leaves the views unchanged. Example:
     * setDefaultTab(2) shows the level selected view and the role and background unselected views.
     */
    public void setDefaultTab(int position) {
        if (position == 0) {
            mBtnRoleSelected.setVisibility(View.VISIBLE);
            mBtnRoleUnselected.setVisibility(View.GONE);
            mBtnBgSelected.setVisibility(View.GONE);
            mBtnBgUnselected.setVisibility(View.VISIBLE);
            mBtnLevelSelected.setVisibility(View.GONE);
            mBtnLevelUnselected.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            mBtnRoleSelected.setVisibility(View.GONE);
            mBtnRoleUnselected.setVisibility(View.VISIBLE);
            mBtnBgSelected.setVisibility(View.VISIBLE);
            mBtnBgUnselected.setVisibility(View.GONE);
            mBtnLevelSelected.setVisibility(View.GONE);
            mBtnLevelUnselected.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            mBtnRoleSelected.setVisibility(View.GONE);
            mBtnRoleUnselected.setVisibility(View.VISIBLE);
            mBtnBgSelected.setVisibility(View.GONE);
            mBtnBgUnselected.setVisibility(View.VISIBLE);
            mBtnLevelSelected.setVisibility(View.VISIBLE);
            mBtnLevelUnselected.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the index of the tab just chosen by a click (0 role, 1 background, 2 level);
     * setDefaultTab does not call it.
     */
    public interface OnSelectedListener {
        void onSelected(int position);
    }

}
