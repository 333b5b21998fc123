/*
 * Runnable posted by MyPetsClickListener that re-enables the view it disabled, first reading the
 * fragment through the listener to check that its activity is alive.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.daltedex.module_idiomhero.utils.ContextUtil;

class PetViewEnableTask implements Runnable
{
    final MyPetsClickListener listener;
    /**
     * The same view that was disabled; if the activity check fails, it stays disabled.
     */
    final View v;
    
    PetViewEnableTask(final MyPetsClickListener listener, final View v) {
        this.listener = listener;
        this.v = v;
    }
    
    @Override
    public void run() {
        // The delayed re-enable runs only while the activity is alive, so no detached view is
        // touched after it is gone.
        if (ContextUtil.activityIsAlive(this.listener.homeFragment.getActivity())) {
            this.v.setEnabled(true);
        }
    }
}
