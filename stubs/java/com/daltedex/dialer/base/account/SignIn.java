// Stand-in for the host app's sign-in (the maker's account service, not rebuilt): it leaves the session the host's sign-in leaves.
package com.daltedex.dialer.base.account;

import android.text.TextUtils;

import com.daltedex.dialer.base.pref.PrefEssentialUtil;

import java.util.UUID;

/**
 * The player's session, as the host's sign-in keeps it: the essential preference
 * "seattle_tp_cookie" = "auth_token=&lt;token&gt;", the token made at the first sign-in and kept.
 */
public class SignIn {

    static final String SESSION_KEY = "seattle_tp_cookie";

    /** Signs in when there is no session yet; an existing session keeps its token. */
    public static void signIn() {
        if (TextUtils.isEmpty(PrefEssentialUtil.getKeyString(SESSION_KEY, ""))) {
            PrefEssentialUtil.setKey(SESSION_KEY, "auth_token=" + UUID.randomUUID().toString().replace("-", ""));
        }
    }
}
