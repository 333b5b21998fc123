/*
 * Dismisses the rule dialog on a close tap. The tap is first packaged with a join point into a
 * closure for b.a().a, and that closure runs onClick_aroundBody0, whose only work is
 * owner.dismiss().
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Close-button listener whose click is routed through the tracker before the owning dialog is
 * dismissed.
 */
class LotteryRuleCloseClickListener implements View.OnClickListener {
    /**
     * The null initializer runs before the static block at the bottom because static initializers
     * execute in textual order. If that block were moved above this field, the join point would be
     * reset to null.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final LotteryRuleDialog owner;

    LotteryRuleCloseClickListener(LotteryRuleDialog owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        // The tracker runs the closure, which then calls onClick_aroundBody0.
        com.cloud.autotrack.tracer.aspect.b.a().a(new LotteryRuleCloseClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The view and join point are not used here; only the owner is dismissed.
     */
    static final void onClick_aroundBody0(LotteryRuleCloseClickListener ajc$this, View v, JoinPoint joinPoint) {
        ajc$this.owner.dismiss();
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LotteryRuleDialog.java", LotteryRuleCloseClickListener.class);
        // The descriptor strings must match this class's onClick signature, or the tracker
        // attributes the click elsewhere.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.LotteryRuleDialog$1", "android.view.View", "v", "", "void"), 59);
    }
}
