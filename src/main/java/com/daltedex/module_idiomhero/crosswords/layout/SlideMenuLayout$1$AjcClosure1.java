package com.daltedex.module_idiomhero.crosswords.layout;

import android.view.View;

import org.aspectj.a.a.a;

/**
 * Runs the traced mask-click body with the state array built in SlideMenuLayout$1.onClick.
 */
public class SlideMenuLayout$1$AjcClosure1 extends a {

  public SlideMenuLayout$1$AjcClosure1(Object[] args)
  {
    super(args);
  }

  @Override
  public Object run(Object[] args)
  {
    Object[] state;
    state = this.state;
    SlideMenuLayout$1.onClick_aroundBody0(((SlideMenuLayout$1) state[0]), ((View) state[1]), ((org.aspectj.lang.a) state[2]));
    return null;
  }
}
