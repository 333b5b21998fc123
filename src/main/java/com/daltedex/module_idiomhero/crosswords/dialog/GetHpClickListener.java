/*
 * Handles AddHpDialog's get-HP button. onClick wraps itself, the view and a join point in a
 * GetHpClickClosure and passes it to the tracer's a method. When that closure is run, it calls
 * onClick_aroundBody0, which plays the click sound, starts the reward video and records the click.
 * The join-point description is built once, when the class loads.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.text.TextUtils;
import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class GetHpClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final AddHpDialog dialog;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("AddHpDialog.java", GetHpClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.AddHpDialog$4", "android.view.View", "v", "", "void"), 178);
    }

    GetHpClickListener(AddHpDialog dialog) {
        this.dialog = dialog;
    }

    static final void onClick_aroundBody0(GetHpClickListener o, View v, JoinPoint joinPoint)  {
        SoundManager.getSoundManager().playClickEnter();
        // Starts the reward video anchored on the button while the dialog stays open; what happens
        // when the video closes or fails is set by the callback in AddHpDialog.init.
        o.dialog.mAdHelper.startRewardAD(o.dialog.mGetHpBtn, null);
        // The click is recorded only when the dialog was shown with a non-empty entry.
        if (!TextUtils.isEmpty(o.dialog.RecorderKey)) {
            StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_get_up_times", o.dialog.RecorderKey);
        }
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the autotrack tracer's around advice
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, v, joinPoint};
        tracer.a(new GetHpClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
