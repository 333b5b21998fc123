package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the cancel listener's body when the tracer proceeds.
 */
public class GetExtraTicketDialogCancelListenerClosure extends AroundClosure {
    /**
     * The constructor for this closure
     *
     * @param state  the state
     */
    public GetExtraTicketDialogCancelListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are listener, view and join point, filled in by the listener's onClick.
        Object[] state = this.state;
        GetExtraTicketDialogCancelListener.onClickBody((GetExtraTicketDialogCancelListener)state[0], (View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
