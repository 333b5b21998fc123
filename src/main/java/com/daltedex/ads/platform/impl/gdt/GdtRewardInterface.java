/*
 * Contract for a reward-video ad: report whether it is loaded and cached, then cache, load and
 * show it.
 */
package com.daltedex.ads.platform.impl.gdt;

public interface GdtRewardInterface
{
    boolean isAdLoaded();

    boolean isAdCached();

    void cacheAD();

    //开始加载
    void loadAD();

    //展示激励视频
    void showAD();
}
