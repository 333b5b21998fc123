package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.a.a.a;

/**
 * Carries the arguments of a reconnect click through the tracer and replays them into the real
 * handler.
 */
public class ReconnectClickClosure extends a
{
    public ReconnectClickClosure(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args)
    {
        // State order is fixed by ReconnectClickListener.onClick: listener, view, join point.
        Object[] state = (Object[])this.state;
        ReconnectClickListener.handleClick((ReconnectClickListener)state[0], (View)state[1], (org.aspectj.lang.a)state[2]);
        return null;
    }
}
