/*
 * Handles the home button on the result screen. onClick builds a join point and hands a
 * GuessDoneHomeClickClosure to the object b.a() returns. doClick then plays the enter sound, opens
 * home through IntentUtils, and records success or fail from the activity's mDoneLevel.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.IntentUtils;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Home button. It opens the home screen and records whether the round was won.
 */
class GuessDoneHomeClickListener implements View.OnClickListener {
    /**
     * Stays null until ajc$preClinit runs in the static block.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Read at click time for navigation and for mDoneLevel, so the stat reflects the level at the
     * moment of the tap.
     */
    final GuessDoneActivity activity;

    static {
        ajc$preClinit();
    }

    /**
     * Called once from the static block, so ajc$tjp_0 is set before any onClick. The strings
     * describe onClick's own signature.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("GuessDoneActivity.java", GuessDoneHomeClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.HomeClickListener",
                        "android.view.View", "view", "", "void"), 119);
    }

    /**
     * Keeps the activity for the listener's whole life; nothing here clears it.
     */
    GuessDoneHomeClickListener(GuessDoneActivity activity) {
        this.activity = activity;
    }

    /**
     * The click body. onClick does not call it directly; it runs through GuessDoneHomeClickClosure. The
     * stat is recorded after navigation has been started.
     */
    static final void doClick(GuessDoneHomeClickListener listener, View view, JoinPoint joinPoint) {
        // The sound plays on every tap, before navigation starts.
        SoundManager.getSoundManager().playClickEnter();
        IntentUtils.goToHome(listener.activity);
        // Only exactly 8 records success; any other value, for example 7 or 9, records fail.
        if (listener.activity.mDoneLevel == 8) {
            StatRecorder.record(StatConstants.MATRIX_PATH, "guess_done_click_home", "success");
        } else {
            StatRecorder.record(StatConstants.MATRIX_PATH, "guess_done_click_home", "fail");
        }
    }

    @Override
    public void onClick(View view) {
        // 点击经由自动埋点切面执行
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The order must match the casts in GuessDoneHomeClickClosure.run.
        Object[] state = {this, view, joinPoint};
        tracer.a(new GuessDoneHomeClickClosure(state).linkClosureAndJoinPoint(69648));
    }
}
