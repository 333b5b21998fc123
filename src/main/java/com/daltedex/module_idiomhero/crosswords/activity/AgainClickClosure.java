/*
 * Running the closure performs the Again click by calling AgainClickListener.doClick with the
 * saved state.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class AgainClickClosure extends AroundClosure {
    public AgainClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state order is listener, view and join point, as packed in onClick.
        Object[] state = this.state;
        AgainClickListener.doClick((AgainClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
