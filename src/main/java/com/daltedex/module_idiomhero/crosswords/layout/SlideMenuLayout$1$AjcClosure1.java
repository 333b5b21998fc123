package com.daltedex.module_idiomhero.crosswords.layout;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the traced mask-click body with the state array built in SlideMenuLayout$1.onClick.
 */
public class SlideMenuLayout$1$AjcClosure1 extends AroundClosure {

  public SlideMenuLayout$1$AjcClosure1(Object[] args)
  {
    super(args);
  }

  @Override
  public Object run(Object[] args)
  {
    Object[] state;
    state = this.state;
    SlideMenuLayout$1.onClick_aroundBody0(((SlideMenuLayout$1) state[0]), ((View) state[1]), ((org.aspectj.lang.JoinPoint) state[2]));
    return null;
  }
}
