/*
 * Shows a rewarded video ad for a game view and reports the outcome through an
 * IVideoRewardCallback. startRewardAD checks the network, stores the view and payloads, shows a
 * loading dialog and asks the CommercialAdPresenter to fetch. The presenter returns results
 * through renderAd, which keeps the first ad whose raw object is a TTRewardVideoAd, GdtRewardRaw
 * or RewardedVideoAd, then calls showAd. showAd attaches the matching listener: this class itself,
 * gdtAdCall or nagaAdListener. All three paths share mRewardVideoAd, mCurrentView, mPayloads and
 * the dialog. Each one dismisses the dialog and reports exposure when the ad shows, and calls
 * onVideoClosed on close only if that path's reward flag was set.
 */
package com.daltedex.module_idiomhero.commercial;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.daltedex.ads.naga.RewardedVideoAd;
import com.daltedex.ads.platform.AD;
import com.daltedex.ads.platform.impl.gdt.AbsGdtRewardAdCall;
import com.daltedex.ads.platform.impl.gdt.GdtRewardRaw;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.commercial.strategy.interfaces.IAdView;
import com.daltedex.dialer.commercial.strategy.presenters.CommercialAdPresenter;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.crosswords.dialog.AdLoadingDialog;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.List;

public class RewardVideoAdHelper implements TTRewardVideoAd.RewardAdInteractionListener, IAdView {
    private static final String TAG = "RewardVideoAdHelper";
    /**
     * The ad chosen by renderAd. It is cleared at each start, on every close and in onDestroy, so
     * a null here when showAd runs means the fetch gave nothing usable.
     */
    private AD mRewardVideoAd;
    /**
     * The view handed back to the callback. It is cleared after a rewarded close or a reported
     * failure.
     */
    private View mCurrentView;
    /**
     * This keeps its previous list when a later start passes null payloads.
     */
    private List mPayloads = null;
    private CommercialAdPresenter mAdPresenter;
    private Context mContext;
    private IVideoRewardCallback callback;
    private AdLoadingDialog loadingDialog;
    /**
     * Reward flag for the TTRewardVideoAd path. onRewardVerify sets it, and onAdClose reads and
     * resets it.
     */
    private boolean ttRewarded = false;

    /**
     * Listener for GdtRewardRaw ads. It keeps its own gdtRewarded flag, so a reward earned on one
     * ad path never counts for another.
     */
    private AbsGdtRewardAdCall gdtAdCall = new AbsGdtRewardAdCall() {
        boolean gdtRewarded = false;
        @Override
        public void onGDTVideoCached(GdtRewardRaw gdtRewardRaw) {
            super.onGDTVideoCached(gdtRewardRaw);
        }

        @Override
        public void onGDTADLoad(GdtRewardRaw gdtRewardRaw) {
            super.onGDTADLoad(gdtRewardRaw);
            // Shows the ad as soon as the raw object reports that it has loaded.
            gdtRewardRaw.showAD();
        }

        @Override
        public void onGDTADShow(GdtRewardRaw raw) {
            TLog.i(TAG, "onGDTADShow, and onNativeExposed: ", mRewardVideoAd);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            mAdPresenter.onNativeExposed(null, mRewardVideoAd);
            checkVideoMaximizing();
        }

        @Override
        public void onGDTADExpose(GdtRewardRaw raw) {
            TLog.i(TAG, "onGDTADExpose + ", mRewardVideoAd);

        }

        @Override
        public void onGDTReward(GdtRewardRaw raw) {
            TLog.i(TAG, "onGDTReward + ", mRewardVideoAd);
            gdtRewarded = true;
        }
        @Override
        public void onGDTADClick(GdtRewardRaw raw) {
            TLog.i(TAG, "onGDTADClick, and onNativeClicked: ", mRewardVideoAd);
            mAdPresenter.onNativeClicked(null, mRewardVideoAd);
        }

        @Override
        public void onGDTADClose(GdtRewardRaw raw) {
            TLog.i(TAG, "onGDTADClose + ", mRewardVideoAd);
            super.onGDTADClose(raw);
            // The ad is cleared whatever the reward state, so a later start begins fresh.
            mRewardVideoAd = null;
            if (callback != null) {
                // The host hears of the close only if onGDTReward fired during this showing. A
                // close without a reward produces no callback, and resetting the flag makes the
                // next showing start unrewarded.
                if (gdtRewarded) {
                    callback.onVideoClosed(mCurrentView, mPayloads);
                    mCurrentView = null;
                    gdtRewarded = false;
                }
            }
        }

        @Override
        public void onGDTVideoComplete(GdtRewardRaw gdtRewardRaw) {
            super.onGDTVideoComplete(gdtRewardRaw);
            if (callback != null) {
                // Forwarded on every completion, whatever the reward flag. mCurrentView is not
                // cleared here, so the later close still reports the same view.
                callback.onVideoComplete(mCurrentView, mPayloads);
            }
        }
    };

