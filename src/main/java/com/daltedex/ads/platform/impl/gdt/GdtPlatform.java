/*
 * Implements Platform with inert ad calls. Interaction and banner display do nothing, splash and
 * hybrid lookups return null, and the native, native-express and reward requests return
 * Observables that complete at once without emitting. The two- and three-argument getNativeAd
 * overloads both pass type 0 to the four-argument one, and the two-argument form also supplies an
 * empty user id. The id given to the constructor can be read through getId.
 */
package com.daltedex.ads.platform.impl.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.daltedex.ads.platform.AD;
import com.daltedex.ads.platform.ADListener;
import com.daltedex.ads.platform.HybridManager;
import com.daltedex.ads.platform.Platform;

import rx.Observable;

public class GdtPlatform implements Platform {
    private final String id;
    private String TAG = "PlatformAds.GdtPlatform";
    private final String GDTVERSION = "SDK4.28.902";

    public GdtPlatform(String id) {
        this.id = id;
    }


    public String getId() {
        return this.id;
    }

    @Override
    public void showInteractionAd(final Activity mActivity, final String placementId, int width, int height, final ADListener listener) {

    }

    @Override
    public void showBannerAd(Activity mActivity, ViewGroup container, final String placementId, int width, int height, final ADListener listener) {

    }


    @Override
    public Object getSplashAd(Context mainActivity, ViewGroup adContainer, final String placementId, final ADListener listener) {

        return null;
    }

    @Override
    public Observable<AD> getNativeExpressAd(final Context context, String placementId, final String orderid, final ADListener mAdPolicyReporter) {
        // Observable.empty() calls onCompleted straight away with no items, so a subscriber gets
        // no AD and no error.
        return Observable.empty();
    }

    @Override
    public Observable<AD> getNativeAd(Context context, String placementId) {
        return getNativeAd(context, placementId, "", 0);
    }

    @Override
    public Observable<AD> getNativeAd(Context context, String reqEntityJson, String userId) {
        // reqEntityJson is passed in the placementId position of the four-argument overload. The
        // type passed here is 0, whereas NagaPlatform's matching overload passes 1.
        return getNativeAd(context, reqEntityJson, userId, 0);
    }

    @Override
    public Observable<AD> getNativeAd(Context context, String placementId, String userId, int type) {

        return Observable.empty();
    }

    @Override
    public Observable<AD> getRewardAd(final Context context, String placementId, final String userId) {

        return Observable.empty();
    }

    @Override
    public HybridManager getHybridAd(WebView webView) {

        return null;
    }
}
