// Stand-in for the host commercial library's ad view contract (maker's library, not served).
package com.daltedex.dialer.commercial.strategy.interfaces;

import com.daltedex.ads.platform.AD;

import java.util.List;

/** Receives the answer of an ad request; an empty list means no ad. */
public interface IAdView {
    void renderAd(List<AD> ads);
}
