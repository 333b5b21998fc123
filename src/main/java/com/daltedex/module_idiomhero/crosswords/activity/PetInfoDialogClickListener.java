/*
 * Handles taps inside the pet info dialog for one PetBean. onClick builds a join point from the
 * static part made at class load, packs this, the view and the join point into a closure, and
 * passes the closure to the tracer object's a method. When the closure runs, handleClick plays the
 * click sound. For the unlock button it asks the owning PetListActivity to unlock the pet, and it
 * records stats for the unlock and close buttons.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.pet.datasource.PetBean;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Click listener for the pet info dialog, bound to the pet that the dialog shows.
 */
class PetInfoDialogClickListener implements View.OnClickListener
{
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * The list-item listener that created this one. handleClick reaches the activity through it,
     * so the dialog acts on the same PetListActivity as the list.
     */
    final PetListItemListener listener;
    final PetBean bean;

    static {
        // The join point info is built once per class, before any click happens.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("PetListActivity.java", PetInfoDialogClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.PetListActivity$1$1",
                "android.view.View", "v", "", "void"), 75);
    }

    PetInfoDialogClickListener(final PetListItemListener listener, final PetBean bean) {
        this.listener = listener;
        this.bean = bean;
    }

    /**
     * Only the unlock and close ids are acted on; any other view just plays the click sound.
     */
    static final void handleClick(final PetInfoDialogClickListener clickListener, final View view, final JoinPoint joinPoint) {
        SoundManager.getSoundManager().playClickEnter();
        // The two checks are separate ifs, but a view has a single id, so a click takes at most
        // one branch.
        if (view.getId() == R.id.img_unlock) {
            // The pet id goes to the server as a decimal string.
            clickListener.listener.activity.unlockPet(String.valueOf(clickListener.bean.getPet_id()));
            StatRecorder.record(StatConstants.MATRIX_PATH, "key_petdialog_unlock_click", 1);
        }
        if (view.getId() == R.id.close) {
            StatRecorder.record(StatConstants.MATRIX_PATH, "key_petdialog_close_click", 1);
        }
    }

    // The click is routed through the autotrack tracer aspect before handleClick runs.
    @Override
    public void onClick(final View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] state = {this, view, joinPoint};
        // The same number is passed by every click wrapper in these files.
        tracer.a(new PetInfoDialogClickListener$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }
}
