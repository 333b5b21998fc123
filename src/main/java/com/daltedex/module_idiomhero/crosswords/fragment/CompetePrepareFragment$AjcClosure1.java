/*
 * Holds a CompetePrepareFragment click as an AspectJ around-closure: run reads fragment, view and
 * join point from state indexes 0 to 2 and calls onClick_aroundBody0.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class CompetePrepareFragment$AjcClosure1 extends AroundClosure {
  public CompetePrepareFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    CompetePrepareFragment.onClick_aroundBody0((CompetePrepareFragment) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
    return null;
  }
}
