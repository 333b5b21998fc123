// Stand-in for the host commercial library's ad utilities (maker's library, not served).
package com.daltedex.dialer.commercial;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.daltedex.ads.naga.InterstitialAd;
import com.daltedex.ads.naga.NativeAd;
import com.daltedex.ads.naga.RewardedVideoAd;
import com.daltedex.ads.naga.SplashAd;
import com.daltedex.ads.platform.AD;
import com.daltedex.ads.platform.impl.gdt.GdtRewardRaw;

public class AdsUtils {
    /** The name of the SDK that served the ad, read from its raw object. */
    public static String getPlatform(AD ad) {
        Object raw = ad == null ? null : ad.getRaw();
        if (raw instanceof RewardedVideoAd || raw instanceof InterstitialAd || raw instanceof NativeAd
                || raw instanceof SplashAd) {
            return "naga";
        }
        if (raw instanceof TTRewardVideoAd || raw instanceof TTFullScreenVideoAd || raw instanceof TTFeedAd
                || raw instanceof TTNativeExpressAd) {
            return "tt";
        }
        if (raw instanceof GdtRewardRaw) {
            return "gdt";
        }
        return "unknown";
    }
}
