/*
 * Created by LotteryTaskExchangeClickListener when a task tap finds no HP or no network. Once the
 * AddHpDialog video closes, it retries that tap's HP spend.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.module_idiomhero.crosswords.dialog.AddHpDialog;

/**
 * After the video ad closes, grants HP and retries the consume for the next level.
 */
class LotteryTaskAddHpCallback implements AddHpDialog.AdCloseCallback {
    final LotteryTaskExchangeClickListener outer;
    /**
     * The tapped task button, passed on to consumeHP so the retry uses the same view as the
     * original tap.
     */
    final View view;

    LotteryTaskAddHpCallback(LotteryTaskExchangeClickListener listener, View view) {
        this.outer = listener;
        this.view = view;
    }

    public void onVideoClosed() {
        // HP is added before consuming, so the retry has points to spend. Example: from level 3, 2
        // HP are added and then consumeHP gets 4.
        this.outer.activity.addUserHp(2);
        this.outer.activity.consumeHP(this.outer.activity.mCurrentLevel + 1, this.view);
    }

    /**
     * An ad error grants nothing and does not retry.
     */
    public void onError() {
    }
}
