/*
 * Handles the Again button on the result screen. Each click goes through an AspectJ join point and
 * closure, and the closure's run ends in doClick. doClick starts a new guessing round with the
 * server date and closes this screen.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.IntentUtils;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class AgainClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final GuessDoneActivity activity;

    static {
        ajc$preClinit();
    }

    /**
     * Builds, once when the class loads, the static join point for onClick(View) that each click's
     * join point is made from.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("GuessDoneActivity.java", AgainClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.AgainClickListener",
                        "android.view.View", "view", "", "void"), 137);
    }

    AgainClickListener(GuessDoneActivity activity) {
        this.activity = activity;
    }

    static final void doClick(AgainClickListener listener, View view, JoinPoint joinPoint) {
        // Disabling first blocks repeat taps. AgainEnableTask turns the button back on after 800
        // ms, but only if the activity is still alive, because finish() below closes it.
        listener.activity.mAgainIv.setEnabled(false);
        listener.activity.mAgainIv.postDelayed(new AgainEnableTask(listener), 800L);
        SoundManager.getSoundManager().playClickEnter();
        IntentUtils.gotoGuessIdiom(listener.activity, listener.activity.mServerDate);
        listener.activity.finish();
    }

    @Override
    public void onClick(View view) {
        // 点击经由自动埋点切面执行
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The values are packed in the order AgainClickClosure.run reads them back.
        Object[] state = {this, view, joinPoint};
        tracer.a(new AgainClickClosure(state).linkClosureAndJoinPoint(69648));
    }
}
