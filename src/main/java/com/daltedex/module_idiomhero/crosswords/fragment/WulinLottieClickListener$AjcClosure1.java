/*
 * AspectJ around closure for WulinLottieClickListener: run ignores its argument, forwards the
 * stored listener, view and join point to the static click body and returns null.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class WulinLottieClickListener$AjcClosure1 extends AroundClosure
{
    public WulinLottieClickListener$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        // The state slots hold the listener, the view and the join point, in the order the click
        // handler packs them.
        WulinLottieClickListener.onClick_aroundBody0((WulinLottieClickListener)this.state[0], (View)this.state[1], (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
