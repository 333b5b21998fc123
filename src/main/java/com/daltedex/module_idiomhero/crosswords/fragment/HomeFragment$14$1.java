package com.daltedex.module_idiomhero.crosswords.fragment;

import com.daltedex.module_idiomhero.utils.ContextUtil;

class HomeFragment$14$1 implements Runnable {
    final HomeFragment$14 this$1;

    HomeFragment$14$1(HomeFragment$14 listener) {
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
