/*
 * Handles the game screen's back button. onClick builds a join point and a closure for the object
 * b.a() returns, and the body in onClick_aroundBody0 records a stat and finishes GamePlayActivity.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Back button listener. The click goes through the tracer to onClick_aroundBody0.
 */
class GamePlayBackClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   /**
    * The screen this button closes; it is held for the listener's whole life.
    */
   final GamePlayActivity activity;

   static {
      ajc$preClinit();
   }

   /**
    * Called once from the static block, so ajc$tjp_0 is ready before the first click.
    */
   private static void ajc$preClinit() {
      Factory factory;
      ajc$tjp_0 = (factory = new Factory("GamePlayActivity.java", GamePlayBackClickListener.class))
            .makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.GamePlayActivity$6",
            "android.view.View", "v", "", "void"), 305);
   }

   GamePlayBackClickListener(GamePlayActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // The argument order must match what GamePlayBackClickListener$AjcClosure1 unpacks.
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
      Object[] args = {this, view, joinPoint};
      // The body runs only through the closure's run, never directly from onClick.
      tracer.a(new GamePlayBackClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
   }

   /**
    * This records the click and then closes the game screen.
    */
   static final void onClick_aroundBody0(GamePlayBackClickListener listener, View v, JoinPoint joinPoint) {
      StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_home_atchallenge", Integer.valueOf(1));
      // A second tap before the screen closes records another 1 and calls finish() again.
      listener.activity.finish();
   }
}
