/*
 * Wraps a LevelSkinPreviewActivity click as an AspectJ around-closure whose run ignores its
 * argument and calls handleClick with the activity, view and join point stored at indexes 0, 1 and
 * 2.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class LevelSkinPreviewActivity$AjcClosure1 extends AroundClosure {
    public LevelSkinPreviewActivity$AjcClosure1(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        LevelSkinPreviewActivity.handleClick((LevelSkinPreviewActivity) state2[0], (View) state2[1], (org.aspectj.lang.JoinPoint) state2[2]);
        return null;
    }
}
