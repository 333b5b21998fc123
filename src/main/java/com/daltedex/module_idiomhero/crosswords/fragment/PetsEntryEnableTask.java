/*
 * Runnable that ends the 800 ms lock set by PetsEntryClickListener by re-enabling the fragment's
 * mPetsEntry view.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import com.daltedex.module_idiomhero.utils.ContextUtil;

class PetsEntryEnableTask implements Runnable {
    /**
     * Used only to reach homeFragment; if the activity is gone, mPetsEntry stays disabled.
     */
    final PetsEntryClickListener petsEntryClickListener;

    PetsEntryEnableTask(PetsEntryClickListener listener) {
        this.petsEntryClickListener = listener;
    }

    @Override
    public void run() {
        // The delayed callback can outlive the activity; re-enable only while it is alive.
        if (ContextUtil.activityIsAlive(this.petsEntryClickListener.homeFragment.getActivity())) {
            this.petsEntryClickListener.homeFragment.mPetsEntry.setEnabled(true);
        }
    }
}
