/*
 * Handles taps on the settings menu's sound-effect switch: it reads whether short sounds are on
 * from PLAY_SHORT, asks SoundManager to switch them the other way, redraws the switch, plays the
 * click sound and records the new state. onClick packs the listener, view and join point for
 * SoundSwitchClickListener$AjcClosure1, whose run unpacks them into onClick_aroundBody0.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.view.View;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class SoundSwitchClickListener implements View.OnClickListener {
    /**
     * Static join-point part for onClick, filled by the static initializer before any instance
     * exists and reused on every click.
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
        Factory factory = new Factory("SettingMenuView.java", SoundSwitchClickListener.class);
        // Reports onClick as a member of SettingMenuView$2, not of this class.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.view.SettingMenuView$2",
                        "android.view.View", "v", "", "void"), 74);
    }

    SoundSwitchClickListener(SettingMenuView settingMenuView) {
        this.settingMenuView = settingMenuView;
    }

    // Actual click handling, invoked through the aspect closure
    static final void onClick_aroundBody0(SoundSwitchClickListener listener, View v, JoinPoint joinPoint) {
        // Reads PLAY_SHORT with the same default of true as init; a tap only alternates if
        // switchShort stores the new value under that key.
        boolean curOpen =
                PrefUtil.getKeyBoolean("PLAY_SHORT", true);
        SoundManager.getSoundManager().switchShort(!curOpen);
        // Redrawn with the new state, so the label offers the opposite action.
        listener.settingMenuView.renderSoundSwitch(!curOpen);
        SoundManager.getSoundManager().playClickEnter();
        // Logs the new state: "off" when sound was on before the tap.
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_sound_switch",
                curOpen ? "off" : "on");
    }

    @Override
    public void onClick(View v) {
        // Route the click through the autotrack aspect
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b aspect = com.cloud.autotrack.tracer.aspect.b.a();
        // A new array and closure are made on every click; this order must match the casts in
        // SoundSwitchClickListener$AjcClosure1.run.
        Object[] state = {this, v, joinPoint};
        aspect.a(new SoundSwitchClickListener$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }
}
