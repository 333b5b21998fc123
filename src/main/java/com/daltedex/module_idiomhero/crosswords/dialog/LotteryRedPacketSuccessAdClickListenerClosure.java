/*
 * Forwards an ad-area click to LotteryRedPacketSuccessAdClickListener's static body: run casts the
 * listener, the view and the join point, in that order, from the constructor's array and ignores
 * its own argument.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class LotteryRedPacketSuccessAdClickListenerClosure extends AroundClosure {
    public LotteryRedPacketSuccessAdClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        LotteryRedPacketSuccessAdClickListener.onClick_aroundBody0((LotteryRedPacketSuccessAdClickListener)state2[0], (View)state2[1], (org.aspectj.lang.JoinPoint)state2[2]);
        return null;
    }
}
