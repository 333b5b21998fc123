// Stand-in for the host commercial library's ad request presenter (maker's library, not served); no network.
package com.daltedex.dialer.commercial.adbase;

import android.content.Context;

import com.daltedex.ads.platform.AD;
import com.daltedex.ads.platform.ADHelper;
import com.daltedex.ads.platform.ADListener;
import com.daltedex.dialer.commercial.model.ControlServerData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Fetches the ads of one tu from the platform ADHelper picks, and hands them, on the main thread,
 * to the callback with the control data of the tu. A failed or empty load hands over an empty
 * list. One fetch runs at a time.
 */
public class AdNativePresenter {
    public interface AdsCallback {
        void onAds(ControlServerData data, List<AD> ads);
    }

    private Context mContext;
    private AdsCallback mCallback;
    private final int mTu;
    private final int mLayoutId;
    private final ADListener mAdListener;
    /** Serial or concurrent: with the one source each tu has here, both make one request. */
    private boolean mSerial;
    private Subscription mLoading;

    public AdNativePresenter(Context context, AdsCallback callback, int tu, int layoutId) {
        this(context, callback, tu, layoutId, null);
    }

    public AdNativePresenter(Context context, AdsCallback callback, int tu, int layoutId, ADListener adListener) {
        mContext = context;
        mCallback = callback;
        mTu = tu;
        mLayoutId = layoutId;
        mAdListener = adListener;
    }

    public void setSerialRequestModel() {
        mSerial = true;
    }

    public void setConcurrentRequest() {
        mSerial = false;
    }

    /** The request names the tu as placement and carries the extras as media extra. */
    public void fetchIfNeeded(String extras) {
        if (mCallback == null || (mLoading != null && !mLoading.isUnsubscribed())) {
            return;
        }
        final ControlServerData data = new ControlServerData(mTu, 0);
        String reqEntityJson;
        try {
            JSONObject req = new JSONObject();
            req.put("placementId", String.valueOf(mTu));
            req.put("layout_id", mLayoutId);
            if (extras != null && !extras.isEmpty()) {
                req.put("media_extra", new JSONObject(extras));
            }
            reqEntityJson = req.toString();
        } catch (JSONException e) {
            reqEntityJson = "{\"placementId\":\"" + mTu + "\"}";
        }
        mLoading = ADHelper.getPlatform().getNativeAd(mContext, reqEntityJson, null)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ads -> deliver(data, new ArrayList<>(ads), null),
                        error -> deliver(data, new ArrayList<>(), String.valueOf(error.getMessage())));
    }

    private void deliver(ControlServerData data, List<AD> ads, String error) {
        mLoading = null;
        if (mCallback == null) {
            return;
        }
        if (mAdListener != null) {
            if (ads.isEmpty()) {
                mAdListener.onADError(error != null ? error : "no ad");
            } else {
                mAdListener.onADReady();
            }
        }
        mCallback.onAds(data, ads);
    }

    public void destroy() {
        if (mLoading != null) {
            mLoading.unsubscribe();
            mLoading = null;
        }
        mCallback = null;
        mContext = null;
    }
}
