/*
 * Fills the result page's info flow slot with the first ad from the presenter's list. It shows the
 * container and the ad tag, starts the flashing drawable, loads or clears the image, and wires the
 * click listeners and a size. It then hands the view to the presenter for display and exposure
 * reporting. A null or empty list hides the container.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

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
import com.daltedex.permission.utils.ScreenSizeUtil;

import java.util.List;

class AdRenderer implements IAdView {

    final GameDoneActivity activity;

    AdRenderer(GameDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void renderAd(List<AD> list) {
        // The ad load may finish after the page has closed, so no view is touched once the
        // activity is no longer alive.
        if (!ContextUtil.activityIsAlive(activity)) {
            return;
        }

        if (list != null && list.size() > 0) {
            AD ad = list.get(0);
            activity.mInfoFlowContainer.setVisibility(View.VISIBLE);
            if (ad.isExpress()) {
                activity.mIvAdTag.setVisibility(View.GONE);
            } else {
                activity.mIvAdTag.setVisibility(View.VISIBLE);
            }
            activity.mAdLottie.setVisibility(View.VISIBLE);
            Glide.with(BaseUtil.getAppContext()).load(Integer.valueOf(R.drawable.guanggaoshanshuo)).into(activity.mAdLottie);

            // Type 1 ads leave mInfoFlowView with no drawable. Other types load their image URL on
            // the UI thread through AdImageLoader.
            if (ad.getType() != 1) {
                UiThreadExecutor.execute(new AdImageLoader(this, ad));
            } else {
                activity.mInfoFlowView.setImageDrawable(null);
            }

            activity.mAdView.setOnClickListener(new AdClickListener(this, ad));
            // The box is 16:9 and 50dp narrower than the screen. For example, on a 1080 px screen
            // where 50dp is 150 px, the width is 930 and the height is 930*9/16 = 523 after
            // truncation.
            int width = ScreenSizeUtil.getScreenSize().widthPixels - DimentionUtil.dp2px(50);
            int height = (int) (width * 9 / 16f);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            activity.streamPresenter.showNativeAd(activity.mAdView, lp, ad,new GdtAdClickListener(this, ad));
            activity.streamPresenter.onNativeExposed(activity.mAdView, ad);
        } else {
            activity.mInfoFlowContainer.setVisibility(View.GONE);
        }
    }
}
