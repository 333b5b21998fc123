/*
 * Handles the coin dialog's action button. onClick routes the click through a closure handed to
 * the tracer object. onClick_aroundBody0 then checks connectivity through the manager's activity
 * and, when connected, starts the reward ad through the manager's mRewardAdHelper, passing the
 * tapped view and null. The action is recorded after either branch.
 */
package com.daltedex.module_idiomhero.crosswords.coin;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Action button click: starts the reward video when online. Once the quota hits 0, updateRewardNum
 * disables this button.
 */
class CoinRewardAdClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final CoinViewManager manager;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("CoinViewManager.java", CoinRewardAdClickListener.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.coin.CoinViewManager$5", "android.view.View", "v", "", "void"), 135);
   }

   CoinRewardAdClickListener(CoinViewManager manager) {
      this.manager = manager;
   }

   /**
    * When offline only a toast is shown, but the action stat is recorded either way.
    */
   static final void onClick_aroundBody0(CoinRewardAdClickListener listener, View view, JoinPoint joinPoint) {
      // The network check uses the manager's activity as its context, so the manager must hold
      // that activity when the button is tapped.
      if (!NetworkUtil.isConnected(listener.manager.mActivity)) {
         ToastUtil.showMessage(listener.manager.mActivity, "网络异常，请重试");
      } else {
         // Only the online branch touches mRewardAdHelper, so the helper is not used when offline.
         listener.manager.mRewardAdHelper.startRewardAD(view, null);
      }

      StatRecorder.record("path_idiomsword_yuanbao", "key_presenter_dialog_action", "1");
   }

   /**
    * The tracer receives a closure over this, the view and the join point, and that closure calls
    * onClick_aroundBody0.
    */
   public void onClick(View view) {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
      Object[] args = new Object[]{this, view, joinPoint};
      tracer.a(new CoinRewardAdClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
   }
}
