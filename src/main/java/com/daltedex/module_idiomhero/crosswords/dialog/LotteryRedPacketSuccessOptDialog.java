/*
 * Shows a full-screen dialog with one of three button sets, picked by
 * EzParamUtils.getRedPacketSuccessStyle(). Back presses and outside taps are blocked, so it closes
 * only through its buttons or after a reward video. Every click enters onClick, which builds a
 * join point and wraps it in a closure whose run calls onClick_aroundBody0, where the real
 * handling lives. The double button starts a reward video through the inherited mAdHelper, and
 * onVideoClosed then adds one to the stored have_exchange_count, once per dialog.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.common.EzParamUtils;
import com.daltedex.module_idiomhero.crosswords.fragment.AdDialogFragment;
import com.daltedex.module_idiomhero.utils.FastClickUtils;
import com.daltedex.module_idiomhero.utils.IntentUtils;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.List;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class LotteryRedPacketSuccessOptDialog extends AdDialogFragment implements View.OnClickListener{

    /**
     * Static part describing onClick's execution; ajc$preClinit fills it from the static block, so
     * it is set before any onClick call builds a join point from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private View mBtnDouble;
    /**
     * Set on the first onVideoClosed so the exchange count is raised at most once per instance,
     * even if the video closes again.
     */
    private boolean handled;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LotteryRedPacketSuccessOptDialog.java", LotteryRedPacketSuccessOptDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.LotteryRedPacketSuccessOptDialog", "android.view.View", "v", "", "void"), 166);
    }

    public static LotteryRedPacketSuccessOptDialog newInstance() {
        LotteryRedPacketSuccessOptDialog dialog = new LotteryRedPacketSuccessOptDialog();
        return dialog;
    }

    @Override
    protected int getTu() {
        return AdConstants.AD_LOTTERY_RED_PACKET_SUCCESS_TU_OPT;
    }

    @Override
    protected void onVideoClosed(View view, List actions) {
        super.onVideoClosed(view, actions);
        if (!handled){
            handled = true;
            // An unset key reads as 1, so the first reward stores 2; a stored 3 becomes 4.
            PrefUtil.setKey("have_exchange_count", PrefUtil.getKeyInt("have_exchange_count", 1) + 1);
            ToastUtil.showMessage(getContext(), "恭喜获得：抽奖机会X2");
            // dismissAllowingStateLoss still closes the dialog if the host's state was already
            // saved, where dismiss would throw.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_red_packet_success_opt, container, false);
        mBtnDouble = view.findViewById(R.id.btn_style1_double);
        mBtnDouble.setOnClickListener(this);
        View btnStyle1Get = view.findViewById(R.id.btn_style1_get);
        btnStyle1Get.setOnClickListener(this);
        View btnStyle2Get = view.findViewById(R.id.btn_style2_get);
        btnStyle2Get.setOnClickListener(this);
        View btnStyle3GoLottery = view.findViewById(R.id.btn_style3_go_lottery);
        btnStyle3GoLottery.setOnClickListener(this);
        View btnStyle3Get = view.findViewById(R.id.btn_style3_get);
        btnStyle3Get.setOnClickListener(this);
        view.findViewById(R.id.btn_close).setOnClickListener(this);

        // Any style other than 1, 2 or 3 changes no visibility, leaving the buttons as the layout
        // declares them.
        int redPacketSuccessStyle = EzParamUtils.getRedPacketSuccessStyle();
        if (redPacketSuccessStyle == 1){
            mBtnDouble.setVisibility(View.VISIBLE);
            btnStyle1Get.setVisibility(View.VISIBLE);
            btnStyle2Get.setVisibility(View.GONE);
            btnStyle3GoLottery.setVisibility(View.GONE);
            btnStyle3Get.setVisibility(View.GONE);
        }else if (redPacketSuccessStyle == 2){
            mBtnDouble.setVisibility(View.GONE);
            btnStyle1Get.setVisibility(View.GONE);
            btnStyle2Get.setVisibility(View.VISIBLE);
            btnStyle3GoLottery.setVisibility(View.GONE);
            btnStyle3Get.setVisibility(View.GONE);
        }else if (redPacketSuccessStyle == 3){
            mBtnDouble.setVisibility(View.GONE);
            btnStyle1Get.setVisibility(View.GONE);
            btnStyle2Get.setVisibility(View.GONE);
            btnStyle3GoLottery.setVisibility(View.VISIBLE);
            btnStyle3Get.setVisibility(View.VISIBLE);
        }

        // The no-title feature is requested here and again in onActivityCreated before super,
        // since super sets the dialog's content view and requestFeature must come before that.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCanceledOnTouchOutside(false);
        // Neither outside taps nor cancel close the dialog, leaving dismissal to the buttons and
        // to onVideoClosed.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 消费返回键，防止对话框被关闭
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.onActivityCreated(savedInstanceState);
        if (window != null) {
            // Zero padding, a transparent background and a MATCH_PARENT layout let the inflated
            // layout fill the screen and draw its own frame, while 0.79 dims what lies behind.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.79f);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        StatRecorder.recordEvent("idiomhero_redstyle", "key_red_dialog_show");
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onVideoFailed(View view, List actions) {
        super.onVideoFailed(view, actions);

    }

    private void init() {
    }

    /**
     * Holds the real click handling, reached from onClick through the closure; it is static and
     * takes the dialog explicitly, so fields are read through dialog rather than this.
     */
    static final void onClick_aroundBody0(LotteryRedPacketSuccessOptDialog dialog, View v, JoinPoint joinPoint) {
        // When FastClickUtils reports a fast double click, the tap is dropped before any event is
        // recorded or the dialog dismissed.
        if(FastClickUtils.getInstance().isFastDoubleClick()){
            return;
        }
        int i = v.getId();
        if (i == R.id.btn_style1_double) {
            StatRecorder.recordEvent("idiomhero_redstyle", "key_red_dialog_double");
            // Without a connection only a toast shows and the dialog stays open; with one, the
            // reward video starts with mBtnDouble and null actions, and the reward itself is
            // granted later in onVideoClosed.
            if (NetworkUtil.isConnected(dialog.getContext())) {
                dialog.mAdHelper.startRewardAD(dialog.mBtnDouble, null);
            } else {
                ToastUtil.showMessage(dialog.getContext(), "网络连接异常");
            }
        } else if (i == R.id.btn_style1_get) {
            StatRecorder.recordEvent("idiomhero_redstyle", "key_red_dialog_1_get");
            dialog.dismissAllowingStateLoss();
        } else if (i == R.id.btn_style2_get) {
            StatRecorder.recordEvent("idiomhero_redstyle", "key_red_dialog_2_get");
            dialog.dismissAllowingStateLoss();
        } else if (i == R.id.btn_style3_go_lottery) {
            StatRecorder.recordEvent("idiomhero_redstyle", "key_red_dialog_lottery");
            // The dialog is dismissed first, then the lottery screen is opened with the same
            // dialog's context.
            dialog.dismissAllowingStateLoss();
            IntentUtils.gotoLotteryActivity(dialog.getContext());
        } else if (i == R.id.btn_style3_get) {
            StatRecorder.recordEvent("idiomhero_redstyle", "key_red_dialog_3_get");
            dialog.dismissAllowingStateLoss();
        } else if (i == R.id.btn_close) {
            StatRecorder.recordEvent("idiomhero_redstyle", "key_red_dialog_close");
            dialog.dismissAllowingStateLoss();
        }
    }

    // 点击处理经由自动埋点切面转发到 onClick_aroundBody0
    @Override
    public void onClick(View v) {
        // The join point pairs the static part with this as both caller and target and v as the
        // sole argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        // The closure's state order, dialog then view then join point, must match the casts in its
        // run method.
        com.cloud.autotrack.tracer.aspect.b.a().a(new LotteryRedPacketSuccessOptDialog$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
