/*
 * Handles the skin button on the game screen. The click goes through a closure handed to the
 * object b.a() returns. The body then plays the enter sound, records a stat, and opens either the
 * unlock dialog or the skin picker on GamePlayActivity, depending on a saved flag.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Skin button listener. onClick hands the real work to the tracer, which runs onClick_aroundBody0.
 */
class GamePlaySkinClickListener implements View.OnClickListener {
   /**
    * Set once by ajc$preClinit in the static block and shared by every click.
    */
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   /**
    * The body reads only its mGameManager field, as a null check, and calls its two show methods.
    */
   final GamePlayActivity activity;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory;
      ajc$tjp_0 = (factory = new Factory("GamePlayActivity.java", GamePlaySkinClickListener.class))
            .makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.GamePlayActivity$10",
            "android.view.View", "view", "", "void"), 424);
   }

   GamePlaySkinClickListener(GamePlayActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Builds the join point and a closure with its arguments in the order the closure unpacks
      // them. The tracer then decides when the body runs.
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
      Object[] args = {this, view, joinPoint};
      tracer.a(new GamePlaySkinClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
   }

   /**
    * When skins are still locked, this offers the unlock dialog. Otherwise it opens the skin
    * picker. Nothing opens if the manager is null, for example after destroy or a failed load.
    */
   static final void onClick_aroundBody0(GamePlaySkinClickListener listener, View view, JoinPoint joinPoint) {
      // Sound and stat come before the null check, so they are recorded even when nothing opens.
      SoundManager.getSoundManager().playClickEnter();
      StatRecorder.record("idiomsword_skin", "SKIN_PLAY_ENTRY_CLICK", Integer.valueOf(1));
      if(listener.activity.mGameManager != null) {
         // The flag defaults to true, so if "key_skin_unlock" was never saved the picker opens;
         // only a saved false offers the unlock dialog.
         if(!PrefUtil.getKeyBoolean("key_skin_unlock", true)) {
            listener.activity.showSkinUnlockDialog();
         } else {
            listener.activity.showSkinChangeDialog();
         }
      }

   }
}
