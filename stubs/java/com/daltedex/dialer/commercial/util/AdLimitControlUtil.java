// Stand-in for the host commercial library's ad frequency counter (maker's library, not served).
package com.daltedex.dialer.commercial.util;

import java.util.HashMap;
import java.util.Map;

/** Counts shows and clicks per tu and platform for the frequency limits. */
public class AdLimitControlUtil {
    private static final Map<String, Integer> sShows = new HashMap<>();
    private static final Map<String, Integer> sClicks = new HashMap<>();

    public static synchronized void onAdShow(int tu, String platform) {
        sShows.merge(tu + ":" + platform, 1, Integer::sum);
    }

    public static synchronized void onAdClick(int tu, String platform) {
        sClicks.merge(tu + ":" + platform, 1, Integer::sum);
    }
}
