/*
 * Click listener for a video banner ad, wrapped in an AspectJ around-closure. It keeps the
 * BannerAdCallback that created it and the AD it belongs to. The onClick join-point descriptor is
 * built once statically. Each click packs this listener, the View and a fresh JoinPoint into a
 * BannerAdVideoClickClosure and passes the linked closure to clickAspect.a. When that closure
 * runs, onClickBody reports the click.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.ads.platform.AD;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class BannerAdVideoClickListener implements View.OnClickListener {
    final BannerAdCallback callback;
    final AD ad;

    BannerAdVideoClickListener(BannerAdCallback callback, AD ad) {
        this.callback = callback;
        this.ad = ad;
    }

    private static JoinPoint.StaticPart onClickJoinPoint = null;
    private static void initJoinPoints() {
        Factory registryBannerAdVideoClickClosureFactory = new Factory("GuessIdiomActivity.java", BannerAdVideoClickListener.class);
        onClickJoinPoint = registryBannerAdVideoClickClosureFactory.makeSJP("method-execution", registryBannerAdVideoClickClosureFactory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.GuessIdiomActivity$14$1", "android.view.View", "view", "", "void"), 688);
    }

    static {
        initJoinPoints();
    }

    static final void onClickBody(BannerAdVideoClickListener bannerAdVideoClickListener, View view, JoinPoint joinPoint) {
        // Reports the click to the activity's bannerAdHelper with the banner container and the ad
        // captured when this listener was made, not with whatever ad is newest.
        bannerAdVideoClickListener.callback.activity.bannerAdHelper.click(bannerAdVideoClickListener.callback.activity.bannerADContainer, bannerAdVideoClickListener.ad);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        // the click body runs through the autotrack aspect
        com.cloud.autotrack.tracer.aspect.b clickAspect = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] state = {this, view, joinPoint};
        clickAspect.a(new BannerAdVideoClickClosure(state).linkClosureAndJoinPoint(69648));
    }
}
