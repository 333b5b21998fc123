package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the watch-ad listener's body when the tracer proceeds.
 */
public class GetExtraTicketDialogWatchAdListenerClosure extends AroundClosure {
    /**
     * The constructor for this closure
     *
     * @param state  the state
     */
    public GetExtraTicketDialogWatchAdListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Reads listener, view and join point from the state in the order the listener stored
        // them.
        Object[] state = this.state;
        GetExtraTicketDialogWatchAdListener.onClickBody((GetExtraTicketDialogWatchAdListener)state[0], (View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
