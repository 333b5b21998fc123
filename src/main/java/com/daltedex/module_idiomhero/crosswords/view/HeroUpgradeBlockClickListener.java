/*
 * Click listener whose body is empty. onClick still builds a join point and passes a
 * HeroUpgradeBlockClickListener$AjcClosure1 to b.a().a, but onClick_aroundBody0 reads nothing and
 * changes nothing. Setting any OnClickListener makes an Android view clickable, so the view it is
 * set on consumes the taps it receives; that is the only effect the shown code has.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Overlay-wide click listener whose body does nothing; it exists only to absorb taps.
 */
class HeroUpgradeBlockClickListener
  implements View.OnClickListener
{
  /**
   * Set once by ajc$preClinit from the static block.
   */
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  /**
   * Stored by the constructor but never read, because the body uses no state.
   */
  final HeroLevelUpgradeView heroLevelUpgradeView;

  static
  {
    ajc$preClinit();
  }

  private static void ajc$preClinit()
  {
    Factory factory;
    // Join point describing the onClick execution, built once when the class loads and reused on
    // every click.
    ajc$tjp_0 = (factory = new Factory("HeroLevelUpgradeView.java", HeroUpgradeBlockClickListener.class))
        .makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.view.HeroLevelUpgradeView$1",
        "android.view.View", "v", "", "void"), 51);
  }

  HeroUpgradeBlockClickListener(HeroLevelUpgradeView upgradeView)
  {
    heroLevelUpgradeView = upgradeView;
  }
  
  // Routes the click through the autotrack tracer before running the body.
  @Override
  public void onClick(View view)
  {
    // The join point records this listener as this and target, with the clicked view as its single
    // argument.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
    com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
    // The order listener, view, join point must match the casts in the closure's run.
    Object[] args = { this, view, joinPoint };
    // The tracer receives the closure and is expected to run onClick_aroundBody0; the body runs
    // only through it.
    tracer.a(new HeroUpgradeBlockClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
  }

  // Swallows clicks on the overlay so they don't reach the views beneath it.
  static final void onClick_aroundBody0(HeroUpgradeBlockClickListener listener, View view, JoinPoint joinPoint) {}
}
