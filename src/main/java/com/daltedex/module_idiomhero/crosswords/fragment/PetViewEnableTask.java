package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.daltedex.module_idiomhero.utils.ContextUtil;

class PetViewEnableTask implements Runnable
{
    final /* synthetic */ MyPetsClickListener this$0;
    final /* synthetic */ View val$v;
    
    PetViewEnableTask(final MyPetsClickListener this$0, final View val$v) {
        this.this$0 = this$0;
        this.val$v = val$v;
    }
    
    @Override
    public void run() {
        // The delayed re-enable runs only while the activity is alive, so no detached view is
        // touched after it is gone.
        if (ContextUtil.activityIsAlive(this.this$0.this$0.getActivity())) {
            this.val$v.setEnabled(true);
        }
    }
}
