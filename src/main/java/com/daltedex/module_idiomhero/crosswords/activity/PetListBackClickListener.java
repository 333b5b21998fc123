/*
 * Closes the pet list screen when its back button is tapped. One listener is bound to one
 * PetListActivity. onClick builds a join point from the static part made at class load, wraps
 * this, the view and the join point in a closure, and passes it to the tracer object's a method.
 * The closure's run then calls handleClick, which ignores the view and join point it receives.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Back button listener: plays the click sound, records the tap and closes the pet list.
 */
class PetListBackClickListener implements View.OnClickListener
{
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * The screen to finish; the same object is used for every click.
     */
    final PetListActivity activity;

    static {
        // The join point info is built once per class, before any click happens.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("PetListActivity.java", PetListBackClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.PetListActivity$2",
                "android.view.View", "v", "", "void"), 108);
    }
    
    PetListBackClickListener(final PetListActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishing is the last step, so the sound and the stat are recorded first.
     */
    static final void handleClick(final PetListBackClickListener clickListener, final View view, final JoinPoint joinPoint) {
        SoundManager.getSoundManager().playClickEnter();
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_petlist_back_click", 1);
        clickListener.activity.finish();
    }
    
    // The click is routed through the autotrack tracer aspect before handleClick runs.
    @Override
    public void onClick(final View view) {
        // A fresh join point is made per click from the shared static part, with this as both this
        // and target and the view as the argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] state = {this, view, joinPoint};
        tracer.a(new PetListBackClickListener$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }
}
