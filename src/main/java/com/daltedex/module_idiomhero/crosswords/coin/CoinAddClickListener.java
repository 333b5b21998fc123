/*
 * Opens the coin dialog when the coin counter is tapped, by calling openGetCoin(false) on the
 * shared CoinViewManager. onClick wraps this, the view and a join point in a closure for the
 * tracer object, and the closure runs onClick_aroundBody0. The static join point part is built
 * once at class load. The body is the same as CoinEntryClickListener's.
 */
package com.daltedex.module_idiomhero.crosswords.coin;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Coin counter click: does the same as the entry icon and opens the dialog as a non-free click.
 */
class CoinAddClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   /**
    * The manager whose coin dialog this click opens; set once in the constructor.
    */
   final CoinViewManager manager;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("CoinViewManager.java", CoinAddClickListener.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.coin.CoinViewManager$2", "android.view.View", "v", "", "void"), 83);
   }

   CoinAddClickListener(CoinViewManager manager) {
      this.manager = manager;
   }

   /**
    * This holds the actual click behaviour; onClick only wraps it for the tracer.
    */
   static final void onClick_aroundBody0(CoinAddClickListener listener, View view, JoinPoint joinPoint) {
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
      tracer.a(new CoinAddClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
   }
}
