// Stand-in for the host ad platform's set-up options (maker's library, not served).
package com.daltedex.ads.platform;

import java.util.Map;

/** What the host app tells the ad SDKs about itself, and where SDK events are recorded. */
public interface Options {
    String getAppChannel();

    String getUniqueIdentifier();

    String getPhoneNumber();

    String getToken();

    String getOaid();

    void record(String category, String event, Map<String, Object> args);
}
