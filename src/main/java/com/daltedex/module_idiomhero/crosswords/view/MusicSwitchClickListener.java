/*
 * Handles taps on the settings menu's background-music switch: it reads whether music is on, asks
 * SoundManager to switch it the other way, redraws the switch, plays the click sound and records
 * the new state. A click first reaches onClick, which packs the listener, the view and a join
 * point into an array in that order. onClick_aroundBody0 then does the work, with the listener
 * passed in explicitly because the method is static.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.view.View;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class MusicSwitchClickListener implements View.OnClickListener {
    /**
     * Static join-point part for the onClick execution. It is built once in the static
     * initializer, before any instance exists, and is combined with this and the view on every
     * click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Outer view, kept so the handler can redraw the switch it belongs to.
     */
    final SettingMenuView settingMenuView;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SettingMenuView.java", MusicSwitchClickListener.class);
        // The signature reports onClick as a member of SettingMenuView$1, so the join point names
        // that class rather than this one.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.view.SettingMenuView$1",
                        "android.view.View", "v", "", "void"), 59);
    }

    MusicSwitchClickListener(SettingMenuView settingMenuView) {
        this.settingMenuView = settingMenuView;
    }

    // Actual click handling, invoked through the aspect closure
    static final void onClick_aroundBody0(MusicSwitchClickListener listener, View v, JoinPoint joinPoint) {
        // The current state is read from preferences rather than the label, with the same default
        // of true as init; a tap only alternates if switchBGM stores the new value under PLAY_BGM.
        boolean curOpen = PrefUtil.getKeyBoolean("PLAY_BGM", true);
        SoundManager.getSoundManager().switchBGM(!curOpen);
        // Redrawn with the new state, so the label now offers the opposite action.
        listener.settingMenuView.renderMusicSwitch(!curOpen);
        // The click sound plays after the toggle.
        SoundManager.getSoundManager().playClickEnter();
        // Logs the new state: "off" when music was on before the tap, "on" when it was off.
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_music_switch",
                curOpen ? "off" : "on");
    }

    @Override
    public void onClick(View v) {
        // Route the click through the autotrack aspect
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b aspect = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] state = {this, v, joinPoint};
        aspect.a(new MusicSwitchClickListener$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }
}
