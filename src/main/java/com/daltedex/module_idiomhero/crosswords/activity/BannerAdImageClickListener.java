/*
 * Click listener for an image banner ad, wrapped in an AspectJ around-closure. It keeps the
 * BannerAdCallback that created it and the AD it belongs to. The onClick join-point descriptor is
 * built once statically. Each click packs this listener, the View and a fresh JoinPoint into a
 * BannerAdImageClickClosure and passes the linked closure to clickAspect.a. When that closure
 * runs, onClickBody reports the click.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.ads.platform.AD;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class BannerAdImageClickListener implements View.OnClickListener {
    final BannerAdCallback callback;
    final AD ad;

    BannerAdImageClickListener(BannerAdCallback callback, AD ad) {
        this.callback = callback;
        this.ad = ad;
    }

    private static JoinPoint.StaticPart onClickJoinPoint = null;
    private static void initJoinPoints() {
        Factory registryBannerAdImageClickClosureFactory = new Factory("GuessIdiomActivity.java", BannerAdImageClickListener.class);
        onClickJoinPoint = registryBannerAdImageClickClosureFactory.makeSJP("method-execution", registryBannerAdImageClickClosureFactory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.GuessIdiomActivity$14$2", "android.view.View", "view", "", "void"), 713);
    }

    static {
        initJoinPoints();
    }

    static final void onClickBody(BannerAdImageClickListener bannerAdImageClickListener, View view, JoinPoint joinPoint) {
        // Reports the click to the activity's bannerAdHelper with the banner container and the ad
        // captured when this listener was made, not with whatever ad is newest.
        bannerAdImageClickListener.callback.activity.bannerAdHelper.click(bannerAdImageClickListener.callback.activity.bannerADContainer, bannerAdImageClickListener.ad);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        // the click body runs through the autotrack aspect
        com.cloud.autotrack.tracer.aspect.b clickAspect = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] state = {this, view, joinPoint};
        clickAspect.a(new BannerAdImageClickClosure(state).linkClosureAndJoinPoint(69648));
    }
}
