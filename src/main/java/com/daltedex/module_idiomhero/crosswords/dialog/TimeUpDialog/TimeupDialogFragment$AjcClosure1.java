/*
 * An AspectJ around-closure that defers the time-up dialog's click handling: run unpacks the
 * fragment, view and join point from its state array and calls onClickBody.
 */
package com.daltedex.module_idiomhero.crosswords.dialog.TimeUpDialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class TimeupDialogFragment$AjcClosure1 extends AroundClosure {
    public TimeupDialogFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TimeupDialogFragment.onClickBody((TimeupDialogFragment) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
