// Stand-in for the host commercial library's presenter registry (maker's library, not served).
package com.daltedex.dialer.commercial.strategy.handler;

import com.daltedex.dialer.commercial.strategy.interfaces.IAdPresenter;

import java.util.HashMap;
import java.util.Map;

/** The live ad presenter of each tu. */
public class AdEventManager {
    private static final AdEventManager INSTANCE = new AdEventManager();
    private final Map<Integer, IAdPresenter> mPresenters = new HashMap<>();

    public static AdEventManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerAdPresenter(int tu, IAdPresenter presenter) {
        mPresenters.put(tu, presenter);
    }

    public synchronized void unRegisterAdPresenter(int tu) {
        mPresenters.remove(tu);
    }
}
