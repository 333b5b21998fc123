/*
 * Wraps an AdNativePresenter for the slot id mTu: it forwards fetch requests, wraps each fetched
 * ad with AdEx.obtain and its control data, and hands the list to an IAdView for rendering.
 * Exposure and click events go through onNativeExposed and onNativeClicked, which report to
 * SSPStat, AdLimitControlUtil and MetisAdStateRecordManager; exposure is reported at most once per
 * key(ad) for each fetched batch. showNativeAd and showVideoAd attach express or media views to a
 * container. showRewardAd starts a full-screen ad and keeps it in mVideoAD so the inner listener
 * classes can report against it and forward events to the caller's IRwardAdListener. onDestroy
 * unregisters from AdEventManager and drops the presenter, the stored ad and the listener.
 */
package com.daltedex.dialer.commercial.strategy.presenters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.daltedex.ads.naga.InterstitialAd;
import com.daltedex.ads.naga.Media;
import com.daltedex.ads.naga.MediaView;
import com.daltedex.ads.naga.NativeAd;
import com.daltedex.ads.naga.RewardedVideoAd;
import com.daltedex.ads.platform.AD;
import com.daltedex.ads.platform.ADHelper;
import com.daltedex.ads.platform.ADListener;
import com.daltedex.ads.platform.impl.gdt.GdtUnifiedListener;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.commercial.AdsUtils;
import com.daltedex.dialer.commercial.adbase.AdNativePresenter;
import com.daltedex.dialer.commercial.adbase.IRequestModel;
import com.daltedex.dialer.commercial.adbase.bean.AdEx;
import com.daltedex.dialer.commercial.adbase.sspstat.SSPStat;
import com.daltedex.dialer.commercial.adbase.util.ExtraAdFetchUtil;
import com.daltedex.dialer.commercial.model.ControlServerData;
import com.daltedex.dialer.commercial.strategy.handler.AdEventManager;
import com.daltedex.dialer.commercial.strategy.interfaces.IAdEvent;
import com.daltedex.dialer.commercial.strategy.interfaces.IAdPresenter;
import com.daltedex.dialer.commercial.strategy.interfaces.IAdView;
import com.daltedex.dialer.commercial.strategy.interfaces.IRwardAdListener;
import com.daltedex.dialer.commercial.util.AdLimitControlUtil;
import com.daltedex.metis.quality.domestic.MetisAdStateRecordManager;
import com.daltedex.metis.quality.model.MetisAdModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered in AdEventManager under mTu at construction unless built with needRegister false, and
 * always unregistered in onDestroy.
 */
public class CommercialAdPresenter implements IRequestModel<CommercialAdPresenter>, IAdEvent, IAdPresenter {
    private final static String TAG = "CommercialAdPresenter";
    private AdNativePresenter nativePresenter;
    /**
     * Keys from key(ad) of ads already reported as exposed. Cleared when a new non-empty batch
     * arrives, so an ad in a later batch is reported again.
     */
    private List<Object> nativeExposedAds;
    private int mTu;
    /**
     * The expid of the last non-empty control data, passed to SSPStat on each exposure; it stays 0
     * until the first such batch arrives.
     */
    private int mNativeExpId;
    private IRwardAdListener mRewardListener;
    /**
     * The ad last started by showRewardAd. The inner listeners read it when a callback fires, so
     * they report against whichever ad is stored at that moment.
     */
    private AD mVideoAD;
    /**
     * Only the boolean constructor can set this to false.
     */
    private boolean mNeedRegister = true;

    /**
     * Always registers with AdEventManager and passes adListener on to the AdNativePresenter.
     */
    public CommercialAdPresenter(Context context, int tu, IAdView view, int layoutId, ADListener adListener) {
        this.mTu = tu;
        nativeExposedAds = new ArrayList<>();
        AdEventManager.getInstance().registerAdPresenter(mTu, this);
        nativePresenter = new AdNativePresenter(context,
                (controlServerData, adList) -> {
                    // Only a batch that has control data and at least one ad resets the exposure
                    // keys and expid. Otherwise the view still receives adList unchanged, which
                    // may be null or empty.
                    if (null != controlServerData && null != adList && adList.size() > 0) {
                        nativeExposedAds.clear();
                        mNativeExpId = controlServerData.expid;
                        for (int index = 0; index < adList.size(); index++) {
                            AD ad = adList.get(index);
                            // Each element is replaced in place, so the list the view receives
                            // holds the wrappers and not the raw ads.
                            adList.set(index, AdEx.obtain(controlServerData, ad));
                        }
                        if (null != view) {
                            view.renderAd(adList);
                        }
                    } else {
                        if (null != view) {
                            view.renderAd(adList);
                        }
                    }
                }, mTu, layoutId, adListener);
    }

