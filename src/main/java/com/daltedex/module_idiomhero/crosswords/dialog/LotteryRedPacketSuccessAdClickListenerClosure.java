package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.a.a.a;

/**
 * Tracer closure that forwards to LotteryRedPacketSuccessAdClickListener.onClick_aroundBody0. The
 * state order is listener, view, joinPoint.
 */
public class LotteryRedPacketSuccessAdClickListenerClosure extends a {
    public LotteryRedPacketSuccessAdClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        LotteryRedPacketSuccessAdClickListener.onClick_aroundBody0((LotteryRedPacketSuccessAdClickListener)state2[0], (View)state2[1], (org.aspectj.lang.a)state2[2]);
        return null;
    }
}
