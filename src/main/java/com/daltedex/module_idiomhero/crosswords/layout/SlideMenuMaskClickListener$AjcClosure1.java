/*
 * AspectJ around closure for the slide-menu mask: it keeps the state array given to its
 * constructor, and run forwards the three slots to the static click body, ignoring its own
 * argument and returning null.
 */
package com.daltedex.module_idiomhero.crosswords.layout;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the traced mask-click body with the state array built in SlideMenuMaskClickListener.onClick.
 */
public class SlideMenuMaskClickListener$AjcClosure1 extends AroundClosure {

  public SlideMenuMaskClickListener$AjcClosure1(Object[] args)
  {
    super(args);
  }

  @Override
  public Object run(Object[] args)
  {
    Object[] state;
    state = this.state;
    // Slots 0, 1 and 2 must hold listener, view and join point in that order; any other order
    // makes these casts throw ClassCastException.
    SlideMenuMaskClickListener.onClick_aroundBody0(((SlideMenuMaskClickListener) state[0]), ((View) state[1]), ((org.aspectj.lang.JoinPoint) state[2]));
    return null;
  }
}
