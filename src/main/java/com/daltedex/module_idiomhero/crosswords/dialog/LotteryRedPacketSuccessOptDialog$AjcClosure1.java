/*
 * Carries one click on the red-packet dialog: the state array holds the dialog, the clicked view
 * and the join point in that order, and run forwards them to onClick_aroundBody0, returning null.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

public class LotteryRedPacketSuccessOptDialog$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure{
    public LotteryRedPacketSuccessOptDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        LotteryRedPacketSuccessOptDialog.onClick_aroundBody0((LotteryRedPacketSuccessOptDialog) state[0], (android.view.View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
