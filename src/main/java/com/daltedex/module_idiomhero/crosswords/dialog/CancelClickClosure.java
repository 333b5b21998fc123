/*
 * Around closure whose run ignores its arguments and replays a cancel click through
 * CancelClickListener.handleClick.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class CancelClickClosure extends AroundClosure
{
    public CancelClickClosure(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args)
    {
        // State order is listener, view, join point, as built in CancelClickListener.onClick.
        Object[] state = (Object[])this.state;
        CancelClickListener.handleClick((CancelClickListener) state[0], (View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
