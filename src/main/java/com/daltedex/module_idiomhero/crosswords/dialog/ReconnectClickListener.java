/*
 * Handles the reconnect action of NetErrorDialog. onClick does not act directly: it wraps the
 * click in a join point and a closure and hands them on. handleClick runs only when that closure's
 * run is called, and then dismisses the dialog, records a reconnect stat and calls onReconnect on
 * the dialog's listener.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class ReconnectClickListener implements View.OnClickListener {

    final NetErrorDialog dialog;

    ReconnectClickListener(NetErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The join point combines the static part built once in the static block with this
        // listener and the clicked view.
        JoinPoint joinPoint = Factory.makeJP(reconnectJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b.a().a(new ReconnectClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(ReconnectClickListener listener, View v, JoinPoint thisJoinPoint) {
        listener.dialog.dismiss();
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_error_dialog_reconn_click", 1);
        // The dialog listener is optional; with none set, the click only dismisses the dialog and
        // records the stat.
        if (listener.dialog.mListener != null) {
            listener.dialog.mListener.onReconnect();
        }
    }

    private static JoinPoint.StaticPart reconnectJoinPoint;

    static {
        Factory factory = new Factory("NetErrorDialog.java", ReconnectClickListener.class);
        reconnectJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",  "onClick",
                        "com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog$2",
                        "android.view.View", "v", "",
                        "void"), 68);
    }
}
