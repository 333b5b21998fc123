/*
 * AspectJ around-closure whose run unpacks the RemindClickListener, the clicked View and the
 * JoinPoint from its state array, passes them to RemindClickListener.onClickBody and returns null.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class RemindClickClosure extends AroundClosure {
    public RemindClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RemindClickListener.onClickBody((RemindClickListener) this.state[0], (View) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
