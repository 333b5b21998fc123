/*
 * Handles the coin dialog's close button. onClick wraps this, the view and a join point built from
 * the class-load static part into a closure for the tracer object. The closure calls
 * onClick_aroundBody0, which uses the CoinViewManager's coin view, dismiss animation and close
 * listener. The close is recorded under the yuanbao path with the string value "1".
 */
package com.daltedex.module_idiomhero.crosswords.coin;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Close button click: starts the fade-out and tells the optional close listener.
 */
class CoinCloseClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   /**
    * Shared with the other coin listeners; everything the close reads lives on this manager.
    */
   final CoinViewManager manager;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("CoinViewManager.java", CoinCloseClickListener.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.coin.CoinViewManager$3", "android.view.View", "v", "", "void"), 89);
   }

   CoinCloseClickListener(CoinViewManager manager) {
      this.manager = manager;
   }

   static final void onClick_aroundBody0(CoinCloseClickListener listener, View view, JoinPoint joinPoint) {
      // Hiding is left to the dismiss animation's end callback rather than done here.
      listener.manager.mCoinView.startAnimation(listener.manager.getCoinDismissAnimation());
      // The stat is recorded while the animation is still running and before the close listener is
      // called.
      StatRecorder.record("path_idiomsword_yuanbao", "key_presenter_dialog_close", "1");
      // The listener is optional; when set, it is told with code 4.
      if (listener.manager.mViewCloseListener != null) {
         listener.manager.mViewCloseListener.onViewClose(4);
      }

   }

   /**
    * The tracer receives a closure over this, the view and the join point, and that closure calls
    * onClick_aroundBody0.
    */
   public void onClick(View view) {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
      Object[] args = new Object[]{this, view, joinPoint};
      tracer.a(new CoinCloseClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
   }
}
