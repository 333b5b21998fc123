/*
 * Handles AddHpDialog's close button. onClick packs itself, the view and a join point into a
 * CloseClickClosure and passes it to the tracer's a method. When that closure is run, it calls
 * onClick_aroundBody0, which stops the animation, plays the sound, dismisses the dialog and
 * records the close. The static join-point description is built once, when the class loads.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.text.TextUtils;
import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class CloseClickListener implements View.OnClickListener {
    /**
     * Built once in preClinit and reused for every click's join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final AddHpDialog dialog;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("AddHpDialog.java", CloseClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.AddHpDialog$2", "android.view.View", "v", "", "void"), 129);
    }

    CloseClickListener(AddHpDialog dialog) {
        this.dialog = dialog;
    }

    static final void onClick_aroundBody0(CloseClickListener o, View v, JoinPoint joinPoint)  {
        // Stops the breathing animation before dismissing; mScaleAnim is null when the entry did
        // not allow the animation.
        if(o.dialog.mScaleAnim!=null){
            o.dialog.mScaleAnim.cancel();
        }

        SoundManager.getSoundManager().playClickEnter();
        // AddHpDialog.dismiss also releases the ad helper.
        o.dialog.dismiss();
        // The close is recorded only when the dialog was shown with a non-empty entry.
        if (!TextUtils.isEmpty(o.dialog.RecorderKey)) {
            StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_addhpdialog_close_times", o.dialog.RecorderKey);
        }
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the autotrack tracer's around advice
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, v, joinPoint};
        tracer.a(new CloseClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
