/*
 * AspectJ around-closure whose run method unpacks its state array in the order activity, view,
 * join point and passes those three values to RoleBgSkinPreviewActivity.handleClick.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class RoleBgSkinPreviewActivity$AjcClosure1 extends AroundClosure
{
    public RoleBgSkinPreviewActivity$AjcClosure1(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] state) {
        RoleBgSkinPreviewActivity.handleClick((RoleBgSkinPreviewActivity)this.state[0], (View)this.state[1], (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
