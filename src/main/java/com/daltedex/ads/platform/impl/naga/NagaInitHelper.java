/*
 * Initializes the Naga ad SDK and then its plugin layer in a single call. Each optional identifier
 * (channel, device id, phone number, token and OAID) is given to the builder as a Callable that
 * reads the given Options when the SDK invokes it, not when the options are built. When Options is
 * null, each of these is passed as null instead. Plugin events are forwarded to options.record, or
 * dropped when options is null.
 */
package com.daltedex.ads.platform.impl.naga;

import android.content.Context;

import com.daltedex.ads.naga.NagaAds;
import com.daltedex.ads.naga.NagaOptions;
import com.daltedex.ads.naga.NagaPlugins;
import com.daltedex.ads.platform.Options;

import java.util.Map;
import java.util.concurrent.Callable;

public class NagaInitHelper {
    public static void initNaga(Context context, String appId, final Options options) {
        //Naga initialize
        NagaOptions.Builder builder = new NagaOptions.Builder();
        NagaOptions adSDKOptions = builder.appId(appId).appChannel(options == null ? null : new Callable<String>() {
            @Override
            public String call() {
                return options.getAppChannel();
            }
        }).deviceId(options == null ? null : new Callable<String>() {
            @Override
            public String call() {
                return options.getUniqueIdentifier();
            }
        }).phoneNumber(options == null ? null : new Callable<String>() {
            @Override
            public String call() {
                return options.getPhoneNumber();
            }
        }).token(options == null ? null : new Callable<String>() {
            @Override
            public String call() {
                return options.getToken();
            }
        }).oaid(options == null ? null : new Callable<String>() {
            @Override
            public String call() {
                return options.getOaid();
            }
        }).build();
        NagaAds.init(context, adSDKOptions);

        NagaPlugins.init(context, new NagaPlugins.Options() {
            @Override
            public void onEvent(String category, String event, Map<String, Object> args) {
                // The check is needed because this listener is used after initNaga returns, and
                // with null Options each event would otherwise throw.
                if (options != null) {
                    options.record(category, event, args);
                }
            }
        });

    }
}
