package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the box listener's body when the tracer proceeds.
 */
public class GetExtraTicketDialogBoxListenerClosure extends AroundClosure {
    /**
     * The constructor for this closure
     *
     * @param state  the state
     */
    public GetExtraTicketDialogBoxListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state holds listener, view and join point in that order.
        Object[] state = this.state;
        GetExtraTicketDialogBoxListener.onClickBody((GetExtraTicketDialogBoxListener)state[0], (View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
