/*
 * AspectJ around-closure for one action-button click. The constructor's array supplies the
 * listener, view and join point, and run forwards them to
 * CoinRewardAdClickListener.onClick_aroundBody0, returning null.
 */
package com.daltedex.module_idiomhero.crosswords.coin;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the real click body with the listener, view and join point taken from state.
 */
public class CoinRewardAdClickListener$AjcClosure1 extends AroundClosure {
   public CoinRewardAdClickListener$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // State indices 0, 1 and 2 must match the order of the args array built in
      // CoinRewardAdClickListener.onClick.
      CoinRewardAdClickListener.onClick_aroundBody0((CoinRewardAdClickListener)state[0], (View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
      return null;
   }
}
