/*
 * Handles the home screen's change-skin entry. The work lives in onClick_aroundBody0, which
 * onClick reaches only through an around closure handed to the tracer. The body plays the click
 * sound, then shows either the skin unlock dialog or a fresh ChangeSkinDialogFragment wired to a
 * ChangeSkinDialogCallback. It then updates the entry's red-dot tag from SkinStatusManager, sets
 * SHOW_CHANGE_SKIN_TAG and records a stat.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class ChangeSkinEntryClickListener implements View.OnClickListener
{
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Both this listener and the callback built below read this reference to reach the fragment's
     * level, dialogs and views.
     */
    final HomeFragment homeFragment;
    
    static {
        // Runs ajc$preClinit once at class load, so ajc$tjp_0 is set before any onClick builds a
        // join point.
        ajc$preClinit();
    }
    
    private static void ajc$preClinit() {
        final Factory factory = new Factory("HomeFragment.java", ChangeSkinEntryClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$18", "android.view.View", "v", "", "void"), 586);
    }
    
    ChangeSkinEntryClickListener(final HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
    
    static final void onClick_aroundBody0(final ChangeSkinEntryClickListener changeSkinEntryClickListener, final View view, final org.aspectj.lang.JoinPoint joinPoint) {
        SoundManager.getSoundManager().playClickEnter();
        TLog.i(HomeFragment.class, "click change skin", new Object[0]);
        // The unlock dialog appears only when the stored flag is false and the level is below 5; a
        // missing flag counts as unlocked.
        if (!PrefUtil.getKeyBoolean("key_skin_unlock", true) && changeSkinEntryClickListener.homeFragment.currentLevel < 5) {
            // Example: a flag stored as false with currentLevel 3 reaches here. The same flag at
            // level 5, or a true flag at any level, goes to the skin dialog instead.
            changeSkinEntryClickListener.homeFragment.showSkinUnlockDialog();
        }
        else {
            // A new fragment and callback are built on every click; the callback reaches back to
            // homeFragment through this listener.
            final ChangeSkinDialogFragment instance = ChangeSkinDialogFragment.newInstance(0);
            instance.setCallbackListener(new ChangeSkinDialogCallback(changeSkinEntryClickListener));
            instance.show(changeSkinEntryClickListener.homeFragment.getFragmentManager(), "ChangeSkinDialogFragment");
        }
        // The tag is refreshed on every click, whichever dialog was shown, so it follows the skin
        // status read at this moment.
        if (SkinStatusManager.getInstance().getAllUnlocked()) {
            // 8 is View.GONE, and the 0 used below is View.VISIBLE.
            changeSkinEntryClickListener.homeFragment.mIconTag.setVisibility(8);
        }
        else {
            changeSkinEntryClickListener.homeFragment.mIconTag.setImageResource(R.drawable.idiom_red_dot);
            changeSkinEntryClickListener.homeFragment.mIconTag.setVisibility(0);
        }
        // This is written after the dialog is shown, so it marks that the entry has been opened.
        PrefUtil.setKey("SHOW_CHANGE_SKIN_TAG", true);
        StatRecorder.record("idiomsword_skin", "SKIN_HOME_ENTRY_CLICK", 1);
    }
    
    @Override
    public void onClick(final View view) {
        // the click is routed through the tracking aspect, which runs onClick_aroundBody0
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b.a().a(new ChangeSkinEntryClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
