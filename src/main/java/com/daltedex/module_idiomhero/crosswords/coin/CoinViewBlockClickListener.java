/*
 * Click listener for the coin dialog layout whose handler body is empty. onClick still builds the
 * join point and closure and passes them to the tracer object, so every tap on the layout takes
 * the same path as the other coin listeners and then does nothing.
 */
package com.daltedex.module_idiomhero.crosswords.coin;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Listener on the dialog layout itself; it exists only so the layout takes clicks.
 */
class CoinViewBlockClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   /**
    * Kept in the same constructor shape as the other coin listeners; the empty body never reads
    * it.
    */
   final CoinViewManager manager;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("CoinViewManager.java", CoinViewBlockClickListener.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.coin.CoinViewManager$4", "android.view.View", "v", "", "void"), 101);
   }

   CoinViewBlockClickListener(CoinViewManager manager) {
      this.manager = manager;
   }

   // Consumes clicks on the dialog layout so they don't reach views beneath it
   static final void onClick_aroundBody0(CoinViewBlockClickListener listener, View view, JoinPoint joinPoint) {
   }

   /**
    * Clicks are still traced even though the body does nothing.
    */
   public void onClick(View view) {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
      Object[] args = new Object[]{this, view, joinPoint};
      tracer.a(new CoinViewBlockClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
   }
}
