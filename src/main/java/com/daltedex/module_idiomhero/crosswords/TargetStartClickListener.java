/*
 * Handles the target dialog's start button: it records a stat carrying startShow, plays the enter
 * sound and then dismisses the dialog if it is still up. onClick only builds a closure with
 * itself, the view and a join point for the object b.a() returns. The body runs in
 * onClick_aroundBody0 when that closure is invoked.
 */
package com.daltedex.module_idiomhero.crosswords;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.view.BaseDialog;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Start button listener for the target dialog. startShow holds the hasAllStars value passed in.
 */
final class TargetStartClickListener implements View.OnClickListener {
    /**
     * Sent, boxed as a Boolean, with the stat on every click; it never changes after construction.
     */
    final boolean startShow;
    /**
     * May be null; the body checks it before touching it.
     */
    final BaseDialog dialog;

    TargetStartClickListener(boolean startShow, BaseDialog baseDialog) {
        this.startShow = startShow;
        this.dialog = baseDialog;
    }

    // Woven click: the tracing aspect runs onClick_aroundBody0 through the closure.
    @Override
    public void onClick(View view) {
        // A fresh join point is made per click; the static part behind it is set in the static
        // block.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b aspect = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, view, joinPoint};
        // The click body runs only if the aspect invokes the closure.
        aspect.a(new TargetStartClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("DialogManager.java", TargetStartClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.DialogManager$2", "android.view.View", "v",
                "", "void"), 257);
    }

    static final void onClick_aroundBody0(TargetStartClickListener listener, View view, JoinPoint joinPoint) {
        // The stat and the sound are recorded even when the dialog has already been dismissed.
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_dialog_target_start_game", Boolean.valueOf(listener.startShow));
        SoundManager.getSoundManager().playClickEnter();
        // The null check keeps a listener built without a dialog from failing after the stat and
        // sound have already run.
        if (listener.dialog != null && listener.dialog.isShowing()) {
            listener.dialog.dismiss();
        }
    }
}
