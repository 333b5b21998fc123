package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.a.b.b;
import org.aspectj.lang.a;

/**
 * +15s button listener; the click is routed through the autotrack aspect before add15Click runs.
 */
class Add15ClickListener implements View.OnClickListener {
    final GuessIdiomActivity activity;


    Add15ClickListener(GuessIdiomActivity activity) {
        this.activity = activity;
    }


    private static a.a_2 onClickJoinPoint = null;
    private static void initJoinPoints() {
        b registryAdd15ClickClosureFactory = new b("GuessIdiomActivity.java", Add15ClickListener.class);
        onClickJoinPoint = registryAdd15ClickClosureFactory.a("method-execution", registryAdd15ClickClosureFactory.a("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.GuessIdiomActivity$11", "android.view.View", "v", "", "void"), 567);
    }

    static {
        initJoinPoints();
    }

    /**
     * Only forwards to add15Click; all timing and ad logic is in the activity.
     */
    static final void onClickBody(Add15ClickListener add15ClickListener, View view, a joinPoint) {
        add15ClickListener.activity.add15Click();
    }

    @Override
    public void onClick(View view) {
        // The join point is built for each click from the shared static part.
        a joinPoint = b.a(onClickJoinPoint, this, this, view);
        // the click body runs through the autotrack aspect
        com.cloud.autotrack.tracer.aspect.b clickAspect = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] state = {this, view, joinPoint};
        clickAspect.a(new Add15ClickClosure(state).linkClosureAndJoinPoint(69648));
    }
}
