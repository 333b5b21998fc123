// Stand-in for the host commercial library's full-screen ad listener (maker's library, not served).
package com.daltedex.dialer.commercial.strategy.interfaces;

public interface IRwardAdListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onSkippedVideo();

    void onVideoError();
}
