package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Handler for the reward button; it starts the video ad only when a network connection exists.
 */
class GetCoinDialogActionListener implements View.OnClickListener {

    private static JoinPoint.StaticPart clickJoinPoint = null;

    final GetCoinDialog owner;

    static {
        initJoinPoints();
    }

    /**
     * Registers the join point once per class load; the values only describe the click to the
     * tracer.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("GetCoinDialog.java", GetCoinDialogActionListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.GetCoinDialog$2",
                        "android.view.View", "v", "", "void"), 102);
    }

    GetCoinDialogActionListener(GetCoinDialog owner) {
        this.owner = owner;
    }

    /**
     * The offline check comes first because the reward is granted by a network call once the video
     * closes.
     */
    static final void onClickBody(GetCoinDialogActionListener listener, View v, JoinPoint joinPoint) {
        if (!NetworkUtil.isConnected(listener.owner.mActivity)) {
            ToastUtil.showMessage(listener.owner.mActivity, "网络异常，请重试");
        } else {
            listener.owner.mRewardAdHelper.startRewardAD(v, null);
        }

        // The click is recorded whether or not the ad starts.
        StatRecorder.record("path_idiomsword_yuanbao", "key_presenter_dialog_action", "1");
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the auto-track tracer aspect
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // Slot order is listener, view, join point, as the closure reads them.
        Object[] state = {this, v, joinPoint};
        tracer.a(new GetCoinDialogActionListenerClosure(state).linkClosureAndJoinPoint(69648));
    }
}