    /**
     * Follows the same batch handling as the first constructor, except that registration depends
     * on needRegister and no ADListener is passed on.
     */
    public CommercialAdPresenter(Context context, int tu, IAdView view, int layoutId, boolean needRegister) {
        this.mTu = tu;
        this.mNeedRegister = needRegister;
        nativeExposedAds = new ArrayList<>();
        if (mNeedRegister) {
            AdEventManager.getInstance().registerAdPresenter(mTu, this);
        }
        nativePresenter = new AdNativePresenter(context,
                (controlServerData, adList) -> {
                    if (null != controlServerData && null != adList && adList.size() > 0) {
                        nativeExposedAds.clear();
                        mNativeExpId = controlServerData.expid;
                        for (int index = 0; index < adList.size(); index++) {
                            AD ad = adList.get(index);
                            executeGDTPreLoad(tu, ad);
                            adList.set(index, AdEx.obtain(controlServerData, ad));
                        }
                        if (null != view) {
                            view.renderAd(adList);
                        }
                    } else {
                        if (null != view) {
                            view.renderAd(adList);
                        }
                    }
                }, mTu, layoutId);
    }

    /**
     * Registers with AdEventManager, as the ADListener constructor does.
     */
    public CommercialAdPresenter(Context context, int tu, IAdView view, int layoutId) {
        this(context, tu, view, layoutId, (ADListener) null);
    }

    /**
     * Returns this so calls can be chained. After onDestroy it does nothing, because
     * nativePresenter is null.
     */
    public CommercialAdPresenter setSerialRequestModel() {
        if (null != nativePresenter) {
            nativePresenter.setSerialRequestModel();
        }
        return this;
    }

    public CommercialAdPresenter setConcurrentRequest() {
        if (null != nativePresenter) {
            nativePresenter.setConcurrentRequest();
        }
        return this;
    }

    private void executeGDTPreLoad(int tu, AD ad) {
        if (null != ad && null != ad.getRaw()) {
            return;
        }
    }

    /**
     * Passes null extras, so no size conditions are added to the request.
     */
    public void fetchIfNeeded() {
        fetchIfNeeded((String) null);
    }

    /**
     * Starts from an empty string and adds two conditions through ExtraAdFetchUtil. For example,
     * 300 and 200 add express_width 300 and express_height 200.
     */
    public void fetchIfNeeded(int express_width, int express_height) {
        String extras = "";
        extras = ExtraAdFetchUtil.addAdFetchCondition(extras, "express_width", express_width);
        extras = ExtraAdFetchUtil.addAdFetchCondition(extras, "express_height", express_height);
        fetchIfNeeded(extras);
    }

    @Override
    public void fetchIfNeeded(String extras) {
        // Fetches are ignored once onDestroy has nulled nativePresenter.
        if (null != nativePresenter) {
            nativePresenter.fetchIfNeeded(extras);
        }
    }

    @Override
    public void onNativeClicked(View view, AD ad) {
        // Clicks are not deduplicated, unlike exposures: each call reports to the ad itself,
        // SSPStat, AdLimitControlUtil and the Metis record. The view is null when the call comes
        // from a full-screen listener.
        if (null != ad) {
            key(ad);
            ad.onClicked(view);
            SSPStat.getInst().click(AdsUtils.getPlatform(ad), mTu, 0);
            AdLimitControlUtil.onAdClick(mTu, AdsUtils.getPlatform(ad));
            MetisAdModel metisAdModel = new MetisAdModel(ad.getRaw(), ad.getRequestMsg());
            MetisAdStateRecordManager.getInstance().onNativeClicked(mTu, view, metisAdModel);
        }
    }

