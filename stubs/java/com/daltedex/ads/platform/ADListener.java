// Stand-in for the host ad platform's ad event listener (maker's library, not served).
package com.daltedex.ads.platform;

public interface ADListener {
    void onADReady();

    void onADPresent();

    void onADClicked();

    void onADDismissed();

    void onADError(String msg);
}
