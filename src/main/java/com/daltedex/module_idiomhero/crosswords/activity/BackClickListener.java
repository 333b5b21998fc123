package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.a.b.b;
import org.aspectj.lang.a;

/**
 * Back-button click listener whose body runs through the autotrack click aspect, which logs the
 * back click, plays a sound and closes the activity.
 */
class BackClickListener implements View.OnClickListener {
    final GuessIdiomActivity activity;


    BackClickListener(GuessIdiomActivity activity) {
        this.activity = activity;
    }


    /**
     * Created once in the static block and reused for every click.
     */
    private static a.a_2 onClickJoinPoint = null;
    private static void initJoinPoints() {
        b registryBackClickClosureFactory = new b("GuessIdiomActivity.java", BackClickListener.class);
        onClickJoinPoint = registryBackClickClosureFactory.a("method-execution", registryBackClickClosureFactory.a("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.GuessIdiomActivity$10", "android.view.View", "v", "", "void"), 536);
    }

    static {
        initJoinPoints();
    }

    /**
     * The real click body; the closure calls it with the listener, view and join point in that
     * order.
     */
    static final void onClickBody(BackClickListener backClickListener, View view, a joinPoint) {
        // Assumes the game manager is still set on the activity.
        StatRecorder.record(StatConstants.MATRIX_PATH, "click_back_btn", backClickListener.activity.mGameManager.getmLevel());
        SoundManager.getSoundManager().playClickEnter();
        backClickListener.activity.finish();
    }

    @Override
    public void onClick(View view) {
        a joinPoint = b.a(onClickJoinPoint, this, this, view);
        // the click body runs through the autotrack aspect
        com.cloud.autotrack.tracer.aspect.b clickAspect = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] state = {this, view, joinPoint};
        // The flag value is passed as it stands to the aspect's closure link.
        clickAspect.a(new BackClickClosure(state).linkClosureAndJoinPoint(69648));
    }
}
