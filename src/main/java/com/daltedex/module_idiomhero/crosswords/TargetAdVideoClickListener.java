/*
 * Reports a click on the container of a feed video ad. onClick hands a closure holding itself, the
 * view and a join point to the object b.a() returns. onClick_aroundBody0 reports the click through
 * the dialog's InfoFlowAdHelper when that closure runs. The join point's static part is created
 * once in the static block.
 */
package com.daltedex.module_idiomhero.crosswords;

import android.view.View;

import com.daltedex.ads.platform.AD;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Click listener for a video-type feed ad: reports the click against the container that holds the
 * ad view.
 */
class TargetAdVideoClickListener implements View.OnClickListener {
    /**
     * The ad bound when the feed view was embedded; it stays fixed for this listener's whole life.
     */
    final AD ad;
    final TargetAdCallback callback;

    TargetAdVideoClickListener(TargetAdCallback dialogManager, AD ad) {
        this.callback = dialogManager;
        this.ad = ad;
    }

    // Woven click: the tracing aspect runs onClick_aroundBody0 through the closure.
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b aspect = com.cloud.autotrack.tracer.aspect.b.a();
        // Must stay in the order TargetAdVideoClickListener$AjcClosure1.run casts it: listener,
        // view, join point.
        Object[] args = {this, view, joinPoint};
        // The click body runs only if the aspect invokes the closure.
        aspect.a(new TargetAdVideoClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("DialogManager.java", TargetAdVideoClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.DialogManager$3$1", "android.view.View",
                "view", "", "void"), 317);
    }

    /**
     * The view and join point are not used, so the tapped view never changes which view is
     * reported.
     */
    static final void onClick_aroundBody0(TargetAdVideoClickListener listener, View view, JoinPoint joinPoint) {
        // The click is reported on adView, the frame holding the feed view, not on the image view.
        listener.callback.infoFlowAdHelper.click(listener.callback.adView, listener.ad);
    }
}
