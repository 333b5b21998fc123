/*
 * Fills the tip dialog's info-flow ad area when an ad request delivers results. renderAd returns
 * early unless the activity is alive and the dialog is showing. It then uses the first ad to show
 * the container, set the tag and animated marker, load or clear the image, and attach click
 * reporting. Finally streamPresenter shows the ad in mAdView and exposure is reported, with the
 * helper listeners and loader reaching the dialog through this renderer's dialog field.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.baseutil.thread.UiThreadExecutor;
import com.daltedex.dialer.commercial.DimentionUtil;
import com.daltedex.dialer.commercial.strategy.interfaces.IAdView;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.utils.ContextUtil;

import java.util.List;

/**
 * Holds only the owning dialog and reads every view from it on each call, so no view is kept
 * between renders.
 */
class LotteryTipAdRenderer implements IAdView {
    final LotteryTipDialog dialog;

    LotteryTipAdRenderer(LotteryTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void renderAd(List<AD> ads) {
        // Results that arrive after the activity has died or the dialog was dismissed are dropped,
        // so a closed dialog's views are never touched.
        if (!ContextUtil.activityIsAlive(dialog.mContext)) {
            return;
        }
        if (!dialog.isShowing()) {
            return;
        }

        // A null or empty list leaves the ad container as laid out. Only the first ad is used.
        if (ads != null && ads.size() > 0) {
            final AD ad = ads.get(0);
            dialog.mInfoFlowContainer.setVisibility(View.VISIBLE);
            // Express ads hide the ad tag and the animated marker; all other ads show both.
            if (ad.isExpress()) {
                dialog.mIvAdTag.setVisibility(View.GONE);
                dialog.mAdLottie.setVisibility(View.GONE);
            } else {
                dialog.mIvAdTag.setVisibility(View.VISIBLE);
                dialog.mAdLottie.setVisibility(View.VISIBLE);
                // The marker drawable is loaded with the app context, not the dialog's mContext
                // used by the image loader.
                Glide.with(BaseUtil.getAppContext()).load(Integer.valueOf(R.drawable.guanggaoshanshuo)).into(dialog.mAdLottie);
            }
            // Type 1 clears mInfoFlowView instead of loading an image. Other types load the image
            // URL on the UI thread.
            if (ad.getType() != 1) {
                UiThreadExecutor.execute(new LotteryTipAdImageLoader(this, ad));
            } else {
                dialog.mInfoFlowView.setImageDrawable(null);
            }
            // A new listener replaces any earlier one on mAdView, binding clicks to this ad.
            dialog.mAdView.setOnClickListener(new LotteryTipAdClickListener(this, ad));

            int width = DimentionUtil.dp2px(254);
            // Integer division truncates. At density 3, 254 dp is 762 px and the height is 762 * 9
            // / 16 = 428 px.
            int height = width * 9 / 16;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            // mAdView is the view that got the click listener above; the Gdt listener covers
            // clicks the ad reports itself.
            dialog.streamPresenter.showNativeAd(dialog.mAdView, layoutParams, ad, new LotteryTipAdGdtListener(this, ad));
            // Exposure is reported right after showNativeAd, on the same mAdView and ad.
            dialog.streamPresenter.onNativeExposed(dialog.mAdView, ad);
        }
    }
}
