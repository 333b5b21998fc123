package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the action listener's click body when the tracer proceeds.
 */
public class GetCoinDialogActionListenerClosure extends AroundClosure {
    /**
     * The constructor for this closure
     *
     * @param state  the state
     */
    public GetCoinDialogActionListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The slots hold listener, view and join point, matching the listener's state array.
        Object[] state = this.state;
        GetCoinDialogActionListener.onClickBody((GetCoinDialogActionListener)state[0], (View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
