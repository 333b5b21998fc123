/*
 * Carries the hint button listener, view and join point, and passes them to
 * HintPropClickListener.onClick_aroundBody0 when run.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the hint button's click body for the tracing aspect.
 */
public class HintPropClickListener$AjcClosure1 extends AroundClosure {
   public HintPropClickListener$AjcClosure1(Object[] args) {
      super(args);
   }

   /**
    * The args parameter is ignored. The state given at construction is used, and null is returned
    * since the body is void.
    */
   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // State holds the listener, the view and the join point, in the order that
      // HintPropClickListener.onClick packed them.
      HintPropClickListener.onClick_aroundBody0((HintPropClickListener)state[0], (View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
      return null;
   }
}
