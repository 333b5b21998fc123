// Stand-in for the host ad platform's helper (maker's library, not served).
package com.daltedex.ads.platform;

import com.daltedex.ads.naga.NagaAds;
import com.daltedex.ads.platform.impl.gdt.GdtPlatform;
import com.daltedex.ads.platform.impl.naga.NagaPlatform;

/**
 * Picks the platform that serves a request: Naga once NagaInitHelper.initNaga has run (it calls
 * NagaAds.init), GDT otherwise (whose loads complete with no ad).
 */
public class ADHelper {
    private static NagaPlatform sNaga;
    private static GdtPlatform sGdt;

    public static synchronized Platform getPlatform() {
        if (NagaAds.isInitialized()) {
            if (sNaga == null) {
                sNaga = new NagaPlatform("naga");
            }
            return sNaga;
        }
        if (sGdt == null) {
            sGdt = new GdtPlatform("gdt");
        }
        return sGdt;
    }

    public static String getButtonText(AD ad) {
        if (ad == null) {
            return null;
        }
        return ad.isApp() ? "立即下载" : "查看详情";
    }
}
