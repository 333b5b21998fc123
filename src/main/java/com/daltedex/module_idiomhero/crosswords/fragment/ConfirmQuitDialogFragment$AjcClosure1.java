/*
 * Holds a ConfirmQuitDialogFragment click as an AspectJ around-closure, unpacking fragment, view
 * and join point from state indexes 0 to 2 to call onClick_aroundBody0.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class ConfirmQuitDialogFragment$AjcClosure1 extends AroundClosure {
  public ConfirmQuitDialogFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ConfirmQuitDialogFragment.onClick_aroundBody0((ConfirmQuitDialogFragment) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
    return null;
  }
}
