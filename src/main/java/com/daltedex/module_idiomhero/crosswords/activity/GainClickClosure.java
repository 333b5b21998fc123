/*
 * Running this closure unpacks the listener, view and join point saved by
 * GainClickListener.onClick and performs the click through GainClickListener.doClick.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class GainClickClosure extends AroundClosure {
    public GainClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GainClickListener.doClick((GainClickListener) state[0], (View) state[1],
                (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
