// Stand-in for the host base library's essential preference store (maker's library, not served).
package com.daltedex.dialer.base.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.dialer.base.baseutil.BaseUtil;

/**
 * Keys and values in the host's second SharedPreferences file, kept apart from PrefUtil's.
 */
public class PrefEssentialUtil {

    static final String PREF_NAME = "dialer_base_pref_essential";

    private static SharedPreferences prefs() {
        return BaseUtil.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getKeyString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void setKey(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
