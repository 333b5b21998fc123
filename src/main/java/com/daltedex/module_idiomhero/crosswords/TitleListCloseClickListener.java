/*
 * Handles the close button of the title list dialog. onClick packs itself, the view and a join
 * point into a closure for the object b.a() returns. onClick_aroundBody0 then dismisses the dialog
 * if it is showing and records the close stat.
 */
package com.daltedex.module_idiomhero.crosswords;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.view.BaseDialog;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Close button listener for the title list dialog: dismisses it and records the close click.
 */
final class TitleListCloseClickListener implements View.OnClickListener {
    /**
     * May be null; the body dismisses only a non-null dialog that is showing.
     */
    final BaseDialog dialog;

    TitleListCloseClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    // Woven click: the tracing aspect runs onClick_aroundBody0 through the closure.
    @Override
    public void onClick(View view) {
        // Built fresh for each click from the static part set at class load.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b aspect = com.cloud.autotrack.tracer.aspect.b.a();
        // Order must match the casts in TitleListCloseClickListener$AjcClosure1.run.
        Object[] args = {this, view, joinPoint};
        // The click body runs only if the aspect invokes the closure.
        aspect.a(new TitleListCloseClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("DialogManager.java", TitleListCloseClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.DialogManager$1", "android.view.View", "v",
                "", "void"), 197);
    }

    static final void onClick_aroundBody0(TitleListCloseClickListener listener, View view, JoinPoint joinPoint) {
        // The dialog is dismissed only while it is still showing, so repeated taps are harmless.
        if (listener.dialog != null && listener.dialog.isShowing()) {
            listener.dialog.dismiss();
        }
        // Recorded after the dismiss check and on every tap, so a tap on an already closed dialog
        // still records 1.
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_jianghutouxian_x", 1);
    }
}
