/*
 * Fills the prize dialog's ad area when an ad request delivers results. renderAd checks the
 * activity and dialog state, takes the first ad, makes the container visible, sets up the overlay
 * and image, and wires click reporting. It then asks the dialog's streamPresenter to show the ad
 * in adView with fixed size params and reports exposure. The click listener, express-ad listener
 * and image loader all reach back through this renderer to its stored views and to the dialog's
 * streamPresenter.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
 * Ad callback that fills the hidden ad area with the first ad received.
 */
class LotteryPrizeAdRenderer implements IAdView {
    final LotteryPrizeDialog lotteryPrizeDialog;
    final ImageView adImage;
    final ImageView adLottie;
    final FrameLayout adView;
    final RelativeLayout adViewContainer;

    /**
     * The first ImageView is stored as adLottie and the second as adImage, so callers must pass
     * them in that order.
     */
    LotteryPrizeAdRenderer(LotteryPrizeDialog lotteryPrizeDialog, RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, FrameLayout frameLayout) {
        this.lotteryPrizeDialog = lotteryPrizeDialog;
        this.adViewContainer = relativeLayout;
        this.adLottie = imageView;
        this.adImage = imageView2;
        this.adView = frameLayout;
    }

    public void renderAd(List<AD> ads) {
        // Nothing is rendered once the host activity is gone, the dialog is not showing, or the
        // list is null or empty.
        if (ContextUtil.activityIsAlive(this.lotteryPrizeDialog.mContext)) {
            if (this.lotteryPrizeDialog.isShowing() && ads != null && ads.size() > 0) {
                // Only the first ad is used; any others are ignored.
                AD ad = (AD) ads.get(0);
                // 0 is View.VISIBLE.
                this.adViewContainer.setVisibility(0);
                // Express ads draw their own content, so the flashing overlay is shown only for
                // other ads.
                if (ad.isExpress()) {
                    // 8 is View.GONE.
                    this.adLottie.setVisibility(8);
                } else {
                    this.adLottie.setVisibility(0);
                    // The overlay drawable is loaded with the app context, not the dialog's
                    // mContext used by the image loader.
                    Glide.with(BaseUtil.getAppContext()).load(Integer.valueOf(R.drawable.guanggaoshanshuo)).into(this.adLottie);
                }
                // Type 1 ads clear the image view; every other type loads the ad image.
                if (ad.getType() != 1) {
                    UiThreadExecutor.execute(new LotteryPrizeAdImageLoader(this, ad));
                } else {
                    // Setting a null drawable removes any image set on the view earlier.
                    this.adImage.setImageDrawable(null);
                }
                this.adView.setOnClickListener(new LotteryPrizeAdClickListener(this, ad));
                // dp2px converts to pixels, so the ad size scales with screen density.
                int adWidth = DimentionUtil.dp2px(254);
                // Height is 9/16 of width, e.g. 254 dp wide gives about 143 dp high.
                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(adWidth, (adWidth * 9) / 16);
                // The ad is shown in adView, the same view that got the click listener above, with
                // an express-ad listener for clicks the ad reports itself.
                this.lotteryPrizeDialog.streamPresenter.showNativeAd(this.adView, adParams, ad, new LotteryPrizeAdGdtListener(this, ad));
                // Exposure is reported right after showing, on the same container view.
                this.lotteryPrizeDialog.streamPresenter.onNativeExposed(this.adView, ad);
            }
        }
    }
}
