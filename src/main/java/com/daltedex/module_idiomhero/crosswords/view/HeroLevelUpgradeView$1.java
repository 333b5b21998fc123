package com.daltedex.module_idiomhero.crosswords.view;

import android.view.View;

import org.aspectj.a.b.b;
import org.aspectj.lang.a;

/**
 * Overlay-wide click listener whose body does nothing; it exists only to absorb taps.
 */
class HeroLevelUpgradeView$1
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
    // Join point describing the onClick execution, built once when the class loads and reused on
    // every click.
    ajc$tjp_0 = (factory = new b("HeroLevelUpgradeView.java", HeroLevelUpgradeView$1.class))
        .a("method-execution",
        factory.a("1", "onClick", "com.daltedex.module_idiomhero.crosswords.view.HeroLevelUpgradeView$1",
        "android.view.View", "v", "", "void"), 51);
  }

  HeroLevelUpgradeView$1(HeroLevelUpgradeView upgradeView)
  {
    this$0 = upgradeView;
  }
  
  // Routes the click through the autotrack tracer before running the body.
  @Override
  public void onClick(View view)
  {
    a joinPoint = b.a(ajc$tjp_0, this, this, view);
    com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
    Object[] args = { this, view, joinPoint };
    // The tracer receives the closure and is expected to run onClick_aroundBody0; the body runs
    // only through it.
    tracer.a(new HeroLevelUpgradeView$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
  }

  // Swallows clicks on the overlay so they don't reach the views beneath it.
  static final void onClick_aroundBody0(HeroLevelUpgradeView$1 listener, View view, a joinPoint) {}
}
