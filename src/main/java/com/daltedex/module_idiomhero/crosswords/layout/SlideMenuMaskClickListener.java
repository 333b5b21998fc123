/*
 * Closes the slide menu when its mask is tapped. onClick builds a join point, packs listener, view
 * and join point into SlideMenuMaskClickListener$AjcClosure1 and passes it to b.a().a; the
 * closure's run calls onClick_aroundBody0, which checks menuLayout.isShow() and calls dismiss only
 * while the menu is showing.
 */
package com.daltedex.module_idiomhero.crosswords.layout;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Click listener for the mask view. It only closes the menu, and it goes through the click tracer.
 */
class SlideMenuMaskClickListener implements View.OnClickListener {

    /**
     * Set once when the class loads and reused by every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * The layout the mask belongs to, set once in the constructor.
     */
    final SlideMenuLayout menuLayout;

    static {
        ajc$preClinit();
    }

    // join point for the click tracer aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("SlideMenuLayout.java", SlideMenuMaskClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.layout.SlideMenuLayout$1",
                        "android.view.View", "view", "", "void"), 82);
    }

    SlideMenuMaskClickListener(SlideMenuLayout menuLayout) {
        this.menuLayout = menuLayout;
    }

    static final void onClick_aroundBody0(SlideMenuMaskClickListener listener, View view, JoinPoint joinPoint) {
        //显示中，再点击关闭
        if (listener.menuLayout.isShow()) {
            // A tap while the menu is hidden does nothing, so this handler never calls dismiss on
            // a hidden menu.
            listener.menuLayout.dismiss();
        }
    }

    // the click is handed to the tracer aspect, which runs onClick_aroundBody0
    @Override
    public void onClick(View view) {
        // The join point and closure let the tracer wrap the click. The real work stays in
        // onClick_aroundBody0.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // Order matters: the closure's run casts index 0, 1 and 2 to listener, view and join
        // point.
        Object[] args = {this, view, joinPoint};
        tracer.a(new SlideMenuMaskClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}
