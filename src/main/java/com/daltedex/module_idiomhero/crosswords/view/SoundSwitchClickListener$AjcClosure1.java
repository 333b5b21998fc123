/*
 * Carries the array a SoundSwitchClickListener click packs and, when run, hands the listener, view
 * and join point back to onClick_aroundBody0.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import org.aspectj.runtime.internal.AroundClosure;

public class SoundSwitchClickListener$AjcClosure1 extends AroundClosure {
    /**
     * args becomes the closure's state array; run ignores its own argument and reads this state
     * instead.
     */
    public SoundSwitchClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * The state array is read as listener, view, join point, the order onClick packs it in;
     * changing either side breaks these casts.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        final org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
        SoundSwitchClickListener.onClick_aroundBody0((SoundSwitchClickListener) state[0], (android.view.View) state[1], joinPoint);
        return null;
    }
}
