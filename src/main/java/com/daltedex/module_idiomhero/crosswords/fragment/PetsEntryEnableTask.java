package com.daltedex.module_idiomhero.crosswords.fragment;

import com.daltedex.module_idiomhero.utils.ContextUtil;

class PetsEntryEnableTask implements Runnable {
    final PetsEntryClickListener this$1;

    PetsEntryEnableTask(PetsEntryClickListener listener) {
        this.this$1 = listener;
    }

    @Override
    public void run() {
        // The delayed callback can outlive the activity; re-enable only while it is alive.
        if (ContextUtil.activityIsAlive(this.this$1.this$0.getActivity())) {
            this.this$1.this$0.mPetsEntry.setEnabled(true);
        }
    }
}
