package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.a.a.a;

public class CompetePrepareFragment$AjcClosure1 extends a {
  public CompetePrepareFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Array order follows onClick: fragment, view, join point.
    CompetePrepareFragment.onClick_aroundBody0((CompetePrepareFragment) state[0], (View) state[1], (org.aspectj.lang.a) state[2]);
    return null;
  }
}
