package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the back button's click body for the tracing aspect.
 */
public class GamePlayActivity$6$AjcClosure1 extends AroundClosure {
   public GamePlayActivity$6$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // State holds the listener, the view and the join point, in the order that
      // GamePlayActivity$6.onClick packed them.
      GamePlayActivity$6.onClick_aroundBody0((GamePlayActivity$6)state[0], (View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
      return null;
   }
}
