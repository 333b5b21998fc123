/*
 * AspectJ around closure for HeroUpgradeBlockClickListener: run ignores its argument, casts the
 * three stored state slots and calls the static click body.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that lets the tracer invoke the real body of the overlay click handler.
 */
public class HeroUpgradeBlockClickListener$AjcClosure1 extends AroundClosure
{
  public HeroUpgradeBlockClickListener$AjcClosure1(Object[] args)
  {
    // The array stored here is what run later reads back through this.state.
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // State holds the listener, the clicked view and the join point, in that order, as packed by
    // onClick.
    HeroUpgradeBlockClickListener.onClick_aroundBody0((HeroUpgradeBlockClickListener) state[0], (View) state[1],
        (org.aspectj.lang.JoinPoint) state[2]);
    // The click body is void, so null is always returned.
    return null;
  }
}
