/*
 * Holds shared constants for the idiom game: preference keys, asset paths for the hero and pet
 * Lottie archives and their version files, ticket defaults, a server host and policy links. Most
 * are compile-time literals. PRIVACY_URL, USER_POLICY_URL and EXTERNAL_FILES_DIR are instead
 * computed from the application context when the class is first loaded.
 */
package com.daltedex.module_idiomhero.common;

import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.module_idiomhero.R;

public class IdiomConstants {

    public static final String SHOW_GUESS_DOT = "SHOW_GUESS_DOT";

    public static final String HERO_LOTTIE_PATH = "hero/lottie.zip";
    public static final String PET_LOTTIE_PATH = "pet/lottie.zip";

    public static final String HERO_LOTTIE_JSON_DATA = "hero/lottie_json_data.json";
    public static final String PET_LOTTIE_JSON_DATA = "pet/lottie_json_data_v2.json";
    public static final String HERO_LOTTIE_VERSION_PATH = "hero/lottie_version.json";
    public static final String PET_LOTTIE_VERSION_PATH = "pet/lottie_version.json";

    public static final String GUESS_IDIOM_CHANCE = "GUESS_IDIOM_CHANCE";
    public static final String GUESS_TODAY_DATE = "GUESS_TODAY_DATE";

    public static final String PLAY_BGM = "PLAY_BGM";
    public static final String PLAY_SHORT = "PLAY_SHORT";

    public static final int DEFAULT_TICKET_COUNTTIME_MIN = 300;
    public static final int DEFAULT_EXTRA_TICKET_NUMBER = 4;

    /**
     * Read from string resources when the class loads, so BaseUtil.getAppContext() must return a
     * context before any constant here is first used.
     */
    public static final String PRIVACY_URL = BaseUtil.getAppContext().getString(R.string.separate_privacy_new_link);
    public static final String USER_POLICY_URL = BaseUtil.getAppContext().getString(R.string.separate_policy_new_link);

    public static final String CHECKIN_INFO = "checkin_info";
    public static final String KEY_COIN_REWARD_NUM = "KEY_COIN_REWARD_NUM";
    public static final String SERVER_HOST = "http://api.host.example/";

    public static final String KEY_FINISHED_LEVEL = "KEY_FINISHED_LEVEL";

    public static final String KEY_FIRST_OPEN = "KEY_FIRST_OPEN";

    public static final String KEY_FIRST_UPGRADE = "KEY_FIRST_UPGRADE";
    public static final String KEY_FIRST_DONE = "KEY_FIRST_DONE";
    public static final String KEY_FIRST_UNLOCK = "KEY_FIRST_UNLOCK";
    public static final String KEY_FIRST_SHAKE = "KEY_FIRST_SHAKE";

    public static final String SHOW_CHANGE_SKIN_TAG = "SHOW_CHANGE_SKIN_TAG";
    public static final String KEY_FIRST_SHOW_TITLE = "KEY_FIRST_SHOW_TITLE";
    public static final String KEY_SKIN_UNLOCK = "key_skin_unlock";
    public static final String KEY_SHOULD_SHOW_UNLOCK_SKIN = "KEY_SHOULD_SHOW_UNLOCK_SKIN";

    /**
     * Not final, and computed once when the class loads. It falls back to a fixed path when there
     * is no app context or getExternalFilesDir returns null, as it does when shared storage is
     * unavailable.
     */
    public static String EXTERNAL_FILES_DIR = BaseUtil.getAppContext() == null || BaseUtil.getAppContext().getExternalFilesDir(null) == null
            ? "/storage/emulated/0/Android/data/com.game.matrix_idiomsword/files"
            : BaseUtil.getAppContext().getExternalFilesDir(null).getAbsolutePath();


    public static final String KEY_SHOW_LOTTERY_ACCESS = "KEY_SHOW_LOTTERY_ACCESS";
    public static final String KEY_SHOW_GUIDE_MSG = "KEY_SHOW_GUIDE_MSG";

}
