/*
 * Closure whose state holds {BlockClickListener, View, JoinPoint} in that order. run ignores its
 * own argument array, calls handleClick with the stored values and returns null.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.view.View;

public class BlockClickListenerClosure extends org.aspectj.runtime.internal.AroundClosure {
  public BlockClickListenerClosure(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] closureState = this.state;
    BlockClickListener.handleClick((BlockClickListener)closureState[0], (View)closureState[1], (org.aspectj.lang.JoinPoint)closureState[2]);
    return null;
  }
}