    /**
     * Listener for RewardedVideoAd ads. It mirrors the GdtRewardRaw listener with its own
     * nagaRewarded flag.
     */
    private RewardedVideoAd.AdListener nagaAdListener = new RewardedVideoAd.AdListener() {
        boolean nagaRewarded = false;
        @Override
        public void onAdExposed() {
            TLog.i(TAG, "onNagaADShow, and onAdExposed");
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            mAdPresenter.onNativeExposed(null, mRewardVideoAd);
            checkVideoMaximizing();
        }

        @Override
        public void onAdClicked() {
            TLog.i(TAG, "onNagaADShow, and onAdClicked");
            mAdPresenter.onNativeClicked(null, mRewardVideoAd);
        }

        @Override
        public void onAdDismiss() {
            TLog.i(TAG, "onNagaADShow, and onAdDismiss");
            mRewardVideoAd = null;
            if (callback != null) {
                if (nagaRewarded) {
                    callback.onVideoClosed(mCurrentView, mPayloads);
                    mCurrentView = null;
                    nagaRewarded = false;
                }
            }
        }

        @Override
        public void onVideoComplete() {
            TLog.i(TAG, "onNagaADShow, and onVideoComplete");
            if (callback != null) {
                callback.onVideoComplete(mCurrentView, mPayloads);
            }
        }

        @Override
        public void onVideoError() {
            TLog.i(TAG, "onNagaADShow, and onVideoError");
        }

        @Override
        public void onAdRewarded(boolean valid, String name, int amount) {
            TLog.i(TAG, "onNagaADShow onAdRewarded valid = " + valid + " name = " + name + " amount = " + amount);
            // valid, name and amount are only logged. Any call marks the showing as rewarded, even
            // when valid is false.
            nagaRewarded = true;
        }
    };

    /**
     * The presenter gets this object as its IAdView, so fetched ads come back through renderAd.
     * showAd casts the context to Activity, so it must be an Activity.
     */
    public RewardVideoAdHelper(Context context, int pid){
        this.mContext = context;
        mAdPresenter = new CommercialAdPresenter(context,pid,this,1);
    }

    private void fetchRewardAd() {
        TLog.i(TAG, "fetchRewardAd");
        mAdPresenter.fetchIfNeeded();
    }

    /**
     * Keeps the first non-null callback. Later calls are ignored until onDestroy clears it.
     */
    public void setCallback(IVideoRewardCallback callback) {
        if (this.callback == null) {
            this.callback = callback;
        }
    }

    @Override
    public void renderAd(List<AD> ads) {
        TLog.i(TAG, "renderAd: " + ads);
        for (AD ad : ads) {
            TLog.i(TAG, "renderAd: " + ad.getRaw());
            if (ad.getRaw() instanceof TTRewardVideoAd || (ad.getRaw() instanceof GdtRewardRaw)
                    || (ad.getRaw() instanceof RewardedVideoAd)) {
                mRewardVideoAd = ad;
                break;
            }
        }
        showAd();
    }

