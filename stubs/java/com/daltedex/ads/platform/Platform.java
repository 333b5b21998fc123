// Stand-in for the host ad platform's per-SDK interface (maker's library, not served).
package com.daltedex.ads.platform;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import rx.Observable;

/** One ad SDK behind the host's ad layer (implemented by GdtPlatform and NagaPlatform). */
public interface Platform {
    void showInteractionAd(Activity activity, String reqEntityJson, int width, int height, ADListener listener);

    void showBannerAd(Activity activity, ViewGroup container, String reqEntityJson, int width, int height, ADListener listener);

    Object getSplashAd(Context context, ViewGroup container, String reqEntityJson, ADListener listener);

    Observable<AD> getNativeExpressAd(Context context, String reqEntityJson, String userId, ADListener listener);

    Observable<AD> getNativeAd(Context context, String reqEntityJson);

    Observable<AD> getNativeAd(Context context, String reqEntityJson, String userId);

    Observable<AD> getNativeAd(Context context, String reqEntityJson, String userId, int type);

    Observable<AD> getRewardAd(Context context, String reqEntityJson, String userId);

    HybridManager getHybridAd(WebView webView);
}
