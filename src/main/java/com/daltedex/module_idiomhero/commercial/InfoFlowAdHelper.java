/*
 * Loads feed ads for one slot id through a CommercialAdPresenter and passes the first result to an
 * ICallback. A TTFeedAd of type 1 goes to onVideoSuccess with its ad view, and anything else goes
 * to onImageSuccess. click and expose forward user events to the presenter, and the last ad is
 * kept for getAd.
 */
package com.daltedex.module_idiomhero.commercial;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.daltedex.ads.platform.AD;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.commercial.strategy.interfaces.IAdView;
import com.daltedex.dialer.commercial.strategy.presenters.CommercialAdPresenter;

import java.util.List;

public class InfoFlowAdHelper implements IAdView {
    private static final String TAG = "InfoFlowAdHelper";
    private Context mContext;
    private CommercialAdPresenter mAdPresenter;
    private int mTu;
    private AD mAd;
    private ICallback mListener;

    public InfoFlowAdHelper(Context context, int tu) {
        mContext = context;
        mTu = tu;
        mAdPresenter = new CommercialAdPresenter(mContext, mTu, this, 1);
    }

    public void fetchAd(){
        TLog.i(TAG, "fetchRewardAd");
        mAdPresenter.fetchIfNeeded();
    }

    public void setCallback(ICallback listener) {
        this.mListener = listener;
    }

    public AD getAd() {
        return mAd;
    }

    public int getTu() {
        return mTu;
    }

    @Override
    public void renderAd(List<AD> list) {
        // A null or empty result is ignored silently. Otherwise the listener is called directly,
        // so setCallback must come before fetchAd.
        if(list != null && list.size() > 0) {
            AD ad = list.get(0);
            mAd = ad;
            if(ad.getRaw() instanceof TTFeedAd && ad.getType() == 1) {
                TTFeedAd raw = (TTFeedAd) ad.getRaw();
                ViewParent parent = raw.getAdView().getParent();
                // Android lets a view have only one parent, so the ad view is detached from any
                // earlier container before it is handed to the caller to add.
                if (parent instanceof ViewGroup) {
                    if(parent != null) {
                        ((ViewGroup) parent).removeView(raw.getAdView());
                    }
                }
                mListener.onVideoSuccess(ad, raw.getAdView());
            }else {
                mListener.onImageSuccess(ad);
            }
        }
    }

    public void click(View view, AD ad) {
        mAdPresenter.onNativeClicked(view, ad);
    }

    public void expose(View view, AD ad) {
        mAdPresenter.onNativeExposed(view, ad);
    }

    /**
     * Clears the stored ad and releases the presenter; the listener stays set.
     */
    public void onDestroy(){
        mAd = null;
        if (mAdPresenter != null) {
            mAdPresenter.onDestroy();
        }
    }

    public interface ICallback {
        void onVideoSuccess(AD ad, View adView);
        void onImageSuccess(AD ad);
    }

}
