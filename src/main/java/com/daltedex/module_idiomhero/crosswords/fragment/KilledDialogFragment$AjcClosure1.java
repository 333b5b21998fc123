/*
 * Wraps the KilledDialogFragment click body as an AspectJ AroundClosure: run unpacks the stored
 * state array (fragment, view, join point) and calls onClick_aroundBody0 with them.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class KilledDialogFragment$AjcClosure1 extends AroundClosure {
   public KilledDialogFragment$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      KilledDialogFragment.onClick_aroundBody0((KilledDialogFragment)state[0], (View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
      return null;
   }
}