    @Override
    public void onNativeExposed(View view, AD ad) {
        if (null != ad) {
            Object key = key(ad);
            // The key is added only after the ad and SSPStat have been notified. A repeated
            // onAdShow for the same ad in the same batch then reports nothing.
            if (!nativeExposedAds.contains(key)) {
                ad.onExposed(view);
                SSPStat.getInst().ed(ad, AdsUtils.getPlatform(ad), mTu, 0, mNativeExpId, ad.getTitle(), ad.getDesc(), ad.getIconUrl(),
                        ad.getImageUrl(), ad.getIconUrl(), ADHelper.getButtonText(ad));
                nativeExposedAds.add(key);
                AdLimitControlUtil.onAdShow(mTu, AdsUtils.getPlatform(ad));
                MetisAdModel metisAdModel = new MetisAdModel(ad.getRaw(), ad.getRequestMsg());
                MetisAdStateRecordManager.getInstance().onNativeExposed(mTu, view, metisAdModel);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Runs even when the presenter was built with needRegister false.
        AdEventManager.getInstance().unRegisterAdPresenter(mTu);

        if (null != nativePresenter) {
            nativePresenter.destroy();
            nativePresenter = null;
        }
        // After these fields are cleared, a still-showing full-screen ad passes a null ad to
        // onNativeExposed and onNativeClicked, which ignore it, and its events reach no listener.
        if (null != mVideoAD) {
            mVideoAD = null;
        }
        if (null != mRewardListener) {
            mRewardListener = null;
        }

        MetisAdStateRecordManager.getInstance().onDestroy(mTu);
    }

    /**
     * @param ad the ad
     * @return the key to record information.
     */
    @Override
    public Object key(AD ad) {
        if (null != ad) {
            // Joins the ad's toString and its title with a colon. For example, "X" and "Sale" give
            // "X:Sale", and a null title is appended as "null".
            return new StringBuilder().append(ad).append(":").append(ad.getTitle()).toString();
        }
        return null;
    }

    public void showNativeAd(ViewGroup rootview, ViewGroup.LayoutParams params, AD ad, final GdtUnifiedListener listener) {
        // Supplies 0-by-0 FrameLayout params for the icon argument of the longer overload.
        FrameLayout.LayoutParams imageLayoutParam = new FrameLayout.LayoutParams(0, 0);
        showNativeAd(rootview, params, imageLayoutParam, ad, listener);
    }

    /**
     * Put the native ad to a given view.
     *
     * @param rootview        the target view
     * @param params          the target view's layout params
     * @param frameParamsIcon the param of image
     * @param ad              the ad
     * @param listener        listen on ad event.
     */
    public void showNativeAd(ViewGroup rootview, ViewGroup.LayoutParams params, FrameLayout.LayoutParams frameParamsIcon, final AD ad, final GdtUnifiedListener listener) {
        // Both the ad and the container are required; if either is null, the container is left
        // untouched.
        if (null == ad || null == rootview) {
            return;
        }
        // The container is emptied before anything is added, even when no branch below adds a
        // view.
        rootview.removeAllViews();

        if (ad.isExpress()) {
            // An express ad is only shown when its raw object is a TTNativeExpressAd; any other
            // raw object leaves the container empty.
            if (ad.getRaw() instanceof TTNativeExpressAd) {
                TTNativeExpressAd rawTTAd = (TTNativeExpressAd) ad.getRaw();
                final TTNativeExpressAd.ExpressAdInteractionListener ttFlowAdListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // This local params shadows the method parameter, so the rendered view
                        // fills the container whatever params the caller passed.
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        rootview.addView(view, params);
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        // Reports exposure against the container and the wrapped ad; the key check
                        // in onNativeExposed stops repeated onAdShow calls from counting twice.
                        onNativeExposed(rootview, ad);
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        // The click is only forwarded to the caller's listener and is not passed
                        // to onNativeClicked on this path.
                        if (null != listener) {
                            listener.onAdClicked();
                        }
                    }

                };

                // The listener is attached before render() so that the render and show callbacks
                // have a receiver.
                rawTTAd.setExpressInteractionListener(ttFlowAdListener);
                rawTTAd.render();
            }

        } else if (null != ad && ad.getType() == 1) {
            // A non-express ad of type 1 goes to showVideoAd with the caller's params; ads of
            // other types add nothing.
            showVideoAd(rootview,params,ad);
        }
    }

