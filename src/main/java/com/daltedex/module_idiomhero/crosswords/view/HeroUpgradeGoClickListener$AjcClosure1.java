/*
 * AspectJ around closure for HeroUpgradeGoClickListener: run ignores its argument, forwards the
 * stored listener, view and join point to the static click body and returns null.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that lets the tracer invoke the real body of the go button handler.
 */
public class HeroUpgradeGoClickListener$AjcClosure1 extends AroundClosure
{
  public HeroUpgradeGoClickListener$AjcClosure1(Object[] args)
  {
    // The array stored here is read back as this.state in run.
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // State holds the listener, the clicked view and the join point, in that order, as packed by
    // onClick.
    HeroUpgradeGoClickListener.onClick_aroundBody0((HeroUpgradeGoClickListener) state[0], (View) state[1],
        (org.aspectj.lang.JoinPoint) state[2]);
    return null;
  }
}