    public void startRewardAD(View currentView, List payloads) {

        // Without a network this shows a toast and returns before storing anything, showing the
        // dialog or calling any callback method.
        if(!NetworkUtil.isConnected(mContext)){
            String noNetworkToast = mContext.getString(R.string.no_internet_hint);
            Toast.makeText(currentView.getContext(), noNetworkToast, Toast.LENGTH_SHORT).show();
            return;
        }
        TLog.i(TAG, "startRewardAD" + currentView);
        // Clears any earlier ad so that a stale one is not shown when the fetch yields nothing.
        mRewardVideoAd = null;
        mCurrentView = currentView;
        if (payloads != null) {
            mPayloads = payloads;
        }
        // checkVideoCount returns false, so with a network this always goes to the
        // dialog-and-fetch branch.
        if (checkVideoCount()) {
            if(callback != null){
                callback.onVideoFull(mCurrentView, mPayloads);
            }
        } else {
            loadingDialog = new AdLoadingDialog();
            // Touch cannot dismiss the dialog. It closes only through an ad-show callback or the
            // failure branch of showAd.
            loadingDialog.setDialogTouchUnCancelable();
            loadingDialog.show(mContext);
            fetchRewardAd();
        }
    }

    private void showAd() {
        if (mRewardVideoAd != null) {
            if (mRewardVideoAd.getRaw() instanceof TTRewardVideoAd) {
                TLog.i(TAG,"start TTRewardVideoAd success");
                TTRewardVideoAd ttRewardVideoAd = ((TTRewardVideoAd) mRewardVideoAd.getRaw());
                // Registering this object lets onAdShow, onRewardVerify and onAdClose below drive
                // the TTRewardVideoAd path.
                ttRewardVideoAd.setRewardAdInteractionListener(this);
                ttRewardVideoAd.showRewardVideoAd((Activity) mContext);
            } else if (mRewardVideoAd.getRaw() instanceof GdtRewardRaw) {
                TLog.i(TAG,"start GdtRewardRaw success");
                GdtRewardRaw gdtRewardRaw = ((GdtRewardRaw) mRewardVideoAd.getRaw());
                gdtRewardRaw.setGdtRewardAdCall(gdtAdCall);
                gdtRewardRaw.showAD();
            } else if (mRewardVideoAd.getRaw() instanceof RewardedVideoAd) {
                RewardedVideoAd rewardedVideoAd = ((RewardedVideoAd) mRewardVideoAd.getRaw());
                rewardedVideoAd.setAdListener(nagaAdListener);
                rewardedVideoAd.show((Activity) mContext);
            }

        } else {
            // Reached when renderAd found no supported ad.
            TLog.i(TAG,"startRewardAD failed");
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (callback != null) {
                // mCurrentView is cleared only when a callback exists to receive the failure.
                callback.onVideoFailed(mCurrentView, mPayloads);
                mCurrentView = null;
            }
        }
    }

    @Override

    public void onAdShow() {
        TLog.i(TAG, "onAdShow RewardAD + ", mRewardVideoAd);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        mAdPresenter.onNativeExposed(null, mRewardVideoAd);
        checkVideoMaximizing();
    }

    @Override
    public void onAdVideoBarClick() {
        TLog.i(TAG, "onAdVideoBarClick + ", mRewardVideoAd);
        mAdPresenter.onNativeClicked(null, mRewardVideoAd);
    }


    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        if (rewardVerify) {
            ttRewarded = true;
        }
    }

    @Override
    public void onAdClose() {
        TLog.i(TAG, "onAdClose");
        // The ad is cleared on every close. onVideoClosed and the reset of the flag and view
        // happen only after a verified reward.
        mRewardVideoAd = null;
        if (callback != null) {
            if (ttRewarded) {
                callback.onVideoClosed(mCurrentView, mPayloads);
                mCurrentView = null;
                ttRewarded = false;
            }
        }
    }

    @Override
    public void onSkippedVideo() {
        TLog.i(TAG, "onSkippedVideo");
    }

    @Override
    public void onVideoComplete() {
        TLog.i(TAG, "onVideoComplete");
        if (callback != null) {
            callback.onVideoComplete(mCurrentView, mPayloads);
        }
    }

    @Override
    public void onVideoError() {
        TLog.i(TAG, "onVideoError");
    }

    /**
     * Drops the dialog reference without dismissing it. It also clears the callback, so a later
     * setCallback takes effect again.
     */
    public void onDestroy(){
        mRewardVideoAd = null;
        if (mAdPresenter != null) {
            mAdPresenter.onDestroy();
        }
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        callback = null;
    }

    /**
     * Returns false, so startRewardAD never calls onVideoFull.
     */
    public boolean checkVideoCount() {
        return false;
    }

    private void checkVideoMaximizing(){
    }
}
