// Stand-in for the host ad SDK "naga" ad loader (maker's library, not served); no network.
package com.daltedex.ads.naga;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every load answers, posted on the main thread, with one blank ad (BlankAd), or with an error
 * when NagaAds.init has not run.
 */
public class NagaAdLoader {
    public static final int ERROR_NOT_INITIALIZED = 1;

    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    NagaAdLoader(Context context) {
        mContext = context;
    }

    public interface SplashAdListener {
        void onSplashAdLoaded(SplashAd splashAd);

        void onError(int code, String msg);
    }

    public interface InterstitialAdListener {
        void onInterstitialAdLoaded(InterstitialAd interstitialAd);

        void onInterstitialAdCached();

        void onError(int code, String msg);
    }

    public interface NativeAdListener {
        void onNativeAdLoad(List<NativeAd> list);

        void onError(int code, String msg);
    }

    public interface RewardedVideoAdListener {
        void onRewardedVideoAdLoaded(RewardedVideoAd rewardedVideoAd);

        void onRewardedVideoAdCached();

        void onError(int code, String msg);
    }

    public void loadSplashAd(NagaAdSlot slot, final SplashAdListener listener) {
        if (!checkInit((code, msg) -> listener.onError(code, msg))) {
            return;
        }
        final BlankAd ad = load(slot, "splash");
        mMain.post(() -> listener.onSplashAdLoaded(ad));
    }

    public void loadInterstitialAd(NagaAdSlot slot, final InterstitialAdListener listener) {
        if (!checkInit((code, msg) -> listener.onError(code, msg))) {
            return;
        }
        final BlankAd ad = load(slot, "interstitial");
        mMain.post(() -> {
            listener.onInterstitialAdLoaded(ad);
            listener.onInterstitialAdCached();
        });
    }

    public void loadNativeAd(NagaAdSlot slot, final NativeAdListener listener) {
        if (!checkInit((code, msg) -> listener.onError(code, msg))) {
            return;
        }
        final List<NativeAd> list = new ArrayList<>();
        list.add(load(slot, "native"));
        mMain.post(() -> listener.onNativeAdLoad(list));
    }

    public void loadRewardedVideoAd(NagaAdSlot slot, final RewardedVideoAdListener listener) {
        if (!checkInit((code, msg) -> listener.onError(code, msg))) {
            return;
        }
        final BlankAd ad = load(slot, "reward");
        mMain.post(() -> {
            listener.onRewardedVideoAdLoaded(ad);
            listener.onRewardedVideoAdCached();
        });
    }

    private interface ErrorSink {
        void onError(int code, String msg);
    }

    private boolean checkInit(final ErrorSink sink) {
        if (NagaAds.isInitialized()) {
            return true;
        }
        mMain.post(() -> sink.onError(ERROR_NOT_INITIALIZED, "NagaAds not initialized"));
        return false;
    }

    private BlankAd load(NagaAdSlot slot, String style) {
        Map<String, Object> args = new HashMap<>();
        args.put("app_id", NagaAds.appId());
        args.put("placement_id", slot == null ? null : slot.placementId);
        args.put("style", style);
        NagaPlugins.event("ad_load", args);
        return new BlankAd(mContext, args);
    }
}
