/*
 * Fills the bottom banner ad views when the InfoFlowAdHelper reports a loaded ad. There is one
 * path for video ads and one for image ads. Both paths return early once the activity is no longer
 * alive, show the label, title and text, and set a click listener on bannerADContainer that
 * reports clicks back through bannerAdHelper. Both then call expose on the container. The video
 * path shows adVideo and hides adImage, and the image path does the reverse and loads the image
 * URL into adImage with Glide.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.daltedex.ads.platform.AD;
import com.daltedex.module_idiomhero.commercial.InfoFlowAdHelper;
import com.daltedex.module_idiomhero.utils.ContextUtil;

class BannerAdCallback implements InfoFlowAdHelper.ICallback {
    final GuessIdiomActivity activity;
    final TextView adLabel;
    final FrameLayout adVideo;
    final TextView adTitle;
    final TextView adText;
    final ImageView adImage;

    BannerAdCallback(GuessIdiomActivity activity,
                     TextView adLabel,
                     FrameLayout adVideo,
                     TextView adTitle,
                     TextView adText,
                     ImageView adImage) {
        this.activity = activity;
        this.adLabel = adLabel;
        this.adVideo = adVideo;
        this.adTitle = adTitle;
        this.adText = adText;
        this.adImage = adImage;
    }

    @Override
    public void onVideoSuccess(final AD ad, View videoView) {
        if (!ContextUtil.activityIsAlive(activity)) {
            return;
        }
        adLabel.setVisibility(View.VISIBLE);
        adVideo.setVisibility(View.VISIBLE);
        adTitle.setVisibility(View.VISIBLE);
        adText.setVisibility(View.VISIBLE);
        adImage.setVisibility(View.GONE);
        adTitle.setText(ad.getTitle());
        adText.setText(ad.getDesc());
        // Only a TTFeedAd whose getType() is 1 has its view moved into adVideo and gets a click
        // listener and an expose call. Any other video ad leaves adVideo visible with only the
        // title and text set.
        if (ad.getRaw() instanceof TTFeedAd) {
            if (ad.getType() == 1) {
                TTFeedAd raw = (TTFeedAd) ad.getRaw();
                // A View can have only one parent, and addView throws if the child is still
                // attached elsewhere. So the ad view is first removed from any earlier ViewGroup,
                // for example a previous banner refresh.
                ViewParent parent = raw.getAdView().getParent();

                if(parent instanceof ViewGroup){
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(raw.getAdView());
                    }
                }
                // Clears whatever ad view an earlier callback added, so adVideo holds at most this
                // one.
                adVideo.removeAllViews();
                adVideo.addView(raw.getAdView());
                activity.bannerADContainer.setOnClickListener(new BannerAdVideoClickListener(this, ad));
                activity.bannerAdHelper.expose(activity.bannerADContainer, ad);
            }
        }
    }

    @Override
    public void onImageSuccess(final AD ad) {
        if (!ContextUtil.activityIsAlive(activity)) {
            return;
        }
        adLabel.setVisibility(View.VISIBLE);
        adVideo.setVisibility(View.GONE);
        adTitle.setVisibility(View.VISIBLE);
        adText.setVisibility(View.VISIBLE);
        adImage.setVisibility(View.VISIBLE);
        adTitle.setText(ad.getTitle());
        adText.setText(ad.getDesc());
        // Glide.with(activity) ties the image request to the activity's lifecycle, so the load
        // stops when the activity is destroyed.
        Glide.with(activity)
                .load(ad.getImageUrl())
                .into(adImage);
        activity.bannerADContainer.setOnClickListener(new BannerAdImageClickListener(this, ad));
        activity.bannerAdHelper.expose(activity.bannerADContainer, ad);
    }

}
