/*
 * Opens the home screen's settings menu. onClick wraps the work in an around closure passed to the
 * tracer, and the closure's run calls onClick_aroundBody0. That method shows
 * homeFragment.mSettingMenuLayout only when it is hidden, playing the click sound and recording a
 * stat with it. Every click's join point uses the static part built at class load.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class HomeSettingsClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * The fragment whose settings menu is read and shown; it is set once in the constructor.
     */
    final HomeFragment homeFragment;

    static {
        // The static part must exist before the first click, since onClick passes ajc$tjp_0 into
        // every join point.
        ajc$preClinit();
    }

    HomeSettingsClickListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeFragment.java", HomeSettingsClickListener.class);
        // Registers onClick as a method-execution join point for the tracer; 449 is the source
        // line the join point reports.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$10", "android.view.View", "v", "", "void"), 449);
    }

    @Override
    public void onClick(View view) {
        // The join point must be built before the closure, since the closure carries it into
        // onClick_aroundBody0.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The tracing aspect runs onClick_aroundBody0 through the closure
        tracer.a(new HomeSettingsClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(HomeSettingsClickListener listener, View view, JoinPoint joinPoint) {
        // Guard makes repeat taps while the settings menu is open do nothing, so the click sound,
        // show() and the stat fire only once per opening.
        if (!listener.homeFragment.mSettingMenuLayout.isShow()) {
            SoundManager.getSoundManager().playClickEnter();
            listener.homeFragment.mSettingMenuLayout.show();
            StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_setting", 1);
        }
    }
}
