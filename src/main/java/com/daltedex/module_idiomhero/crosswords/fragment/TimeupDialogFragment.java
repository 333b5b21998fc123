/*
 * Shows a time-up dialog after a round with the opponents beaten and a countdown. It leaves for
 * game preparation through IToGamePrepareListener when the timer reaches zero or "next time" is
 * tapped, or shows a network error dialog when offline. The redo button starts a rewarded ad, and
 * when that video closes the dialog dismisses and asks IGameContinueListener for more time. The
 * expected order is newInstance for the fields, onCreateView to bind views, then onActivityCreated
 * to size the window and start the timer. Each click goes from onClick through an AspectJ join
 * point and closure before its body in onClick_aroundBody0 runs.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.listener.IGameContinueListener;
import com.daltedex.module_idiomhero.crosswords.listener.ITaskTimeListener;
import com.daltedex.module_idiomhero.crosswords.listener.IToGamePrepareListener;
import com.daltedex.module_idiomhero.crosswords.view.GradientColorFontTextView;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.NetworkUtil;
import com.daltedex.module_idiomhero.utils.TextStyleUtil;

import java.util.List;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class TimeupDialogFragment extends AdDialogFragment implements View.OnClickListener,ITaskTimeListener {

    /**
     * Passed to TimerUtil in init as its second count; onTimeChanged receives the remaining
     * seconds from it.
     */
    private static final int CD_SECONDS = 11;
    /**
     * Static description of the onClick execution join point, filled in by the static initializer;
     * onClick builds every runtime join point from it, so it must be set before the first click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private IToGamePrepareListener mToGamePrepareListener;
    private IGameContinueListener mGameContinueListener;
    /**
     * Set by stopTimer after any click so that a later tick below 1 only updates the text and no
     * longer triggers doNextTime.
     */
    private boolean timerStop = false;
    private TimerUtil mTimerUtil;

    private int mSuccessCount;
    private int mGameCount;

    private GradientColorFontTextView tvText;
    private TextView tvLeftGameCount;
    private TextView tvCountdown;

    private TextView tvClose;
    private View btnRedo;

    static {
        ajc$preClinit();
    }

    // join point for the click tracer aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("TimeupDialogFragment.java", TimeupDialogFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.TimeupDialogFragment",
                        "android.view.View", "v", "", "void"), 153);
    }

    /**
     * The values are held only in instance fields, not in fragment arguments; the listeners may be
     * null, and each use checks for that.
     */
    public static TimeupDialogFragment newInstance(int success, int left, IToGamePrepareListener listener, IGameContinueListener gameContinueListener) {
        TimeupDialogFragment fragment = new TimeupDialogFragment();
        fragment.mSuccessCount = success;
        fragment.mGameCount = left;
        fragment.mToGamePrepareListener = listener;
        fragment.mGameContinueListener = gameContinueListener;
        return fragment;
    }

    /**
     * Called by the ad base class when the rewarded video closes; dismissAllowingStateLoss avoids
     * the exception a plain dismiss throws after state is saved.
     */
    @Override
    protected void onVideoClosed(View view, List list) {
        super.onVideoClosed(view, list);
        dismissAllowingStateLoss();
        if (mGameContinueListener != null) {
            mGameContinueListener.onGameContinue(IGameContinueListener.TYPE_MORE_TIME);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timeup_dialog_exp, container, false);

        tvClose = view.findViewById(R.id.btn_next_time);
        tvClose.setOnClickListener(this);
        btnRedo = view.findViewById(R.id.btn_redo);
        btnRedo.setOnClickListener(this);
        tvText = view.findViewById(R.id.text);
        tvLeftGameCount = view.findViewById(R.id.tv_left_game_count);
        tvCountdown = view.findViewById(R.id.tv_countdown);
        // requestFeature has to run before the dialog's content view is set, which is why it is
        // here and not in onActivityCreated.
        Window alertDialogWindow = getDialog().getWindow();
        if (alertDialogWindow != null) {
            alertDialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        }
        // With outside touches and cancel disabled and Back swallowed below, the user cannot close
        // the dialog directly.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes both the down and up Back events; all other keys pass
                // through to the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }

            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            View view = window.getDecorView();
            // Zero decor padding and a transparent background let the inflated layout's own shape
            // fill the window edge to edge.
            view.setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            // The width is fixed from a dimension resource and the height wraps the content.
            int screenWidth = getResources().getDimensionPixelSize(com.daltedex.dialer.base.baseutil.R.dimen.dimen_320);
            window.setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        StatRecorder.record("path_idiomsword_wulin", "event", "value_wulin_timeup_dialog_show");
        // init needs the views bound in onCreateView and starts the timer, so it must run after
        // them.
        init();
    }

    private void init() {
        tvText.setText("你击败了" + mSuccessCount + "名对手！");


        if (mGameCount < 0) {
            tvLeftGameCount.setVisibility(View.INVISIBLE);
        } else {
            tvLeftGameCount.setVisibility(View.INVISIBLE);
            String str = String.format("今天还剩%s次挑战机会", mGameCount);
            SpannableStringBuilder ss = new SpannableStringBuilder(str);
            // For a count of 3 the string is "今天还剩3次挑战机会": 剩 is at index 3 and 次 at 5, so the span
            // covers [4,5) and colours just the digit; for 12 it covers [4,6).
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#d50200")), str.indexOf("剩") + 1, str.indexOf("次"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvLeftGameCount.setText(ss);
        }
        // The close link appears, underlined, only after 2000 ms.
        tvClose.postDelayed(new Runnable() {
            @Override
            public void run() {
                TextStyleUtil.setUnderline(tvClose);
                tvClose.setVisibility(View.VISIBLE);
            }
        }, 2000);

        // This fragment is the listener, so ticks arrive in onTimeChanged.
        mTimerUtil = new TimerUtil(this, CD_SECONDS);
        mTimerUtil.doTimeStart();
    }


    /**
     * Holds the click handling that the closure runs after the tracer call; stopTimer runs after
     * every click, whatever the id, and needs init to have created mTimerUtil.
     */
    static final void onClick_aroundBody0(TimeupDialogFragment fragment, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.btn_next_time) {
            StatRecorder.record("path_idiomsword_wulin", "event", "value_wulin_timeup_dialog_close");
            fragment.doNextTime();
        } else if (id == R.id.btn_redo) {
            StatRecorder.record("path_idiomsword_wulin", "event", "value_wulin_timeup_dialog_restart");
            // When offline, the error dialog's reconnect button checks the network again and
            // retries the same rewarded ad.
            if (NetworkUtil.isConnected(fragment.getContext())) {
                fragment.mAdHelper.startRewardAD(fragment.btnRedo, null);
            } else {
                fragment.showRedoNetErrorDialog();
            }
        }
        fragment.stopTimer();
    }

    // the click is handed to the tracer aspect, which runs onClick_aroundBody0
    @Override
    public void onClick(View v) {
        // The join point gets this as both this and target plus the view, and the args array order
        // must match how TimeupDialogFragment$AjcClosure1.run unpacks state.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, v, joinPoint};
        tracer.a(new TimeupDialogFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Gives the ad base class the constant for the compete-restart reward ad.
     */
    @Override
    protected int getTu() {
        return AdConstants.AD_COMPETE_RESTART_TU;
    }


    /**
     * Handles the next-time path when offline: reconnect goes to game preparation with 1 if the
     * network is back and shows a toast if not, and cancel does nothing.
     */
    private void showNetErrorDialog() {
        NetErrorDialog errorDialog = new NetErrorDialog(getActivity());
        errorDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
            @Override
            public void onReconnect() {
                if (NetworkUtil.isConnected(getContext())) {
                    if (mToGamePrepareListener != null) {
                        mToGamePrepareListener.onToGamePrepare(1);
                    }
                } else {
                    ToastUtil.showMessage(getContext(), "网络连接异常");
                }
            }

            @Override
            public void onCancel() {
            }
        });
        errorDialog.show();
    }

    /**
     * The redo counterpart of showNetErrorDialog: reconnect retries the rewarded ad instead of
     * leaving.
     */
    private void showRedoNetErrorDialog() {
        NetErrorDialog errorDialog = new NetErrorDialog(getActivity());
        errorDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
            @Override
            public void onReconnect() {
                if (NetworkUtil.isConnected(getContext())) {
                    mAdHelper.startRewardAD(btnRedo, null);
                } else {
                    ToastUtil.showMessage(getContext(), "网络连接异常");
                }
            }

            @Override
            public void onCancel() {
            }
        });
        errorDialog.show();
    }

    @Override
    public void onTimeChanged(int remainSecond) {
        // Ticks can come after the activity has gone, so views are not touched then.
        if (!ContextUtil.activityIsAlive(mContext))return;

        // At 0 with the timer still running this goes to the next game; once stopped, a 0 tick
        // just shows "0".
        if (remainSecond < 1 && !timerStop) {
            doNextTime();
        }else{
            tvCountdown.setText("" + remainSecond);
        }
    }

    /**
     * Shared by the close button and timer expiry; it goes to game preparation only when
     * connected.
     */
    private void doNextTime() {
        if (NetworkUtil.isConnected(getContext())) {
            if (mToGamePrepareListener != null) {
                mToGamePrepareListener.onToGamePrepare(1);
            }
        } else {
            showNetErrorDialog();
        }
    }

    private void stopTimer(){
        // The flag is set before pausing so that any tick still delivered cannot start doNextTime.
        timerStop = true;
        mTimerUtil.doTimePause();
    }
}
