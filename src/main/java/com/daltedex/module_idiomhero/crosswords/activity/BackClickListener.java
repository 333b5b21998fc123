/*
 * Back-button click listener whose handling is wrapped in an AspectJ around-closure. The static
 * initializer builds the onClick join-point descriptor once. Each click makes a JoinPoint from
 * that descriptor, this listener and the View, stores the three in a BackClickClosure in the order
 * its run expects, and passes the linked closure to clickAspect.a. When the closure runs,
 * onClickBody records the click, plays a sound and closes the activity.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class BackClickListener implements View.OnClickListener {
    final GuessIdiomActivity activity;


    BackClickListener(GuessIdiomActivity activity) {
        this.activity = activity;
    }


    private static JoinPoint.StaticPart onClickJoinPoint = null;
    private static void initJoinPoints() {
        Factory registryBackClickClosureFactory = new Factory("GuessIdiomActivity.java", BackClickListener.class);
        onClickJoinPoint = registryBackClickClosureFactory.makeSJP("method-execution", registryBackClickClosureFactory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.GuessIdiomActivity$10", "android.view.View", "v", "", "void"), 536);
    }

    static {
        initJoinPoints();
    }

    /**
     * The level comes from the activity's mGameManager, which onCreate and onNewIntent assign. The
     * stat is recorded before finish() is called.
     */
    static final void onClickBody(BackClickListener backClickListener, View view, JoinPoint joinPoint) {
        StatRecorder.record(StatConstants.MATRIX_PATH, "click_back_btn", backClickListener.activity.mGameManager.getmLevel());
        SoundManager.getSoundManager().playClickEnter();
        backClickListener.activity.finish();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        // the click body runs through the autotrack aspect
        com.cloud.autotrack.tracer.aspect.b clickAspect = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] state = {this, view, joinPoint};
        clickAspect.a(new BackClickClosure(state).linkClosureAndJoinPoint(69648));
    }
}
