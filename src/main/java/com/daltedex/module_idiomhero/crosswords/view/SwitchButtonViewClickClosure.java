/*
 * Closure whose state holds {SwitchButtonView, View, JoinPoint} in that order. run ignores its own
 * argument array, calls handleClick with the stored values and returns null.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.view.View;

public class SwitchButtonViewClickClosure extends org.aspectj.runtime.internal.AroundClosure {
  public SwitchButtonViewClickClosure(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] closureState = this.state;
    SwitchButtonView.handleClick((SwitchButtonView)closureState[0], (View)closureState[1], (org.aspectj.lang.JoinPoint)closureState[2]);
    return null;
  }
}
