/*
 * Counts calls to recordPlayCount in memory only, so the count restarts at 0 in each new process.
 */
package com.daltedex.module_idiomhero.manager;

import com.daltedex.module_idiomhero.common.IdiomHeroEntry;

/**
 * 累计游玩次数
 */
public class PlayCountAssist {

    private static volatile PlayCountAssist INSTANCE;

    private int mPlayCount = 0;

    public static PlayCountAssist getInstance() {
        if (INSTANCE == null) {
            synchronized (PlayCountAssist.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PlayCountAssist();
                }
            }
        }
        return INSTANCE;
    }

    private PlayCountAssist() {
    }

    public void recordPlayCount() {
        mPlayCount++;
    }

    /**
     * True on the play before each multiple: with a critical count of 3 and 2 recorded plays,
     * (2+1)%3 is 0.
     */
    public boolean shouldShowFullScreenAd() {
        return (mPlayCount + 1) % IdiomHeroEntry.getCriticalVideoCount() == 0 && IdiomHeroEntry.shouldShowAd();
    }
}
