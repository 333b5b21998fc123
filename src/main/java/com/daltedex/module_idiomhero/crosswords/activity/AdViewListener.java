/*
 * Receives fetched ads from the activity's ad presenter and draws the first one into the
 * activity's ad area. If nothing came back, it hides that area instead. It sets package-visible
 * views on GuessDoneActivity and attaches an image loader and a click listener. It then asks the
 * presenter to show the ad and to record its exposure.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.base.baseutil.thread.UiThreadExecutor;
import com.daltedex.dialer.commercial.strategy.interfaces.IAdView;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.permission.utils.ScreenSizeUtil;

import java.util.List;

class AdViewListener implements IAdView {
    final GuessDoneActivity activity;

    AdViewListener(GuessDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void renderAd(List<AD> ads) {
        // Ads can arrive after the activity is gone, so its views are left alone in that case.
        if (!ContextUtil.activityIsAlive(activity)) {
            return;
        }

        if (null == ads || ads.size() <= 0) {
            activity.mInfoFlowContainer.setVisibility(View.GONE);
            return;
        }
        final AD ad = ads.get(0);
        activity.mInfoFlowContainer.setVisibility(View.VISIBLE);
        if (ad.isExpress()) {
            activity.mIvAdTag.setVisibility(View.GONE);
        } else {
            activity.mIvAdTag.setVisibility(View.VISIBLE);
        }

        if (ad.getType() != 1) {
            UiThreadExecutor.execute(new GuessDoneAdImageLoader(this, ad));
        } else {
            activity.mInfoFlowView.setImageDrawable(null);
        }
        activity.mAdView.setOnClickListener(new GuessDoneAdClickListener(this, ad));
        int width = ScreenSizeUtil.getScreenSize().widthPixels;
        // The box is 16:9 across the screen. For example, a width of 1080 px gives 1080*9/16 = 607
        // px after integer division.
        int height = width * 9 / 16;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        activity.streamPresenter.showNativeAd(activity.mAdView, layoutParams, ad, new AdGdtListener(this, ad));
        activity.streamPresenter.onNativeExposed(activity.mAdView, ad);
    }
}
