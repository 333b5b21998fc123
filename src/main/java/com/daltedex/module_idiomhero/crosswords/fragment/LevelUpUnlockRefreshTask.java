package com.daltedex.module_idiomhero.crosswords.fragment;

import com.daltedex.module_idiomhero.utils.ContextUtil;

class LevelUpUnlockRefreshTask implements Runnable {
    final LevelUpUnlockClickListener this$1;

    LevelUpUnlockRefreshTask(LevelUpUnlockClickListener listener) {
        this.this$1 = listener;
    }

    @Override
    public void run() {
        // Runs after a delay, so the activity may be gone; skip the view updates then.
        if (ContextUtil.activityIsAlive(this.this$1.this$0.getActivity())) {
            // Re-enables the unlock button that onClick_aroundBody0 disabled, then reloads the
            // screen data.
            this.this$1.this$0.imgLevelupUnlock.setEnabled(true);
            this.this$1.this$0.setupData();
        }
    }
}
