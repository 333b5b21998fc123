/*
 * AspectJ around-closure whose run unpacks the BackClickListener, the clicked View and the
 * JoinPoint from its state array, passes them to BackClickListener.onClickBody and returns null.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class BackClickClosure extends AroundClosure {
    public BackClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BackClickListener.onClickBody((BackClickListener) this.state[0], (View) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
