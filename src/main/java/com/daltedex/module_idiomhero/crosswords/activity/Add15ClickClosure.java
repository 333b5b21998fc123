/*
 * AspectJ around-closure whose run unpacks the Add15ClickListener, the clicked View and the
 * JoinPoint from its state array, passes them to Add15ClickListener.onClickBody and returns null.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class Add15ClickClosure extends AroundClosure {
    public Add15ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Add15ClickListener.onClickBody((Add15ClickListener) this.state[0], (View) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
