/*
 * Click handler for the go button of HeroLevelUpgradeView. The click passes through a join point
 * and a HeroUpgradeGoClickListener$AjcClosure1 handed to b.a().a, and the closure's run calls
 * onClick_aroundBody0. That body plays the enter sound, calls resetData on the upgrade view and
 * then removes the view from its activity's android.R.id.content frame. The listener holds the
 * upgrade view, which is the view both reset and removed.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.view.View;
import android.view.ViewGroup;

import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Go button handler that closes the overlay.
 */
class HeroUpgradeGoClickListener
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  /**
   * Set once in the constructor; its mActivity field supplies the content frame used for removal.
   */
  final HeroLevelUpgradeView heroLevelUpgradeView;

  static
  {
    ajc$preClinit();
  }

  private static void ajc$preClinit()
  {
    Factory factory;
    // Join point for this onClick, created once per class load.
    ajc$tjp_0 = (factory = new Factory("HeroLevelUpgradeView.java", HeroUpgradeGoClickListener.class))
        .makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.view.HeroLevelUpgradeView$4",
        "android.view.View", "v", "", "void"), 125);
  }

  HeroUpgradeGoClickListener(HeroLevelUpgradeView upgradeView)
  {
    heroLevelUpgradeView = upgradeView;
  }

  static final void onClick_aroundBody0(HeroUpgradeGoClickListener listener, View view, JoinPoint joinPoint)
  {
    // Resetting before removal leaves the overlay in its hidden start state, ready for the next
    // playAnimation.
    SoundManager.getSoundManager().playClickEnter();
    // The content frame is looked up through mActivity on each click; removeView only detaches the
    // upgrade view when that frame is its direct parent, and otherwise leaves it where it is.
    listener.heroLevelUpgradeView.resetData();
    ((ViewGroup) listener.heroLevelUpgradeView.mActivity.findViewById(android.R.id.content)).removeView(listener.heroLevelUpgradeView);
  }
  
  // Routes the click through the autotrack tracer before running the body.
  @Override
  public void onClick(View view)
  {
    // The join point records this listener as this and target, with the clicked view as its single
    // argument.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
    com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
    // The order listener, view, join point must match the casts in
    // HeroUpgradeGoClickListener$AjcClosure1.run.
    Object[] args = { this, view, joinPoint };
    // The body runs only via the tracer, which is handed the closure and the join point.
    tracer.a(new HeroUpgradeGoClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
  }
}
