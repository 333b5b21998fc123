/*
 * Click listener for the hint prop and the remind prompt, with its handling wrapped in an AspectJ
 * around-closure. The onClick join-point descriptor is built once in the static initializer. Each
 * click makes a JoinPoint from it, packs this listener, the View and that JoinPoint into a
 * RemindClickClosure, and passes the linked closure to clickAspect.a. When the closure runs,
 * onClickBody calls the activity's remindClick.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class RemindClickListener implements View.OnClickListener {
    final GuessIdiomActivity activity;


    RemindClickListener(GuessIdiomActivity activity) {
        this.activity = activity;
    }


    private static JoinPoint.StaticPart onClickJoinPoint = null;
    private static void initJoinPoints() {
        Factory registryRemindClickClosureFactory = new Factory("GuessIdiomActivity.java", RemindClickListener.class);
        onClickJoinPoint = registryRemindClickClosureFactory.makeSJP("method-execution", registryRemindClickClosureFactory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.GuessIdiomActivity$22", "android.view.View", "v", "", "void"), 1060);
    }

    static {
        initJoinPoints();
    }

    static final void onClickBody(RemindClickListener remindClickListener, View view, JoinPoint joinPoint) {
        remindClickListener.activity.remindClick();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        // the click body runs through the autotrack aspect
        com.cloud.autotrack.tracer.aspect.b clickAspect = com.cloud.autotrack.tracer.aspect.b.a();
        // The index order must match RemindClickClosure.run: listener at 0, View at 1, JoinPoint
        // at 2.
        Object[] state = {this, view, joinPoint};
        clickAspect.a(new RemindClickClosure(state).linkClosureAndJoinPoint(69648));
    }
}
