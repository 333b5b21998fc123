/*
 * AspectJ around closure for the home icon ad click. Its run calls
 * IconAdClickListener.onClick_aroundBody0 with the stored state and always returns null.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class IconAdClickListener$AjcClosure1 extends AroundClosure
{
    public IconAdClickListener$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        // The state order, listener, view and join point, must match the array the click handler
        // builds.
        IconAdClickListener.onClick_aroundBody0((IconAdClickListener)this.state[0], (View)this.state[1], (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
