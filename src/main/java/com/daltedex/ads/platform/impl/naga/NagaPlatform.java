/*
 * Adapts the Naga ad SDK to the Platform interface. Each request takes a JSON request entity,
 * which buildSlot turns into a NagaAdSlot before passing it to a newly created NagaAdLoader.
 * Splash and interaction ads are loaded and shown directly and report progress through ADListener.
 * Native, reward and interstitial requests instead return cold Observables that start loading on
 * subscribe, emit each available ad on the computation scheduler and wrap it in the matching Naga
 * AD wrapper. Native-express returns an empty Observable, banner does nothing and hybrid returns
 * null.
 */
package com.daltedex.ads.platform.impl.naga;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.daltedex.ads.naga.InterstitialAd;
import com.daltedex.ads.naga.NagaAdLoader;
import com.daltedex.ads.naga.NagaAdSlot;
import com.daltedex.ads.naga.NagaAds;
import com.daltedex.ads.naga.NativeAd;
import com.daltedex.ads.naga.RewardedVideoAd;
import com.daltedex.ads.naga.SplashAd;
import com.daltedex.ads.platform.AD;
import com.daltedex.ads.platform.ADListener;
import com.daltedex.ads.platform.HybridManager;
import com.daltedex.ads.platform.Platform;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NagaPlatform implements Platform {
    private final String id;

    public NagaPlatform(String id) {
        this.id = id;
    }


    /**
     * Starts an asynchronous splash load and always returns null, so results arrive only through
     * listener. For a usable ad, listener gets onADReady, callbacks are attached, and the ad view
     * is added to container at full width and height. Skip and dismiss both map to onADDismissed.
     * Errors arrive as code and message joined by a colon, e.g. code 5 with "x" gives "5:x".
     */
    @Override
    public Object getSplashAd(Context context, final ViewGroup container, final String reqEntityJson, final ADListener listener) {
        NagaAdLoader.SplashAdListener adListener = new NagaAdLoader.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                if (listener != null) {
                    listener.onADError(i + ":" + s);
                }
            }

            @Override
            public void onSplashAdLoaded(SplashAd splashAd) {
                // A null ad, one the SDK reports as unavailable, or one without a view counts as a
                // failure reported as "no ad", and container is left untouched.
                if (splashAd == null || !splashAd.isAvailable() || splashAd.getAdView() == null) {
                    if (listener != null) {
                        listener.onADError("no ad");
                    }
                    return;
                }

                if (listener != null) {
                    listener.onADReady();
                }

                splashAd.setAdListener(new SplashAd.AdListener() {
                    @Override
                    public void onAdExposed(View view) {
                        if (listener != null) {
                            listener.onADPresent();
                        }
                    }

                    @Override
                    public void onAdClicked(View view) {
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdSkipped() {
                        if (listener != null) {
                            listener.onADDismissed();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        if (listener != null) {
                            listener.onADDismissed();
                        }
                    }
                });
                // container is first dereferenced only here, after a successful load, so a null
                // container fails at this point rather than when getSplashAd is called.
                container.addView(splashAd.getAdView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        };

        NagaAdLoader adLoader = NagaAds.createAdLoader(context);
        // No user id is passed, so the splash slot never carries one.
        adLoader.loadSplashAd(buildSlot(reqEntityJson, null), adListener);
        return null;
    }

    /**
     * Loads an interstitial with a loader created from mActivity and shows it on that same
     * activity as soon as it loads.
     */
    @Override
    public void showInteractionAd(final Activity mActivity, String reqEntityJson, int width, int height, final ADListener listener) {
        NagaAdLoader.InterstitialAdListener adListener = new NagaAdLoader.InterstitialAdListener() {

            @Override
            public void onInterstitialAdLoaded(final InterstitialAd interstitialAd) {
                // Unlike the splash path, a null or unavailable interstitial is dropped without a
                // callback, so listener gets neither onADReady nor onADError.
                if (interstitialAd == null || !interstitialAd.isAvailable()) {
                    return;
                }
                if (listener != null) {
                    listener.onADReady();
                }
                interstitialAd.setAdListener(new InterstitialAd.AdListener() {
                    @Override
                    public void onAdExposed() {
                        if (listener != null) {
                            listener.onADPresent();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        if (listener != null) {
                            listener.onADDismissed();
                        }
                    }
                });

                // Show is called only after the callbacks are attached, so exposure, click and
                // dismissal of this display are relayed to listener.
                interstitialAd.show(mActivity);
            }

            // Cache notices are ignored here; display is driven only by the loaded callback.
            @Override
            public void onInterstitialAdCached() {
            }

            @Override
            public void onError(int i, String s) {
                if (listener != null) {
                    // Code and message are joined with a bare colon, whereas the Observable paths
                    // use a colon and a space inside an IOException.
                    listener.onADError(i + ":" + s);
                }
            }
        };

        NagaAdLoader adLoader = NagaAds.createAdLoader(mActivity);
        adLoader.loadInterstitialAd(buildSlot(reqEntityJson, null), adListener);
    }

    /**
     * Delegates with an empty user id and type 0.
     */
    @Override
    public Observable<AD> getNativeAd(Context context, String reqEntityJson) {
        return this.getNativeAd(context, reqEntityJson, "", 0);
    }

    /**
     * Passes type 1, where the two-argument form passes 0.
     */
    @Override
    public Observable<AD> getNativeAd(Context context, String reqEntityJson, String userId) {
        return this.getNativeAd(context, reqEntityJson, userId, 1);
    }

    /**
     * Returns a cold Observable, so each subscription creates a new loader and sends a new
     * request. The slot is built from reqEntityJson alone, with no user id.
     */
    @Override
    public Observable<AD> getNativeAd(final Context context, final String reqEntityJson, final String userId, int type) {
        Observable<NativeAd> nativeAdObservable = Observable.create(new Observable.OnSubscribe<NativeAd>() {
            @Override
            public void call(final Subscriber<? super NativeAd> subscriber) {
                NagaAdLoader.NativeAdListener listener = new NagaAdLoader.NativeAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        // A load failure ends the stream with an IOException whose message is code
                        // and text, e.g. code 3 with "x" gives "3: x".
                        subscriber.onError(new IOException(i + ": " + s));
                    }

                    @Override
                    public void onNativeAdLoad(List<NativeAd> list) {
                        // A null list, or one with no available ads, still completes normally, so
                        // the subscriber sees an empty stream rather than an error. For example, a
                        // list of three ads with one unavailable emits two items and then
                        // completes.
                        if (list != null) {
                            for (NativeAd ad : list) {
                                if (ad != null && ad.isAvailable()) {
                                    subscriber.onNext(ad);
                                }
                            }
                        }
                        subscriber.onCompleted();
                    }
                };
                NagaAdLoader adLoader = NagaAds.createAdLoader(context);
                adLoader.loadNativeAd(buildSlot(reqEntityJson, null), listener);
            }
        });

        // observeOn moves emissions to the computation scheduler, so wrapping into
        // NagaNativeADWrapper and all downstream work run there rather than on whatever thread the
        // loader calls back on.
        return nativeAdObservable.observeOn(Schedulers.computation()).map(new Func1<NativeAd, AD>() {
            @Override
            public AD call(NativeAd nativeAd) {
                return new NagaNativeADWrapper(nativeAd);
            }
        });
    }

    /**
     * Rewarded-video counterpart of getNativeAd. It emits at most one ad, and mockUserid goes into
     * the slot when it is non-empty.
     */
    @Override
    public Observable<AD> getRewardAd(final Context context, final String reqEntityJson, final String mockUserid) {
        Observable<RewardedVideoAd> adObservable = Observable.create(new Observable.OnSubscribe<RewardedVideoAd>() {
            @Override
            public void call(final Subscriber<? super RewardedVideoAd> subscriber) {
                NagaAdLoader.RewardedVideoAdListener listener = new NagaAdLoader.RewardedVideoAdListener() {
                    @Override
                    public void onRewardedVideoAdLoaded(RewardedVideoAd rewardedVideoAd) {
                        // A null or unavailable ad completes without emitting, so subscribers can
                        // get an empty stream.
                        if (rewardedVideoAd != null && rewardedVideoAd.isAvailable()) {
                            subscriber.onNext(rewardedVideoAd);
                        }
                        subscriber.onCompleted();
                    }

                    // Cache notices are not passed on; the stream has already finished when the ad
                    // loaded.
                    @Override
                    public void onRewardedVideoAdCached() {

                    }

                    @Override
                    public void onError(int i, String s) {
                        subscriber.onError(new IOException(i + ": " + s));
                    }
                };
                NagaAdLoader adLoader = NagaAds.createAdLoader(context);
                adLoader.loadRewardedVideoAd(buildSlot(reqEntityJson, mockUserid), listener);
            }
        });

        return adObservable.observeOn(Schedulers.computation()).map(new Func1<RewardedVideoAd, AD>() {
            @Override
            public AD call(RewardedVideoAd rewardedVideoAd) {
                return new NagaRewardADWrapper(rewardedVideoAd);
            }
        });
    }

    @Override
    public Observable<AD> getNativeExpressAd(Context context, String placementId, String userId, ADListener listener) {
        return Observable.empty();
    }

    @Override
    public HybridManager getHybridAd(WebView webView) {
        return null;
    }

    /**
     * Loads an interstitial but returns it as data wrapped in NagaInterstitialAdWrapper, leaving
     * display to the caller, unlike showInteractionAd, which shows it at once. It emits at most
     * one ad.
     */
    public Observable<AD> getInterstitialAd(final Context context, final String reqEntityJson, int type) {
        Observable<InterstitialAd> adObservable = Observable.create(new Observable.OnSubscribe<InterstitialAd>() {
            @Override
            public void call(final Subscriber<? super InterstitialAd> subscriber) {
                NagaAdLoader.InterstitialAdListener listener = new NagaAdLoader.InterstitialAdListener() {
                    @Override
                    public void onInterstitialAdLoaded(InterstitialAd interstitialAd) {
                        if (interstitialAd != null && interstitialAd.isAvailable()) {
                            subscriber.onNext(interstitialAd);
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onInterstitialAdCached() {

                    }

                    @Override
                    public void onError(int i, String s) {
                        subscriber.onError(new IOException(i + ": " + s));

                    }
                };
                NagaAdLoader adLoader = NagaAds.createAdLoader(context);
                adLoader.loadInterstitialAd(buildSlot(reqEntityJson, null), listener);
            }
        });

        return adObservable.observeOn(Schedulers.computation()).map(new Func1<InterstitialAd, AD>() {
            @Override
            public AD call(InterstitialAd interstitialAd) {
                return new NagaInterstitialAdWrapper(interstitialAd);
            }
        });
    }

    @Override
    public void showBannerAd(Activity activity, ViewGroup adContainer, String orderId, int baseWidth, int baseHeight, ADListener listener) {

    }

    /**
     * Parses the request JSON into placement id, line-item ids and media extra. If parsing returns
     * null, all three stay null and a slot is still built with those null fields. userId is set
     * only when it is non-empty, so null and "" both leave it unset.
     */
    private static NagaAdSlot buildSlot(String reqEntityJson, String userId) {
        NagaAdReqEntity entity = NagaAdReqEntity.fromJsonString(reqEntityJson);
        String placementId = null;
        String litemIds = null;
        String mediaExtra = null;
        if (entity != null) {
            placementId = entity.placementId;
            litemIds = entity.line_item_ids;
            mediaExtra = entity.getMediaExtraString();
        }
        NagaAdSlot.Builder builder = new NagaAdSlot.Builder();
        builder.placementId(placementId)
                .placementItemIds(litemIds)
                .mediaExtra(mediaExtra);
        if (!TextUtils.isEmpty(userId)) {
            builder.userId(userId);
        }
        return builder.build();
    }

    /**
     * Gives the placement id from the parsed request entity, or null when parsing returns no
     * entity.
     */
    private String getPlacementId(String reqEntityJson) {
        NagaAdReqEntity entity = NagaAdReqEntity.fromJsonString(reqEntityJson);
        if (entity != null) {
            return entity.placementId;
        }
        return null;
    }
}
