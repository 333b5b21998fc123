/*
 * Holds a CompeteGameFragment click as an AspectJ around-closure: the state array carries
 * fragment, view and join point at indexes 0, 1 and 2, and run unpacks them to call
 * onClick_aroundBody0, returning null.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class CompeteGameFragment$AjcClosure1 extends AroundClosure {
  public CompeteGameFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    CompeteGameFragment.onClick_aroundBody0((CompeteGameFragment) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
    return null;
  }
}
