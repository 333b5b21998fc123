package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the close listener's click body when the tracer proceeds.
 */
public class GetCoinDialogCloseListenerClosure extends AroundClosure {
    /**
     * The constructor for this closure
     *
     * @param state  the state
     */
    public GetCoinDialogCloseListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state slots are listener, view and join point, in the order the listener builds
        // them.
        Object[] state = this.state;
        GetCoinDialogCloseListener.onClickBody((GetCoinDialogCloseListener)state[0], (View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
