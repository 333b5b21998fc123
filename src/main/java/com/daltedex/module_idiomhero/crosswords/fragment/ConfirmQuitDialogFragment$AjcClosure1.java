package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.a.a.a;

public class ConfirmQuitDialogFragment$AjcClosure1 extends a {
  public ConfirmQuitDialogFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Casts restore the fragment, the clicked view and the join point in the order onClick packed
    // them.
    ConfirmQuitDialogFragment.onClick_aroundBody0((ConfirmQuitDialogFragment) state[0], (View) state[1], (org.aspectj.lang.a) state[2]);
    return null;
  }
}
