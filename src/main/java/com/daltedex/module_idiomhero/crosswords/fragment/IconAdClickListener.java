/*
 * Click listener for the home icon ad, made by IconAdCallback for one specific ad. onClick passes
 * an around closure to the tracer, and the closure's run calls onClick_aroundBody0. That method
 * reports the click for the bound ad on the ad container, then asks the helper for the next ad.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.daltedex.ads.platform.AD;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class IconAdClickListener implements View.OnClickListener
{
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * The path back to homeFragment; the listener has no fragment reference of its own.
     */
    final IconAdCallback callback;
    /**
     * Fixed at construction and never replaced, so this listener always reports the same ad.
     */
    final AD ad;
    
    static {
        // Builds the static part once at class load; it is reused for every click's join point.
        ajc$preClinit();
    }
    
    private static void ajc$preClinit() {
        final Factory factory = new Factory("HomeFragment.java", IconAdClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$39$1", "android.view.View", "v", "", "void"), 1637);
    }
    
    IconAdClickListener(final IconAdCallback callback, final AD ad) {
        this.callback = callback;
        this.ad = ad;
    }
    
    static final void onClick_aroundBody0(final IconAdClickListener iconAdClickListener, final View view, final org.aspectj.lang.JoinPoint joinPoint) {
        // The click is reported for the ad captured when the listener was made, so a later ad does
        // not take this click.
        iconAdClickListener.callback.homeFragment.mIconAdHelper.click(iconAdClickListener.callback.homeFragment.mIconAdContainer, iconAdClickListener.ad);
        // A new ad is fetched right after the click; its arrival installs a new listener with that
        // ad.
        iconAdClickListener.callback.homeFragment.mIconAdHelper.fetchAd();
    }
    
    @Override
    public void onClick(final View view) {
        // the click is routed through the tracking aspect, which runs onClick_aroundBody0
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b.a().a(new IconAdClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
