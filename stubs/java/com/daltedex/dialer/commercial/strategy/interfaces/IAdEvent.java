// Stand-in for the host commercial library's ad event contract (maker's library, not served).
package com.daltedex.dialer.commercial.strategy.interfaces;

import android.view.View;

import com.daltedex.ads.platform.AD;

public interface IAdEvent {
    void onNativeExposed(View view, AD ad);

    void onNativeClicked(View view, AD ad);

    /** What identifies an ad when exposures are counted once each. */
    Object key(AD ad);
}
