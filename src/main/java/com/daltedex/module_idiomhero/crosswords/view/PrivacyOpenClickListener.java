/*
 * Handles taps on the settings menu's privacy entry by opening the privacy page in a web activity.
 * onClick builds a join point from the static part, this and the view. It packs the listener, view
 * and join point, in that order, into a PrivacyOpenClickListener$AjcClosure1, whose run calls
 * onClick_aroundBody0 with them.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.view.View;

import com.daltedex.module_idiomhero.common.IdiomConstants;
import com.daltedex.module_idiomhero.common.IdiomHeroEntry;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class PrivacyOpenClickListener implements View.OnClickListener {
    /**
     * Filled by the static initializer before any click, so makeJP always gets a built static
     * part.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final SettingMenuView settingMenuView;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SettingMenuView.java", PrivacyOpenClickListener.class);
        // The signature names SettingMenuView$3 as onClick's owner, so the join point reports that
        // class rather than this one.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.view.SettingMenuView$3",
                        "android.view.View", "v", "", "void"), 89);
    }

    PrivacyOpenClickListener(SettingMenuView settingMenuView) {
        this.settingMenuView = settingMenuView;
    }

    // Actual click handling, invoked through the aspect closure
    static final void onClick_aroundBody0(PrivacyOpenClickListener listener, View v, JoinPoint joinPoint) {
        // Only opens the privacy page; unlike the sound switches, this tap records no stat and
        // plays no click sound.
        IdiomHeroEntry.launchWebActivity(IdiomConstants.PRIVACY_URL);
    }

    @Override
    public void onClick(View v) {
        // Route the click through the autotrack aspect
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b aspect = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] state = {this, v, joinPoint};
        aspect.a(new PrivacyOpenClickListener$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }
}
