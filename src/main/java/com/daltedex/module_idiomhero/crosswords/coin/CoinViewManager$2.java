package com.daltedex.module_idiomhero.crosswords.coin;

import android.view.View;

import org.aspectj.a.b.b;
import org.aspectj.lang.a;

/**
 * Coin counter click: does the same as the entry icon and opens the dialog as a non-free click.
 */
class CoinViewManager$2 implements View.OnClickListener {
   private static a.a_2 ajc$tjp_0 = null;
   final CoinViewManager manager;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      b factory = new b("CoinViewManager.java", CoinViewManager$2.class);
      ajc$tjp_0 = factory.a("method-execution", factory.a("1", "onClick", "com.daltedex.module_idiomhero.crosswords.coin.CoinViewManager$2", "android.view.View", "v", "", "void"), 83);
   }

   CoinViewManager$2(CoinViewManager manager) {
      this.manager = manager;
   }

   /**
    * This holds the actual click behaviour; onClick only wraps it for the tracer.
    */
   static final void onClick_aroundBody0(CoinViewManager$2 listener, View view, a joinPoint) {
      listener.manager.openGetCoin(false);
   }

   /**
    * The tracer receives a closure over this, the view and the join point, and that closure calls
    * onClick_aroundBody0.
    */
   public void onClick(View view) {
      a joinPoint = b.a(ajc$tjp_0, this, this, view);
      com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
      Object[] args = new Object[]{this, view, joinPoint};
      tracer.a(new CoinViewManager$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
   }
}
