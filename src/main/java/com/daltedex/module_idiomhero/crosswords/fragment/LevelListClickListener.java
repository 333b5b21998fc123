/*
 * Opens the level list from the home screen when homeFragment reports a working network, and
 * otherwise shows a network error dialog. onClick sends an around closure to the tracer, and the
 * closure's run calls onClick_aroundBody0, where the work happens. The join point comes from the
 * static part set at class load.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.IntentUtils;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class LevelListClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final HomeFragment homeFragment;

    static {
        // Runs once at class load, so ajc$tjp_0 is ready for onClick.
        ajc$preClinit();
    }

    LevelListClickListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeFragment.java", LevelListClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$11", "android.view.View", "v", "", "void"), 462);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The tracing aspect runs onClick_aroundBody0 through the closure
        tracer.a(new LevelListClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(LevelListClickListener listener, View view, JoinPoint joinPoint) {
        // Recorded before the network check, so every tap counts even when the level list never
        // opens.
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_select_level_times", "1");
        // Example: with isNetWorkingOK false and a live activity, the tap plays the error sound
        // and shows the dialog. With the flag false and a dead activity it just returns, and with
        // the flag true this block is skipped.
        if (!listener.homeFragment.isNetWorkingOK) {
            // Without a live activity nothing is shown and the tap only leaves the stat behind.
            if (ContextUtil.activityIsAlive(listener.homeFragment.getActivity())) {
                SoundManager.getSoundManager().playNetworkError();
                // A new dialog is built on each failing tap.
                NetErrorDialog netErrorDialog = new NetErrorDialog(listener.homeFragment.getActivity());
                // The dialog's callbacks go to a LevelListNetErrorListener that holds this click
                // listener.
                netErrorDialog.setOnListener(new LevelListNetErrorListener(listener));
                netErrorDialog.show();
                return;
            }
            return;
        }
        // Reached only when the network flag is true; the level list opens before the click sound
        // plays.
        IntentUtils.gotoLevelList(listener.homeFragment.getActivity());
        SoundManager.getSoundManager().playClickEnter();
    }
}
