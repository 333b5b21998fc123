/*
 * Around closure whose run ignores its arguments and replays a reconnect click through
 * ReconnectClickListener.handleClick.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class ReconnectClickClosure extends AroundClosure
{
    public ReconnectClickClosure(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args)
    {
        // State order is listener, view, join point, as built in ReconnectClickListener.onClick.
        Object[] state = (Object[])this.state;
        ReconnectClickListener.handleClick((ReconnectClickListener)state[0], (View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
