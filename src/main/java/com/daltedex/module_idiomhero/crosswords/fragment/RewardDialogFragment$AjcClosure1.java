/*
 * Wraps the RewardDialogFragment click body as an AspectJ AroundClosure: run unpacks the stored
 * state array (fragment, view, join point) and calls onClick_aroundBody0 with them.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class RewardDialogFragment$AjcClosure1 extends AroundClosure {
   public RewardDialogFragment$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      RewardDialogFragment.onClick_aroundBody0((RewardDialogFragment)state[0], (View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
      return null;
   }
}
