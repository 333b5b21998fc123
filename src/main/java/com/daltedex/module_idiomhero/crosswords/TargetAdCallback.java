/*
 * Fills the target dialog's ad views once an ad loads, whether it is a feed video ad or an image
 * ad. Each path shows the container and indicator, binds a new click listener to the container,
 * and reports exposure through InfoFlowAdHelper. Exposure is reported on the same view the
 * listener later clicks on: adView for feed ads, infoFlowView for image ads. The listeners read
 * the helper and views back through this object's fields.
 */
package com.daltedex.module_idiomhero.crosswords;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.InfoFlowAdHelper;
import com.daltedex.module_idiomhero.utils.ContextUtil;

/**
 * Ad callback for the target dialog. It holds the dialog's views and fills them when an ad loads,
 * doing nothing once the activity has died.
 */
final class TargetAdCallback implements InfoFlowAdHelper.ICallback {
    /**
     * Checked before any view is touched, so once the activity is gone a late ad result changes
     * nothing.
     */
    final Activity activity;
    final ConstraintLayout infoFlowContainer;
    final ImageView adLottie;
    /**
     * Frame that receives the feed ad's view; exposure and video clicks are both reported on it.
     */
    final FrameLayout adView;
    final TextView adTv;
    /**
     * Shared with both click listeners, which call click() on it with the same view that exposure
     * used.
     */
    final InfoFlowAdHelper infoFlowAdHelper;
    final ImageView infoFlowView;

    /**
     * Parameters map by position: imageView is the indicator and imageView2 is the image ad
     * target. Swapping them would put the ad image in the indicator slot.
     */
    TargetAdCallback(Activity activity, ConstraintLayout constraintLayout, ImageView imageView, FrameLayout frameLayout, TextView textView, InfoFlowAdHelper infoFlowAdHelper, ImageView imageView2) {
        this.activity = activity;
        this.infoFlowContainer = constraintLayout;
        this.adLottie = imageView;
        this.adView = frameLayout;
        this.adTv = textView;
        this.infoFlowAdHelper = infoFlowAdHelper;
        this.infoFlowView = imageView2;
    }

    @Override
    public void onVideoSuccess(final AD ad, View videoView) {
        // Only a TTFeedAd whose type is 1 is embedded; any other video ad still makes the
        // container and indicator visible but leaves them without content or a click listener.
        if (ContextUtil.activityIsAlive(this.activity)) {
            this.infoFlowContainer.setVisibility(View.VISIBLE);
            this.adLottie.setVisibility(View.VISIBLE);
            Glide.with(BaseUtil.getAppContext()).load(Integer.valueOf(R.drawable.guanggaoshanshuo)).into(this.adLottie);
            if ((ad.getRaw() instanceof TTFeedAd) && ad.getType() == 1) {
                this.adView.setVisibility(View.VISIBLE);
                TTFeedAd raw = (TTFeedAd) ad.getRaw();
                // The feed view may still be attached to a previous container.
                ViewParent parent = raw.getAdView().getParent();
                if ((parent instanceof ViewGroup) && parent != null) {
                    ((ViewGroup) parent).removeView(raw.getAdView());
                }
                // Old children are cleared so only one ad view is ever inside the frame.
                this.adView.removeAllViews();
                this.adView.addView(raw.getAdView());
                // The title comes from the raw feed ad here, while the image path uses
                // AD.getTitle().
                this.adTv.setText(raw.getTitle());
                // Setting a listener replaces any earlier one, so after a second load the
                // container reports the newer ad.
                this.infoFlowContainer.setOnClickListener(new TargetAdVideoClickListener(TargetAdCallback.this, ad));
                // Exposure is reported with the same view that the click is later reported on.
                this.infoFlowAdHelper.expose(this.adView, ad);
            }
        }
    }

    @Override
    public void onImageSuccess(final AD ad) {
        // The image load is tied to the activity, while the indicator image uses the app context.
        if (ContextUtil.activityIsAlive(this.activity)) {
            this.infoFlowContainer.setVisibility(View.VISIBLE);
            this.adLottie.setVisibility(View.VISIBLE);
            Glide.with(BaseUtil.getAppContext()).load(Integer.valueOf(R.drawable.guanggaoshanshuo)).into(this.adLottie);
            Glide.with(this.activity).load(ad.getImageUrl()).into(this.infoFlowView);
            this.adTv.setText(ad.getTitle());
            this.infoFlowView.setVisibility(View.VISIBLE);
            this.infoFlowContainer.setOnClickListener(new TargetAdImageClickListener(TargetAdCallback.this, ad));
            // This is the view TargetAdImageClickListener passes to click(), so exposure and click
            // name the same view.
            this.infoFlowAdHelper.expose(this.infoFlowView, ad);
        }
    }
}
