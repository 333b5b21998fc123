/*
 * Reacts to the icon ad loaded by the activity's InfoFlowAdHelper. A video result hides the icon
 * slot. An image result shows the slot, loads the icon into mIconAdImage, binds a
 * LotteryIconAdClickListener for that ad and reports exposure. Both paths touch views only after
 * ContextUtil.activityIsAlive passes.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.daltedex.ads.platform.AD;
import com.daltedex.module_idiomhero.commercial.InfoFlowAdHelper;
import com.daltedex.module_idiomhero.utils.ContextUtil;

/**
 * Ad callback that shows or hides the icon ad container.
 */
class LotteryIconAdCallback implements InfoFlowAdHelper.ICallback {
    /**
     * The activity whose icon ad views and helper every callback updates.
     */
    final LotteryActivity activity;

    LotteryIconAdCallback(LotteryActivity lotteryActivity) {
        this.activity = lotteryActivity;
    }

    /**
     * A video result hides the icon slot (8 is View.GONE); the guard skips callbacks after the
     * activity has died.
     */
    public void onVideoSuccess(AD ad, View contentView) {
        if (ContextUtil.activityIsAlive(this.activity)) {
            this.activity.mIconAdContainer.setVisibility(8);
        }
    }

    /**
     * An image result shows the slot (0 is View.VISIBLE), loads the icon with Glide and binds
     * click and exposure to this ad.
     */
    public void onImageSuccess(AD ad) {
        if (ContextUtil.activityIsAlive(this.activity)) {
            this.activity.mIconAdContainer.setVisibility(0);
            Glide.with(this.activity).load(ad.getIconUrl()).into(this.activity.mIconAdImage);
            // A new listener replaces the old one, so clicks always report the latest ad.
            this.activity.mIconAdContainer.setOnClickListener(new LotteryIconAdClickListener(this, ad));
            // Exposure is reported after the container is made visible and bound, on the same
            // container the click listener later reports.
            this.activity.mIconAdHelper.expose(this.activity.mIconAdContainer, ad);
        }
    }
}
