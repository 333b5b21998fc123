/*
 * Handles taps on the game screen's hint button. onClick packs the listener, the view and a join
 * point into HintPropClickListener$AjcClosure1 and passes it on, and onClick_aroundBody0 holds the
 * real work. That body locks the button, plays a click sound and posts HintPropEnableTask to
 * unlock it after 800 ms. It then either spends a stored hint prop (kind 1 in
 * GamePropsCountHelper) on filling an answer or, with none stored, starts a reward video.
 * Everything it changes lives on the GamePlayActivity fields mHintProp, mGameManager and
 * mVideoAdHelper.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.manager.GamePropsCountHelper;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Hint button listener. The click goes through the tracer to onClick_aroundBody0.
 */
class HintPropClickListener implements View.OnClickListener {
   /**
    * Built once by ajc$preClinit when the class loads, then reused for every click's join point.
    */
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final GamePlayActivity activity;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory;
      // The signature names GamePlayActivity$8, not this class, so traced clicks carry that name.
      ajc$tjp_0 = (factory = new Factory("GamePlayActivity.java", HintPropClickListener.class))
            .makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.GamePlayActivity$8",
            "android.view.View", "v", "", "void"), 352);
   }

   HintPropClickListener(GamePlayActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // The argument order must match what HintPropClickListener$AjcClosure1 unpacks.
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
      // Position is how the closure finds each value: it casts index 0 to the listener, 1 to View
      // and 2 to JoinPoint.
      Object[] args = {this, view, joinPoint};
      tracer.a(new HintPropClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
   }

   static final void onClick_aroundBody0(HintPropClickListener listener, View v, JoinPoint joinPoint) {
      // The button is turned off first, so rapid taps cannot use several props or start several
      // ads.
      listener.activity.mHintProp.setEnabled(false);
      SoundManager.getSoundManager().playClickEnter();
      // re-enable the hint button after a short delay
      listener.activity.mHintProp.postDelayed(new HintPropEnableTask(listener), 800L);
      // Read before the branch, so a count of 0 or below takes the reward-video path.
      int propCount = GamePropsCountHelper.getInstance().getPropStorage(1);
      // If a prop is held, it fills an answer and uses the prop only when the manager exists.
      // Otherwise the reward video is shown, and its close callback grants one prop.
      if(propCount > 0) {
         // If a prop is held but there is no game manager, only the lockout and the sound happen:
         // no prop is spent and no stat is recorded.
         if(listener.activity.mGameManager != null) {
            listener.activity.mGameManager.fillAnswer();
            // The prop is spent after fillAnswer, then renderHintProp redraws the button so its
            // shown count matches the new storage.
            GamePropsCountHelper.getInstance().useOneProp(1);
            listener.activity.renderHintProp();
            StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_hint_prop_use", Integer.valueOf(1));
         }
      } else {
         // No prop is spent on this path; the hint button itself is the view passed to the ad
         // call.
         listener.activity.mVideoAdHelper.startRewardAD(listener.activity.mHintProp, null);
         StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_hint_prop_ad", Integer.valueOf(1));
      }

   }
}
