/*
 * AspectJ around-closure whose run unpacks the BannerAdImageClickListener, the clicked View and
 * the JoinPoint from its state array and passes them to BannerAdImageClickListener.onClickBody.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class BannerAdImageClickClosure extends AroundClosure {
    public BannerAdImageClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BannerAdImageClickListener.onClickBody((BannerAdImageClickListener) this.state[0], (View) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
