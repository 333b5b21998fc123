/*
 * Reports taps on the native ad container to the activity's ad presenter. onClick builds a join
 * point from the static info and wraps the tap in an AdClickClosure, then passes it to b.a().a in
 * the com.cloud.autotrack.tracer.aspect package. The real work sits in onClickAroundBody, which
 * the closure's run calls. The static join point info is set once when the class loads, before any
 * click.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.ads.platform.AD;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class AdClickListener implements View.OnClickListener {

    final AdRenderer parent;
    final AD ad;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints(){
        Factory popCuttingFactory = new Factory("GameDoneActivity.java", AdClickListener.class);
        joinPointInfo = popCuttingFactory.makeSJP("method-execution",
                popCuttingFactory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.GameDoneActivity$7$2", "android.view.View", "v", "", "void"), 436);
    }

    AdClickListener(AdRenderer parent, AD ad) {
        this.parent = parent;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        org.aspectj.lang.JoinPoint joinPoint =
                Factory.makeJP(joinPointInfo, this, this, v);
        com.cloud.autotrack.tracer.aspect.b.a().a(new AdClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClickAroundBody(AdClickListener listener, View view, org.aspectj.lang.JoinPoint joinPoint) {
        // streamPresenter stays null when initAD returned early on an upgrade level, so the click
        // is reported only when a presenter exists.
        if (listener.parent.activity.streamPresenter != null) {
            listener.parent.activity.streamPresenter.onNativeClicked(listener.parent.activity.mAdView, listener.ad);
        }
    }

    private static JoinPoint.StaticPart joinPointInfo;
}
