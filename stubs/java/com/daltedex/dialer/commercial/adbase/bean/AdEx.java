// Stand-in for the host commercial library's ad-with-control-data wrapper (maker's library, not served).
package com.daltedex.dialer.commercial.adbase.bean;

import android.content.Context;
import android.view.View;

import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.commercial.model.ControlServerData;
import com.daltedex.metis.quality.model.AdRequestStateMessage;

import java.util.List;

/** An ad together with the control data it was served under; every AD call goes to the ad. */
public class AdEx implements AD {
    private final ControlServerData mData;
    private final AD mAd;

    private AdEx(ControlServerData data, AD ad) {
        mData = data;
        mAd = ad;
    }

    public static AdEx obtain(ControlServerData data, AD ad) {
        return new AdEx(data, ad);
    }

    @Override
    public int getType() {
        return mAd.getType();
    }

    @Override
    public boolean isAvailable(Context context) {
        return mAd.isAvailable(context);
    }

    @Override
    public void onExposed(View view) {
        mAd.onExposed(view);
    }

    @Override
    public void onClicked(View view) {
        mAd.onClicked(view);
    }

    @Override
    public String getTitle() {
        return mAd.getTitle();
    }

    @Override
    public String getBrand() {
        return mAd.getBrand();
    }

    @Override
    public String getDesc() {
        return mAd.getDesc();
    }

    @Override
    public List<String> getImageUrls() {
        return mAd.getImageUrls();
    }

    @Override
    public String getIconUrl() {
        return mAd.getIconUrl();
    }

    @Override
    public String getImageUrl() {
        return mAd.getImageUrl();
    }

    @Override
    public boolean isApp() {
        return mAd.isApp();
    }

    @Override
    public boolean isExpress() {
        return mAd.isExpress();
    }

    @Override
    public Object getRaw() {
        return mAd.getRaw();
    }

    @Override
    public AdRequestStateMessage getRequestMsg() {
        return mAd.getRequestMsg();
    }
}
