/*
 * Handles the level-up unlock button on the home screen. onClick sends an around closure to the
 * tracer, and the closure's run calls onClick_aroundBody0. That method disables the button, plays
 * the click sound, clears the first-unlock flag, stops the button's animations and upgrades the
 * title for homeFragment.currentLevel. When the upgrade view exists, it also plays that view's
 * animation and schedules a LevelUpUnlockRefreshTask.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class LevelUpUnlockClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final HomeFragment homeFragment;

    static {
        // Sets ajc$tjp_0 once at class load for every later click's join point.
        ajc$preClinit();
    }

    LevelUpUnlockClickListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeFragment.java", LevelUpUnlockClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$12", "android.view.View", "v", "", "void"), 490);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The tracing aspect runs onClick_aroundBody0 through the closure
        tracer.a(new LevelUpUnlockClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(LevelUpUnlockClickListener listener, View view, JoinPoint joinPoint) {
        // Disabled first so further taps are ignored until the 1500 ms callback re-enables it.
        listener.homeFragment.imgLevelupUnlock.setEnabled(false);
        SoundManager.getSoundManager().playClickEnter();
        // Clears the first-unlock flag so the unlock prompt is treated as seen.
        PrefUtil.setKey("KEY_FIRST_UNLOCK", false);
        // The view's animation is cleared even when mScaleAnimation is null, so the button stops
        // any running animation either way.
        listener.homeFragment.imgLevelupUnlock.clearAnimation();
        // The scale animation may never have been created; it is cancelled only if present.
        if (listener.homeFragment.mScaleAnimation != null) {
            listener.homeFragment.mScaleAnimation.cancel();
        }
        // Runs whether or not the upgrade view exists, so the title is upgraded even when no
        // animation plays.
        TitleManager.getInstance().upgrade(listener.homeFragment.currentLevel);
        if (listener.homeFragment.heroLevelUpgradeView != null) {
            listener.homeFragment.heroLevelUpgradeView.playAnimation();
            // The button is re-enabled and data reloaded 1500 ms later, after the upgrade
            // animation. If heroLevelUpgradeView is null no callback is posted and the button
            // stays disabled.
            listener.homeFragment.heroLevelUpgradeView.postDelayed(new LevelUpUnlockRefreshTask(listener), 1500);
        }
    }
}
