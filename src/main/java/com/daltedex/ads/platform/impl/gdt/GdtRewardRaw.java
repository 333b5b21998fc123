/*
 * Reward-video holder created from a GdtAdInfo and implementing GdtRewardInterface. Its loaded and
 * video-cached flags start false and are reported by isAdLoaded and isAdCached. setContext stores
 * the context, calls loadAD and returns this, so it can be chained directly after construction.
 */
package com.daltedex.ads.platform.impl.gdt;

import android.content.Context;

public class GdtRewardRaw implements GdtRewardInterface {
    public static String TAG  = "GdtRewardRaw";

    private boolean mAdLoaded = false;
    private boolean mVideoCached = false;
    private Context mContext;


    private  AbsGdtRewardAdCall mAbsGdtRewardAdCall;
    private GdtAdInfo mGdtAdInfo;

    private GdtSetAdCall mGdtSetAdCall;


    /**
     * Package-private, so only code in this package can create instances.
     */
    GdtRewardRaw(GdtAdInfo adInfo){
        this.mGdtAdInfo = adInfo;
    }

    /**
     * Returns the same instance so that creation and context setup can be written as one
     * expression.
     */
    public GdtRewardRaw setContext(Context context){
        this.mContext = context;
        loadAD();
        return  this;
    }


    @Override
    public boolean isAdLoaded() {
        return mAdLoaded;
    }

    @Override
    public boolean isAdCached() {
        return mVideoCached;
    }

    @Override
    public void cacheAD() {

    }

    public void onReward(){

    }

    public void onADShow(){}

    public void onADLoad(){}

    public void onADExpose(){}

    public void onADClose(){}

    public void onADClick(){}

    public void onVideoComplete(){}

    public void onVideoCached(){}




    @Override
    public void loadAD() {



    }

    @Override
    public void showAD() {


    }

    public void setGdtRewardAdCall(AbsGdtRewardAdCall absGdtRewardAdCall) {
    }

}
