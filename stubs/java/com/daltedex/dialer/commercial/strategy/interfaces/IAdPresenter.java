// Stand-in for the host commercial library's ad presenter contract (maker's library, not served).
package com.daltedex.dialer.commercial.strategy.interfaces;

public interface IAdPresenter {
    void fetchIfNeeded(String extras);

    void onDestroy();
}
