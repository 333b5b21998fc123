/*
 * Click listener whose handling is wrapped in an AspectJ around-closure. A static join-point
 * descriptor for onClick is built once in the static initializer. Each onClick combines it with
 * this listener and the View into a JoinPoint, packs the three into an Add15ClickClosure, links
 * that closure to the join point and passes it to clickAspect.a. When the closure runs,
 * onClickBody calls the activity's add15Click.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class Add15ClickListener implements View.OnClickListener {
    final GuessIdiomActivity activity;


    Add15ClickListener(GuessIdiomActivity activity) {
        this.activity = activity;
    }


    private static JoinPoint.StaticPart onClickJoinPoint = null;
    private static void initJoinPoints() {
        Factory registryAdd15ClickClosureFactory = new Factory("GuessIdiomActivity.java", Add15ClickListener.class);
        onClickJoinPoint = registryAdd15ClickClosureFactory.makeSJP("method-execution", registryAdd15ClickClosureFactory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.GuessIdiomActivity$11", "android.view.View", "v", "", "void"), 567);
    }

    static {
        initJoinPoints();
    }

    static final void onClickBody(Add15ClickListener add15ClickListener, View view, JoinPoint joinPoint) {
        add15ClickListener.activity.add15Click();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        // the click body runs through the autotrack aspect
        com.cloud.autotrack.tracer.aspect.b clickAspect = com.cloud.autotrack.tracer.aspect.b.a();
        // The index order must match Add15ClickClosure.run: listener at 0, View at 1, JoinPoint at
        // 2.
        Object[] state = {this, view, joinPoint};
        clickAspect.a(new Add15ClickClosure(state).linkClosureAndJoinPoint(69648));
    }
}
