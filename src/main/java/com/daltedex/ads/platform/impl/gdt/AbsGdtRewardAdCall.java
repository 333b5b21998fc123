/*
 * Callback base for reward-video events, each carrying the GdtRewardRaw involved. Subclasses must
 * handle show, click, expose and reward; the close, load, error, video-cached and video-complete
 * hooks do nothing unless overridden.
 */
package com.daltedex.ads.platform.impl.gdt;

public abstract class AbsGdtRewardAdCall {


    public abstract void onGDTADShow(GdtRewardRaw raw);

    public abstract void onGDTADClick(GdtRewardRaw raw);

    public abstract void onGDTADExpose(GdtRewardRaw raw);

    public abstract void onGDTReward(GdtRewardRaw raw);

    public void onGDTADClose(GdtRewardRaw raw) {

    }


    public void onGDTADLoad(GdtRewardRaw raw) {

    }

    public void onGDTError(GdtRewardRaw raw) {

    }

    public void onGDTVideoCached(GdtRewardRaw raw) {

    }

    public void onGDTVideoComplete(GdtRewardRaw raw) {

    }
}