    /**
     * Unlike showNativeAd, this appends to the container without clearing it. A view that is not a
     * ViewGroup is replaced by its parent. A TTFeedAd adds the SDK's own view, and a NativeAd adds
     * a new MediaView only when it has media.
     */
    public void showVideoAd(View view, ViewGroup.LayoutParams params, AD ad ) {
        if (null != ad && ad.getType() == 1) {
            ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getParent();
            if (ad.getRaw() instanceof TTFeedAd) {
                TTFeedAd ttFeedAd = ((TTFeedAd) ad.getRaw());
                viewGroup.addView(ttFeedAd.getAdView(), params);
            }else if (ad.getRaw() instanceof NativeAd){
                Media media = ((NativeAd) ad.getRaw()).getMedia();
                if(null != media) {
                    MediaView mediaView = new MediaView(view.getContext());
                    mediaView.setMedia(media);
                    viewGroup.addView(mediaView, params);
                }
            }
        }
    }
    /**
     * Same as the overload above, except that the TTFeedAd view takes the container's default
     * params and the MediaView fills the container in both directions.
     */
    public void showVideoAd(View view, AD ad ) {
        if (null != ad && ad.getType() == 1) {
            ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getParent();
            if (ad.getRaw() instanceof TTFeedAd) {
                TTFeedAd ttFeedAd = ((TTFeedAd) ad.getRaw());
                viewGroup.addView(ttFeedAd.getAdView());
            }else if (ad.getRaw() instanceof NativeAd){
                Media media = ((NativeAd) ad.getRaw()).getMedia();
                if(null != media) {
                    MediaView mediaView = new MediaView(view.getContext());
                    mediaView.setMedia(media);
                    viewGroup.addView(mediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        }
    }

    /**
     * The listener is stored even when the ad is null or its raw type matches no branch. mVideoAD
     * changes only in a matching branch, so an unmatched ad leaves the previous mVideoAD in place.
     */
    public void showRewardAd(Activity activity, AD ad, IRwardAdListener listener) {
        mRewardListener = listener;
        if (null != ad) {
            if (ad.getRaw() instanceof TTRewardVideoAd) {
                mVideoAD = ad;
                TTRewardVideoAd mTTRewardVideoAd = (TTRewardVideoAd) ad.getRaw();
                // Each branch attaches its listener before calling show, so that the show and
                // click callbacks reach this presenter.
                mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardListener());
                mTTRewardVideoAd.showRewardVideoAd(activity);
                Log.i(TAG, "get_TTRewardVideoAd");
            } else if (ad.getRaw() instanceof TTFullScreenVideoAd) {
                mVideoAD = ad;
                TTFullScreenVideoAd mTTFullScreenVideoAd = (TTFullScreenVideoAd) ad.getRaw();
                mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenListener());
                mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
                TLog.i(TAG, "get_mTTFullScreenVideoAd");
            } else if (ad.getRaw() instanceof InterstitialAd) {
                mVideoAD = ad;
                InterstitialAd interstitialAd = (InterstitialAd) ad.getRaw();
                interstitialAd.setAdListener(new NagaInterstitialListener());
                interstitialAd.show(activity);
                TLog.i(TAG, "get_interstitialAd");
            } else if (ad.getRaw() instanceof RewardedVideoAd) {
                mVideoAD = ad;
                RewardedVideoAd rewardedVideoAd = (RewardedVideoAd) ad.getRaw();
                rewardedVideoAd.setAdListener(new NagaRewardListener());
                rewardedVideoAd.show(activity);
                TLog.i(TAG, "get_nagaRewardedVideoAd");
            }
        }
    }


    /**
     * Show and bar-click events go through onNativeExposed and onNativeClicked with a null view
     * before reaching the caller. Close, complete, error and skip events are only forwarded.
     */
    private class TTRewardListener implements TTRewardVideoAd.RewardAdInteractionListener {

        @Override
        public void onAdShow() {
            TLog.i(TAG, "TTRewardVideoAd onAdShow");
            // There is no on-screen container for a full-screen ad, so a null view is passed.
            onNativeExposed(null, mVideoAD);
            if(null != mRewardListener) {
                mRewardListener.onAdShow();
            }
        }

        @Override
        public void onAdVideoBarClick() {
            TLog.i(TAG, "TTRewardVideoAd onAdVideoBarClick");
            onNativeClicked(null, mVideoAD);
            if (null != mRewardListener) {
                mRewardListener.onAdVideoBarClick();
            }
        }

        @Override
        public void onAdClose() {
            TLog.i(TAG, "TTRewardVideoAd onAdClose");
            if (null != mRewardListener) {
                mRewardListener.onAdClose();
            }
        }

        @Override
        public void onVideoComplete() {
            TLog.i(TAG, "TTRewardVideoAd onVideoComplete");
            if (null != mRewardListener) {
                mRewardListener.onVideoComplete();
            }
        }

        @Override
        public void onVideoError() {
            TLog.i(TAG, "TTRewardVideoAd onVideoError");
            if (null != mRewardListener) {
                mRewardListener.onVideoError();
            }
        }

        @Override
        public void onRewardVerify(boolean b, int i, String s) {
        }

        @Override
        public void onSkippedVideo() {
            if (null != mRewardListener) {
                mRewardListener.onSkippedVideo();
            }
        }
    }

    /**
     * Maps events the same way as TTRewardListener but without logging, and it has no error
     * callback to forward.
     */
    private class TTFullScreenListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

        @Override
        public void onAdShow() {
            onNativeExposed(null, mVideoAD);
            if (null != mRewardListener) {
                mRewardListener.onAdShow();
            }
        }

        @Override
        public void onAdVideoBarClick() {
            onNativeClicked(null, mVideoAD);
            if (null != mRewardListener) {
                mRewardListener.onAdVideoBarClick();
            }
        }

        @Override
        public void onAdClose() {
            if (null != mRewardListener) {
                mRewardListener.onAdClose();
            }
        }

        @Override
        public void onVideoComplete() {
            if (null != mRewardListener) {
                mRewardListener.onVideoComplete();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (null != mRewardListener) {
                mRewardListener.onSkippedVideo();
            }
        }
    }

    /**
     * Maps exposed to onAdShow, clicked to onAdVideoBarClick and dismiss to onAdClose, so the
     * caller sees the same listener calls as for the other full-screen types.
     */
    private class NagaInterstitialListener implements InterstitialAd.AdListener {
        @Override
        public void onAdExposed() {
            onNativeExposed(null, mVideoAD);
            if (null != mRewardListener) {
                mRewardListener.onAdShow();
            }
        }

        @Override
        public void onAdClicked() {
            onNativeClicked(null, mVideoAD);
            if (null != mRewardListener) {
                mRewardListener.onAdVideoBarClick();
            }
        }

        @Override
        public void onAdDismiss() {
            if (null != mRewardListener) {
                mRewardListener.onAdClose();
            }
        }

    }


    /**
     * Uses the same mapping as NagaInterstitialListener, and also forwards video completion and
     * errors.
     */
    private class NagaRewardListener implements RewardedVideoAd.AdListener {
        @Override
        public void onAdExposed() {
            onNativeExposed(null, mVideoAD);
            if (null != mRewardListener) {
                mRewardListener.onAdShow();
            }
        }

        @Override
        public void onAdClicked() {
            onNativeClicked(null, mVideoAD);
            if (null != mRewardListener) {
                mRewardListener.onAdVideoBarClick();
            }
        }

        @Override
        public void onAdDismiss() {
            if (null != mRewardListener) {
                mRewardListener.onAdClose();
            }
        }

        @Override
        public void onVideoComplete() {
            if (null != mRewardListener) {
                mRewardListener.onVideoComplete();
            }
        }

        @Override
        public void onVideoError() {
            if (null != mRewardListener) {
                mRewardListener.onVideoError();
            }
        }

        @Override
        public void onAdRewarded(boolean b, String s, int i) {

        }
    }

}
