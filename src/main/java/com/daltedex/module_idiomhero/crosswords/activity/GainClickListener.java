/*
 * Handles the button shown when no guesses are left. As with the Again button, the click passes
 * through a join point and closure before doClick runs. doClick plays a sound, opens a
 * GuessChanceDialog for the guess-done ad slot and records stats. It also registers
 * GuessChanceListener, so that closing the ad starts a new round.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.dialog.GuessChanceDialog;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class GainClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final GuessDoneActivity activity;

    static {
        ajc$preClinit();
    }

    /**
     * Static join point for onClick(View), created once when the class loads.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("GuessDoneActivity.java", GainClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.GainClickListener",
                        "android.view.View", "view", "", "void"), 154);
    }

    GainClickListener(GuessDoneActivity activity) {
        this.activity = activity;
    }

    static final void doClick(GainClickListener listener, View view, JoinPoint joinPoint) {
        SoundManager.getSoundManager().playClickEnter();
        GuessChanceDialog dialog = new GuessChanceDialog(listener.activity, AdConstants.AD_GUESS_IDIOM_DONE_TU);
        dialog.show();
        StatRecorder.record(StatConstants.MATRIX_PATH, "show_gain_chance_dialog", 1);
        dialog.setOnClickListener(new GuessChanceListener(listener));

        // Level 8 is the success level that showGameResult also uses, so this stat tags the click
        // with whether the finished game was won.
        if (listener.activity.mDoneLevel == 8) {
            StatRecorder.record(StatConstants.MATRIX_PATH, "guess_done_click_again", "success");
        } else {
            StatRecorder.record(StatConstants.MATRIX_PATH, "guess_done_click_again", "fail");
        }
    }

    @Override
    public void onClick(View view) {
        // 点击经由自动埋点切面执行
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The values are packed in the order GainClickClosure.run reads them back.
        Object[] state = {this, view, joinPoint};
        tracer.a(new GainClickClosure(state).linkClosureAndJoinPoint(69648));
    }
}
