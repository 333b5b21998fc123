/*
 * Opens the coin dialog when the entry icon is tapped, by calling openGetCoin(false) on the shared
 * CoinViewManager, the same call the coin counter makes. onClick builds a join point from the
 * class-load static part and hands a closure over this, the view and the join point to the tracer
 * object. The closure then runs the body.
 */
package com.daltedex.module_idiomhero.crosswords.coin;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Entry icon click: opens the coin dialog as a non-free click, so the daily quota check applies.
 */
class CoinEntryClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   /**
    * The manager that owns the coin dialog; fixed at construction.
    */
   final CoinViewManager manager;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("CoinViewManager.java", CoinEntryClickListener.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.coin.CoinViewManager$1", "android.view.View", "v", "", "void"), 77);
   }

   CoinEntryClickListener(CoinViewManager manager) {
      this.manager = manager;
   }

   /**
    * This holds the actual click behaviour; onClick only wraps it for the tracer.
    */
   static final void onClick_aroundBody0(CoinEntryClickListener listener, View view, JoinPoint joinPoint) {
      listener.manager.openGetCoin(false);
   }

   /**
    * The tracer receives a closure over this, the view and the join point, and that closure calls
    * onClick_aroundBody0.
    */
   public void onClick(View view) {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
      Object[] args = new Object[]{this, view, joinPoint};
      tracer.a(new CoinEntryClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
   }
}
