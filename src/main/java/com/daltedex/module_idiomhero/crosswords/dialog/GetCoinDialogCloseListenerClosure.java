package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.a.a.a;

/**
 * Runs the close listener's click body when the tracer proceeds.
 */
public class GetCoinDialogCloseListenerClosure extends a {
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
        GetCoinDialogCloseListener.onClickBody((GetCoinDialogCloseListener)state[0], (View)state[1], (org.aspectj.lang.a)state[2]);
        return null;
    }
}
