/*
 * Handles the cancel action of NetErrorDialog. onClick does not act directly: it wraps the click
 * in a join point and a closure and hands them on. handleClick runs only when that closure's run
 * is called, and then dismisses the dialog, records a cancel stat and notifies the dialog's
 * listener.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class CancelClickListener implements View.OnClickListener {

    final NetErrorDialog dialog;

    CancelClickListener(NetErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The join point combines the static part built once in the static block with this
        // listener and the clicked view.
        JoinPoint joinPoint = Factory.makeJP(cancelJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b.a().a(new CancelClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(CancelClickListener listener, View v, JoinPoint thisJoinPoint) {
        listener.dialog.dismiss();
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_error_dialog_cancel_click", 1);
        // The dialog listener is optional; with none set, the click only dismisses the dialog and
        // records the stat.
        if (listener.dialog.mListener != null) {
            listener.dialog.mListener.onCancel();
        }
    }

    private static JoinPoint.StaticPart cancelJoinPoint;

    static {
        Factory factory = new Factory("NetErrorDialog.java", CancelClickListener.class);
        cancelJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",  "onClick",
                        "com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog$1",
                        "android.view.View", "v", "",
                        "void"), 54);
    }
}
