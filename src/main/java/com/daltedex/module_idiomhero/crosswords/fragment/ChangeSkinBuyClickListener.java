/*
 * Click listener for the skin dialog's buy button. Its real work, calling coinBuy on the owning
 * ChangeSkinDialogFragment, sits in onClick_aroundBody0. onClick builds a join point from the
 * static part prepared at class load, packs itself, the view and that join point into a closure,
 * and passes the closure to the tracer. The body therefore runs only through the closure's run.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Click listener for the buy button; tracing wraps it and the body forwards to coinBuy on the
 * owning fragment.
 */
class ChangeSkinBuyClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ChangeSkinDialogFragment owner;

    static {
        // Runs once at class load, so ajc$tjp_0 is already set when onClick first builds a join
        // point from it.
        ajc$preClinit();
    }

    // Join point describing onClick for the tracing aspect.
    private static void ajc$preClinit() {
        // The join point carries the source position reported to the tracing aspect.
        Factory factory = new Factory("ChangeSkinDialogFragment.java", ChangeSkinBuyClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.ChangeSkinDialogFragment$1",
                        "android.view.View", "v", "", "void"), 155);
    }

    ChangeSkinBuyClickListener(ChangeSkinDialogFragment fragment) {
        this.owner = fragment;
    }

    static final void onClick_aroundBody0(ChangeSkinBuyClickListener listener, View view, JoinPoint joinPoint) {
        // The view and joinPoint arguments are unused; the body depends only on owner.
        listener.owner.coinBuy();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP( ajc$tjp_0, this, this, view );
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] state = new Object[]{this, view, joinPoint};
        // The same flag value is used in the fragment's own onClick, so both clicks are traced
        // alike.
        tracer.a( new ChangeSkinBuyClickListener$AjcClosure1( state ).linkClosureAndJoinPoint( 69648 ) );
    }
}
