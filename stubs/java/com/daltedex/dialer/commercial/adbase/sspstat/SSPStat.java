// Stand-in for the host commercial library's SSP statistics (maker's library, not served); no network.
package com.daltedex.dialer.commercial.adbase.sspstat;

import android.util.Log;

import com.daltedex.ads.platform.AD;

/** Exposure ("ed") and click reports; with no SSP server here they go to the log. */
public class SSPStat {
    private static final String TAG = "SSPStat";
    private static final SSPStat INSTANCE = new SSPStat();

    public static SSPStat getInst() {
        return INSTANCE;
    }

    public void ed(AD ad, String platform, int tu, int index, int expid, String title, String desc, String iconUrl,
                   String imageUrl, String logoUrl, String buttonText) {
        Log.i(TAG, "ed tu=" + tu + " platform=" + platform + " index=" + index + " expid=" + expid
                + " title=" + title + " desc=" + desc + " icon=" + iconUrl + " image=" + imageUrl
                + " logo=" + logoUrl + " button=" + buttonText);
    }

    public void click(String platform, int tu, int index) {
        Log.i(TAG, "click tu=" + tu + " platform=" + platform + " index=" + index);
    }
}
