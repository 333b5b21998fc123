/*
 * Forwards a red packet dialog click to its static body: run reads the dialog, the clicked view
 * and the join point, in that order, from the array given to the constructor, and ignores its own
 * argument.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class LotteryRedPacketDialogClickClosure extends AroundClosure {
    public LotteryRedPacketDialogClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        LotteryRedPacketDialog.onClick_aroundBody0((LotteryRedPacketDialog)state2[0], (View)state2[1], (org.aspectj.lang.JoinPoint)state2[2]);
        return null;
    }
}
