package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.a.b.b;
import org.aspectj.lang.a;

class HomeFragment$16 implements View.OnClickListener {
    private static a.a_2 ajc$tjp_0 = null;
    final HomeFragment this$0;

    static {
        ajc$preClinit();
    }

    HomeFragment$16(HomeFragment fragment) {
        this.this$0 = fragment;
    }

    private static void ajc$preClinit() {
        b factory = new b("HomeFragment.java", HomeFragment$16.class);
        ajc$tjp_0 = factory.a("method-execution", factory.a("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$16", "android.view.View", "view", "", "void"), 570);
    }

    @Override
    public void onClick(View view) {
        a joinPoint = b.a(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The tracing aspect runs onClick_aroundBody0 through the closure
        tracer.a(new HomeFragment$16$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(HomeFragment$16 listener, View view, a joinPoint) {
        // Shares its handler with the other guess entry listener; each view has its own traced
        // join point.
        listener.this$0.mGuessEntryClick();
    }
}
