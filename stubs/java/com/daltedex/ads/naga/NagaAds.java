// Stand-in for the host ad SDK "naga" entry point (maker's library, not served); no network.
package com.daltedex.ads.naga;

import android.content.Context;

/** Holds the SDK set-up; loaders made before init answer every load with an error. */
public class NagaAds {
    private static volatile NagaOptions sOptions;
    private static volatile Context sAppContext;

    public static void init(Context context, NagaOptions options) {
        sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sOptions = options;
    }

    public static boolean isInitialized() {
        return sOptions != null;
    }

    static String appId() {
        return sOptions == null ? null : sOptions.appId;
    }

    public static NagaAdLoader createAdLoader(Context context) {
        return new NagaAdLoader(context != null ? context : sAppContext);
    }
}
