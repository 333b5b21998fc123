// Stand-in for the host ad SDK "naga" plugin hub (maker's library, not served).
package com.daltedex.ads.naga;

import android.content.Context;

import java.util.Map;

/** Passes the SDK's own events (loads, shows) to the host's recorder given at init. */
public class NagaPlugins {
    private static volatile Options sOptions;

    public interface Options {
        void onEvent(String category, String event, Map<String, Object> args);
    }

    public static void init(Context context, Options options) {
        sOptions = options;
    }

    static void event(String event, Map<String, Object> args) {
        Options options = sOptions;
        if (options != null) {
            options.onEvent("naga", event, args);
        }
    }
}
