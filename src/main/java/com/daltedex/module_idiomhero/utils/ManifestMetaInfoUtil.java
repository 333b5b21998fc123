/*
 * Reads values from the meta-data block of this app's own manifest entry. Every getter goes
 * through getInfoFromManifest, which looks up the package's ApplicationInfo with meta-data
 * included. It returns the raw value for a key, or null if the package lookup fails. The string
 * getters pass that value to String.valueOf, so an absent key comes back as the text "null" rather
 * than null. getTuPrefix casts instead, so its key must hold an integer.
 */
package com.daltedex.module_idiomhero.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestMetaInfoUtil {
    private static final String KEY_TU_PREFIX = "com.matrix.tu_prefix";
    private static final String KEY_AD_GATE_VERSION = "ad_gate_version";
    private static final String KEY_AD_GATE_APP_NAME = "ad_gate_app_name";
    private static final String KEY_STAT_PATH = "com.matrix.stat.path";
    private static final String KEY_STAT_USAGE_TYPE = "com.matrix.stat.usage_type";
    private static final String KEY_EDEN_ACTIVE_CODE = "EdenActiveCode";
    private static final String KEY_UPDATE_PACKAGE_NAME = "UpdatePackageName";
    private static final String KEY_BUGLY_VERSION = "BUGLY_VERSION";

    public static int getTuPrefix(final Context context) {
        // Unboxes the value, which works only when the manifest stores this key as an integer, as
        // a numeric android:value does.
        return (int) getInfoFromManifest(context, KEY_TU_PREFIX);
    }

    private static Object getInfoFromManifest(final Context context, final String key) {
        try {
            ApplicationInfo appInfo = context
                    .getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAdGateVersion(final Context context) {
        // Numeric meta-data come back here as their decimal text; for example, 3 gives "3".
        return String.valueOf(getInfoFromManifest(context, KEY_AD_GATE_VERSION));
    }

    public static String getAdGateAppName(final Context context) {
        return String.valueOf(getInfoFromManifest(context, KEY_AD_GATE_APP_NAME));
    }

    public static String getStatPath(Context context) {
        return String.valueOf(getInfoFromManifest(context, KEY_STAT_PATH));
    }

    public static String getStatUsageType(Context context) {
        return String.valueOf(getInfoFromManifest(context, KEY_STAT_USAGE_TYPE));
    }

    public static String getEdenActiveCode(Context context) {
        return String.valueOf(getInfoFromManifest(context, KEY_EDEN_ACTIVE_CODE));
    }

    public static String getUpdatePackageName(Context context) {
        return String.valueOf(getInfoFromManifest(context, KEY_UPDATE_PACKAGE_NAME));
    }

    public static String getBuglyVersion(Context context) {
        return String.valueOf(getInfoFromManifest(context, KEY_BUGLY_VERSION));
    }
}
