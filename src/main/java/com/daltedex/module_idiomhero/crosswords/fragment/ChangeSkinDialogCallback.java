package com.daltedex.module_idiomhero.crosswords.fragment;

import com.daltedex.module_idiomhero.crosswords.utils.LotteryHelper;

class ChangeSkinDialogCallback implements ChangeSkinDialogFragment.CallbackListener {
    final ChangeSkinEntryClickListener this$1;

    ChangeSkinDialogCallback(ChangeSkinEntryClickListener listener) {
        this.this$1 = listener;
    }

    @Override // ChangeSkinDialogFragment.CallbackListener
    public void onDialogDismiss() {
        // The coin view manager may be null; resume it only when it exists.
        if (this.this$1.this$0.mCoinViewManager != null) {
            this.this$1.this$0.mCoinViewManager.resume();
        }
    }

    @Override // ChangeSkinDialogFragment.CallbackListener
    public void onGetCoin() {
        if (this.this$1.this$0.mCoinViewManager != null) {
            this.this$1.this$0.mCoinViewManager.openGetCoin(false);
        }
    }

    @Override // ChangeSkinDialogFragment.CallbackListener
    public void onAdClosed() {
        // 3 is passed both to the check and to the dialog, so the dialog opens only if the helper
        // allows that same type.
        if (LotteryHelper.needShowDialog(3)) {
            this.this$1.this$0.showLotteryAccessDialog(3);
        }
    }
}
