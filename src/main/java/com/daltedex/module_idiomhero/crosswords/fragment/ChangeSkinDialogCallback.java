/*
 * Relays ChangeSkinDialogFragment events to the HomeFragment, reached through the entry click
 * listener that created this callback. Dismissal resumes the coin view manager, and a coin request
 * opens its get-coin flow. A closed ad may lead to the lottery access dialog. The entry builds a
 * new callback for every dialog it shows.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import com.daltedex.module_idiomhero.crosswords.utils.LotteryHelper;

class ChangeSkinDialogCallback implements ChangeSkinDialogFragment.CallbackListener {
    final ChangeSkinEntryClickListener changeSkinEntryClickListener;

    ChangeSkinDialogCallback(ChangeSkinEntryClickListener listener) {
        this.changeSkinEntryClickListener = listener;
    }

    @Override // ChangeSkinDialogFragment.CallbackListener
    public void onDialogDismiss() {
        // The coin view manager may be null; resume it only when it exists.
        if (this.changeSkinEntryClickListener.homeFragment.mCoinViewManager != null) {
            this.changeSkinEntryClickListener.homeFragment.mCoinViewManager.resume();
        }
    }

    @Override // ChangeSkinDialogFragment.CallbackListener
    public void onGetCoin() {
        // Same null guard as onDialogDismiss: without a coin view manager the request is dropped.
        if (this.changeSkinEntryClickListener.homeFragment.mCoinViewManager != null) {
            this.changeSkinEntryClickListener.homeFragment.mCoinViewManager.openGetCoin(false);
        }
    }

    @Override // ChangeSkinDialogFragment.CallbackListener
    public void onAdClosed() {
        // 3 is passed both to the check and to the dialog, so the dialog opens only if the helper
        // allows that same type.
        if (LotteryHelper.needShowDialog(3)) {
            this.changeSkinEntryClickListener.homeFragment.showLotteryAccessDialog(3);
        }
    }
}
