// Stand-in for the host commercial library's fetch-condition helper (maker's library, not served).
package com.daltedex.dialer.commercial.adbase.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Fetch extras are a JSON object of conditions, e.g. {"express_width":300,"express_height":200}. */
public class ExtraAdFetchUtil {
    public static String addAdFetchCondition(String extras, String key, int value) {
        try {
            JSONObject o = TextUtils.isEmpty(extras) ? new JSONObject() : new JSONObject(extras);
            o.put(key, value);
            return o.toString();
        } catch (JSONException e) {
            return extras;
        }
    }
}
