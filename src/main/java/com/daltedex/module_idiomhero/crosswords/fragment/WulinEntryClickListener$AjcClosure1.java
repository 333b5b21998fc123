/*
 * AspectJ around closure for WulinEntryClickListener: run ignores its argument, forwards the
 * stored listener, view and join point to the static click body and returns null.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class WulinEntryClickListener$AjcClosure1 extends AroundClosure
{
    public WulinEntryClickListener$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        // The state slots hold the listener, the view and the join point, in the order the click
        // handler packs them.
        WulinEntryClickListener.onClick_aroundBody0((WulinEntryClickListener)this.state[0], (View)this.state[1], (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
