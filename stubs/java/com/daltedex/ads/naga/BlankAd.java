// Part of the stand-in for the host ad SDK "naga" (maker's library, not served): the one ad it serves.
package com.daltedex.ads.naga;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;

/**
 * A blank ad with nothing to show. It plays as whichever format it is shown as, each event posted
 * on the main thread in the order a real ad sends them: a rewarded video is exposed, completes,
 * rewards and is dismissed; an interstitial or splash is exposed and dismissed at once. Once shown
 * it is no longer available.
 */
class BlankAd implements RewardedVideoAd, InterstitialAd, NativeAd, SplashAd {
    private final Context mContext;
    private final Map<String, Object> mEventArgs;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Media mMedia = new Media();
    private RewardedVideoAd.AdListener mRewardListener;
    private InterstitialAd.AdListener mInterstitialListener;
    private View mAdView;
    private boolean mShown;

    BlankAd(Context context, Map<String, Object> eventArgs) {
        mContext = context;
        mEventArgs = eventArgs;
    }

    @Override
    public boolean isAvailable() {
        return !mShown;
    }

    @Override
    public Media getMedia() {
        return mMedia;
    }

    @Override
    public void setAdListener(RewardedVideoAd.AdListener listener) {
        mRewardListener = listener;
        mInterstitialListener = null;
    }

    @Override
    public void setAdListener(InterstitialAd.AdListener listener) {
        mInterstitialListener = listener;
        mRewardListener = null;
    }

    @Override
    public void show(Activity activity) {
        if (mShown) {
            return;
        }
        mShown = true;
        NagaPlugins.event("ad_show", mEventArgs);
        final RewardedVideoAd.AdListener reward = mRewardListener;
        final InterstitialAd.AdListener interstitial = mInterstitialListener;
        if (reward != null) {
            mMain.post(reward::onAdExposed);
            mMain.post(reward::onVideoComplete);
            mMain.post(() -> reward.onAdRewarded(true, "reward", 1));
            mMain.post(reward::onAdDismiss);
        } else if (interstitial != null) {
            mMain.post(interstitial::onAdExposed);
            mMain.post(interstitial::onAdDismiss);
        }
    }

    @Override
    public View getAdView() {
        if (mAdView == null && mContext != null) {
            mAdView = new View(mContext);
        }
        return mAdView;
    }

    @Override
    public void setAdListener(final SplashAd.AdListener listener) {
        if (listener == null || mShown) {
            return;
        }
        mShown = true;
        NagaPlugins.event("ad_show", mEventArgs);
        mMain.post(() -> listener.onAdExposed(getAdView()));
        mMain.post(listener::onAdDismiss);
    }
}
