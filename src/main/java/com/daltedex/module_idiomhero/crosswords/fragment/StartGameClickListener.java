/*
 * Click handler for the start-game control in HomeFragment. onClick builds a join point from the
 * static part made at class load and passes a StartGameClickListener$AjcClosure1 to b.a().a; the
 * closure's run calls onClick_aroundBody0. That body plays the enter sound, records one
 * key_click_qudati stat under StatConstants.MATRIX_PATH and calls startGame.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class StartGameClickListener implements View.OnClickListener {
    /**
     * Set once by ajc$preClinit from the static block and reused for every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final HomeFragment homeFragment;

    static {
        ajc$preClinit();
    }

    StartGameClickListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeFragment.java", StartGameClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$13", "android.view.View", "v", "", "void"), 516);
    }

    @Override
    public void onClick(View view) {
        // The join point records this listener as this and target, with the view as its single
        // argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The tracing aspect runs onClick_aroundBody0 through the closure
        tracer.a(new StartGameClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(StartGameClickListener listener, View view, JoinPoint joinPoint) {
        // No disable or debounce is applied, so every tap plays the sound, records a stat and
        // calls startGame.
        SoundManager.getSoundManager().playClickEnter();
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_qudati", 1);
        // Sound and stat come before startGame, so they fire even if starting the game leaves this
        // screen.
        listener.homeFragment.startGame();
    }
}
