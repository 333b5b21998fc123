package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.daltedex.ads.platform.AD;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class IconAdClickListener implements View.OnClickListener
{
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final /* synthetic */ IconAdCallback this$1;
    final /* synthetic */ AD val$ad;
    
    static {
        ajc$preClinit();
    }
    
    private static void ajc$preClinit() {
        final Factory factory = new Factory("HomeFragment.java", IconAdClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$39$1", "android.view.View", "v", "", "void"), 1637);
    }
    
    IconAdClickListener(final IconAdCallback this$1, final AD val$ad) {
        this.this$1 = this$1;
        this.val$ad = val$ad;
    }
    
    static final void onClick_aroundBody0(final IconAdClickListener homeFragment$39$1, final View view, final org.aspectj.lang.JoinPoint joinPoint) {
        // The click is reported for the ad captured when the listener was made, so a later ad does
        // not take this click.
        homeFragment$39$1.this$1.this$0.mIconAdHelper.click(homeFragment$39$1.this$1.this$0.mIconAdContainer, homeFragment$39$1.val$ad);
        // A new ad is fetched right after the click; its arrival installs a new listener with that
        // ad.
        homeFragment$39$1.this$1.this$0.mIconAdHelper.fetchAd();
    }
    
    @Override
    public void onClick(final View view) {
        // the click is routed through the tracking aspect, which runs onClick_aroundBody0
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b.a().a(new IconAdClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
