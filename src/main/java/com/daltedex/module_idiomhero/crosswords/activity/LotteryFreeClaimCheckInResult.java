/*
 * Receives the outcome of the CheckInUtil.checkIn call started by the free-claim click listener.
 * On success it grants one lottery chance through that listener's activity. Every piece of state
 * it changes lives on that activity, reached through the stored listener.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.widget.Toast;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.utils.CheckInUtil;

/**
 * Check-in result handler; a failed check-in leaves count and button unchanged.
 */
class LotteryFreeClaimCheckInResult implements CheckInUtil.IOnCheckInResult {
    /**
     * The listener that started the check-in. Its activity field is the only route to the state
     * changed here.
     */
    final LotteryFreeClaimClickListener outer;

    LotteryFreeClaimCheckInResult(LotteryFreeClaimClickListener listener) {
        this.outer = listener;
    }

    public void onResponse(boolean success) {
        // On success: add one chance, persist the count under "have_exchange_count", update the
        // wheel, and disable the button so it cannot be claimed again.
        if (success) {
            LotteryActivity lotteryActivity = this.outer.activity;
            lotteryActivity.haveExchangeCount = lotteryActivity.haveExchangeCount + 1;
            // The 0 duration is Toast.LENGTH_SHORT.
            Toast.makeText(this.outer.activity, "收获1次抽手机机会", 0).show();
            // Saves the count after the increment so the stored value matches the one shown.
            PrefUtil.setKey("have_exchange_count", this.outer.activity.haveExchangeCount);
            this.outer.activity.luckPan.updateActionButton(this.outer.activity.haveExchangeCount);
            // The new label no longer equals "领取", so the click handler's text check also blocks
            // repeat claims.
            this.outer.activity.btnCheckInExTicket.setText("已领取");
            this.outer.activity.btnCheckInExTicket.setEnabled(false);
        }
    }
}
