/*
 * AspectJ around-closure whose run unpacks the BannerAdVideoClickListener, the clicked View and
 * the JoinPoint from its state array and passes them to BannerAdVideoClickListener.onClickBody.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class BannerAdVideoClickClosure extends AroundClosure {
    public BannerAdVideoClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BannerAdVideoClickListener.onClickBody((BannerAdVideoClickListener) this.state[0], (View) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
