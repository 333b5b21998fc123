package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.a.a.a;

/**
 * Packs listener, view and join point for the tracer in this order.
 */
public class CloseClickListenerClosure extends a {
    public CloseClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Indexes must match the array built in LotteryVipCloseClickListener.onClick.
        LotteryVipCloseClickListener.onClickAround((LotteryVipCloseClickListener) state[0], (View) state[1], (org.aspectj.lang.a) state[2]);
        return null;
    }
}
