/*
 * Shows one full-screen ad for a given slot id. startShowAD checks the network, shows a loading
 * dialog and asks the CommercialAdPresenter to fetch; the presenter hands results back through
 * renderAd. showAd then plays either a TTFullScreenVideoAd, with this object as its listener, or a
 * naga InterstitialAd. Exposure and clicks are reported to the presenter, and the
 * IVideoRewardCallback receives onVideoClosed or onVideoFailed with the view and payloads given to
 * startShowAD. After a close or a failure with a callback set, onDestroy releases the presenter
 * and clears the callback.
 */
package com.daltedex.module_idiomhero.commercial;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.daltedex.ads.naga.InterstitialAd;
import com.daltedex.ads.platform.AD;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.commercial.strategy.interfaces.IAdView;
import com.daltedex.dialer.commercial.strategy.presenters.CommercialAdPresenter;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.crosswords.dialog.AdLoadingDialog;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.List;

public class FullScreenVideoAdHelper implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener, IAdView {

    private static final String TAG = "FullScreenVideoAdHelper";

    /**
     * The ad chosen by renderAd; null means no usable ad was found, which showAd treats as
     * failure.
     */
    private AD mFullScreenVideoAd;

    private CommercialAdPresenter mAdPresenter;

    private Context mContext;

    private IVideoRewardCallback callback;

    private View mCurrentView;

    /**
     * Kept across calls: startShowAD replaces it only when given a non-null list, so a null
     * argument reuses the previous payloads.
     */
    private List mPayloads = null;

    private AdLoadingDialog loadingDialog;

    public FullScreenVideoAdHelper(Context context, int tu) {
        mContext = context;
        // The presenter gets this object as its IAdView, so fetched ads come back through
        // renderAd.
        mAdPresenter = new CommercialAdPresenter(mContext, tu, this, 1);
    }

    private void fetchVideoAd() {
        TLog.i(TAG, "fetchRewardAd");
        mAdPresenter.fetchIfNeeded();
    }

    @Override
    public void renderAd(List<AD> list) {
        TLog.i(TAG, "renderAd: " + list);
        // Takes the first ad whose raw object is one of the two playable types. If none matches,
        // the field stays null from startShowAD and showAd reports failure.
        for (AD ad : list) {
            TLog.i(TAG, "renderAd: " + ad.getRaw());
            if (ad.getRaw() instanceof TTFullScreenVideoAd || ad.getRaw() instanceof InterstitialAd) {
                mFullScreenVideoAd = ad;
                break;
            }
        }
        showAd();
    }

    public void setCallback(IVideoRewardCallback callback) {
        this.callback = callback;
    }

    public void startShowAD(View view, List payloads) {
        TLog.i(TAG, "startRewardAD" + view);
        // Without a connection the user sees a toast and nothing else happens: no dialog, no fetch
        // and no callback.
        if(!NetworkUtil.isConnected(mContext)){
            String msg = mContext.getString(R.string.no_internet_hint);
            Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared so that an ad from an earlier call is never replayed if this fetch yields
        // nothing usable.
        mFullScreenVideoAd = null;
        mCurrentView = view;
        if (payloads != null) {
            mPayloads = payloads;
        }
        loadingDialog = new AdLoadingDialog();
        // The dialog can't be dismissed by touch; it is closed only by an exposure or by the
        // failure branch of showAd.
        loadingDialog.setDialogTouchUnCancelable();
        loadingDialog.show(mContext);
        fetchVideoAd();
    }

    private void showAd() {
        if (mFullScreenVideoAd != null && mFullScreenVideoAd.getRaw() instanceof TTFullScreenVideoAd) {
            // 加载成功
            TLog.i(TAG, "startRewardAD success");
            TTFullScreenVideoAd fullAd = (TTFullScreenVideoAd) mFullScreenVideoAd.getRaw();
            fullAd.setFullScreenVideoAdInteractionListener(this);
            // Both branches cast mContext to Activity, so the helper must be built with an
            // Activity context for an ad to be shown.
            fullAd.showFullScreenVideoAd((Activity) mContext);
        }else if(mFullScreenVideoAd != null && mFullScreenVideoAd.getRaw() instanceof InterstitialAd){
            TLog.i(TAG,"start naga interstitial ad success");
            InterstitialAd interstitialAd = (InterstitialAd) mFullScreenVideoAd.getRaw();
            interstitialAd.setAdListener(new InterstitialAd.AdListener() {
                @Override
                public void onAdExposed() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    mAdPresenter.onNativeExposed(null, mFullScreenVideoAd);
                }

                @Override
                public void onAdClicked() {
                    mAdPresenter.onNativeClicked(null, mFullScreenVideoAd);
                }

                @Override
                public void onAdDismiss() {
                    mFullScreenVideoAd = null;
                    if (callback != null) {
                        callback.onVideoClosed(mCurrentView, mPayloads);
                        mCurrentView = null;
                        // Cleanup runs only inside the callback check, so without a callback the
                        // presenter is not released here.
                        FullScreenVideoAdHelper.this.onDestroy();
                    }
                }
            });
            interstitialAd.show((Activity) mContext);
        } else {
            // 加载失败
            TLog.i(TAG, "startRewardAD failed");
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (callback != null) {
                callback.onVideoFailed(mCurrentView, mPayloads);
                mCurrentView = null;
                onDestroy();
            }
        }
    }

    public void onDestroy() {
        mFullScreenVideoAd = null;
        if (mAdPresenter != null) {
            mAdPresenter.onDestroy();
        }
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        callback = null;
    }

    @Override
    public void onAdShow() {
        TLog.i(TAG, "onAdShow FullScreenAD");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        mAdPresenter.onNativeExposed(null, mFullScreenVideoAd);
    }

    @Override
    public void onAdClose() {
        TLog.i(TAG, "onAdClose");
        mFullScreenVideoAd = null;
        if (callback != null) {
            callback.onVideoClosed(mCurrentView, mPayloads);
            // onDestroy clears the callback after it has been notified, so a later close event
            // does not notify it again.
            onDestroy();
            mCurrentView = null;
        }
    }

    @Override
    public void onAdVideoBarClick() {
        TLog.i(TAG, "onAdVideoBarClick FullScreenAD ");
        mAdPresenter.onNativeClicked(null, mFullScreenVideoAd);
    }

    @Override
    public void onVideoComplete() {
        TLog.i(TAG, "onVideoComplete");
    }

    @Override
    public void onSkippedVideo() {
        TLog.i(TAG, "onSkippedVideo");
    }

}
