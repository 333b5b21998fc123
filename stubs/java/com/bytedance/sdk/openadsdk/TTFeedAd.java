// Stand-in for the Pangle (TT) open-ad SDK's feed ad (ByteDance SDK, not served).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTFeedAd {
    View getAdView();

    String getTitle();
}
