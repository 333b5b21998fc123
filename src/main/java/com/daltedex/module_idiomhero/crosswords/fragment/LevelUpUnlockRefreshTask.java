/*
 * Runnable that, when run, checks that the host fragment's activity is still alive and, if so,
 * re-enables the fragment's imgLevelupUnlock view and calls its setupData, reaching the fragment
 * through the listener it was built with.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import com.daltedex.module_idiomhero.utils.ContextUtil;

class LevelUpUnlockRefreshTask implements Runnable {
    /**
     * Read only to reach homeFragment; nothing on the listener itself is called.
     */
    final LevelUpUnlockClickListener levelUpUnlockClickListener;

    LevelUpUnlockRefreshTask(LevelUpUnlockClickListener listener) {
        this.levelUpUnlockClickListener = listener;
    }

    @Override
    public void run() {
        // Runs after a delay, so the activity may be gone; skip the view updates then.
        if (ContextUtil.activityIsAlive(this.levelUpUnlockClickListener.homeFragment.getActivity())) {
            // Re-enables the unlock button that onClick_aroundBody0 disabled, then reloads the
            // screen data.
            this.levelUpUnlockClickListener.homeFragment.imgLevelupUnlock.setEnabled(true);
            this.levelUpUnlockClickListener.homeFragment.setupData();
        }
    }
}
