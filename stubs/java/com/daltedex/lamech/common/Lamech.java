// Stand-in for the host push library's entry point (maker's library, not served); no push service here, a local registration.
package com.daltedex.lamech.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.lamech.common.platform.IPreference;
import com.daltedex.lamech.common.platform.impl.DummyPreference;

import java.util.UUID;

/**
 * Initialized once the host has set its app context; the preference then lives in a real
 * SharedPreferences file. The platform registers as a push service would: its token is made at
 * the first registration and kept in that file.
 */
public class Lamech {

    private static final String PREF_NAME = "lamech_pref";
    private static final String TOKEN_KEY = "push_token";

    /** The push platform: its token is what a push service handed out on registration. */
    public interface Platform {
        String getToken();
    }

    private static final Platform NO_PUSH = new Platform() {
        @Override
        public String getToken() {
            return null;
        }
    };

    private static final IPreference DUMMY = new DummyPreference();

    public static boolean isInitialized() {
        return BaseUtil.getAppContext() != null;
    }

    public static IPreference getPreference() {
        if (!isInitialized()) {
            return DUMMY;
        }
        final SharedPreferences sp = BaseUtil.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return new IPreference() {
            @Override
            public int get(String key, int defValue) {
                return sp.getInt(key, defValue);
            }

            @Override
            public void put(String key, int value) {
                sp.edit().putInt(key, value).apply();
            }
        };
    }

    public static Platform getPlatform() {
        if (!isInitialized()) {
            return NO_PUSH;
        }
        final SharedPreferences sp = BaseUtil.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return new Platform() {
            @Override
            public String getToken() {
                String token = sp.getString(TOKEN_KEY, null);
                if (token == null) {
                    token = UUID.randomUUID().toString();
                    sp.edit().putString(TOKEN_KEY, token).apply();
                }
                return token;
            }
        };
    }
}
