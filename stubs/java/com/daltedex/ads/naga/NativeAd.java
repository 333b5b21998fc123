// Stand-in for the host ad SDK "naga" native ad (maker's library, not served).
package com.daltedex.ads.naga;

public interface NativeAd {
    Media getMedia();

    boolean isAvailable();
}
