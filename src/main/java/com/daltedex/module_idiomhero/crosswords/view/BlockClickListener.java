/*
 * Forwards a tap on a word block to the owning WordBlockView's mapClickListener, passing the
 * block's posX and posY. onClick turns the tap into an AspectJ join point and hands a closure
 * holding this listener, the view and the join point to a tracer object. The forwarding itself
 * happens in handleClick, when something calls run on that closure.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class BlockClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart clickStaticPart = null;

    final WordBlockView outer;

    static {
        initStaticParts();
    }

    // 为 onClick 创建 AspectJ 连接点描述
    private static void initStaticParts() {
        Factory factory = new Factory("WordBlockView.java", BlockClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.view.WordBlockView$4",
                        "android.view.View", "v", "", "void"), 246);
    }

    BlockClickListener(WordBlockView outer) {
        this.outer = outer;
    }

    /**
     * Reads outer's fields when the click is handled, so a listener or coordinates set after
     * construction are still used. With no mapClickListener the click is dropped.
     */
    static final void handleClick(BlockClickListener listener, View v, JoinPoint joinPoint) {
        if (listener.outer.mapClickListener != null)
            listener.outer.mapClickListener.onClick(listener.outer.posX, listener.outer.posY);
    }

    // 点击经由埋点切面转发给 handleClick
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, v, joinPoint};
        tracer.a(new BlockClickListenerClosure(args).linkClosureAndJoinPoint(69648));
    }
}
