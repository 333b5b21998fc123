package com.daltedex.module_idiomhero.crosswords.view;

import android.view.View;
import android.view.ViewGroup;

import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.a.b.b;
import org.aspectj.lang.a;

/**
 * Go button handler that closes the overlay.
 */
class HeroLevelUpgradeView$4
  implements View.OnClickListener
{
  private static a.a_2 ajc$tjp_0 = null;
  final HeroLevelUpgradeView this$0;

  static
  {
    ajc$preClinit();
  }

  private static void ajc$preClinit()
  {
    b factory;
    // Join point for this onClick, created once per class load.
    ajc$tjp_0 = (factory = new b("HeroLevelUpgradeView.java", HeroLevelUpgradeView$4.class))
        .a("method-execution",
        factory.a("1", "onClick", "com.daltedex.module_idiomhero.crosswords.view.HeroLevelUpgradeView$4",
        "android.view.View", "v", "", "void"), 125);
  }

  HeroLevelUpgradeView$4(HeroLevelUpgradeView upgradeView)
  {
    this$0 = upgradeView;
  }

  static final void onClick_aroundBody0(HeroLevelUpgradeView$4 listener, View view, a joinPoint)
  {
    // Resetting before removal leaves the overlay in its hidden start state, ready for the next
    // playAnimation.
    SoundManager.getSoundManager().playClickEnter();
    listener.this$0.resetData();
    ((ViewGroup) listener.this$0.mActivity.findViewById(android.R.id.content)).removeView(listener.this$0);
  }
  
  // Routes the click through the autotrack tracer before running the body.
  @Override
  public void onClick(View view)
  {
    a joinPoint = b.a(ajc$tjp_0, this, this, view);
    com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
    Object[] args = { this, view, joinPoint };
    // The body runs only via the tracer, which is handed the closure and the join point.
    tracer.a(new HeroLevelUpgradeView$4$AjcClosure1(args).linkClosureAndJoinPoint(69648));
  }
}
