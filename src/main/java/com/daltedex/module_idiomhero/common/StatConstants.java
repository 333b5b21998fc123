/*
 * Holds the string keys and path names that the idiom module passes when it records usage
 * statistics, grouped loosely by screen: level play, pets, lottery and red-packet dialogs, skins,
 * tasks and the wulin mode. All fields but two are String literals, so the compiler copies their
 * text into each caller and reading them never loads this class. Only MATRIX_PATH and
 * MATRIX_PATH_GUESS are computed, during class initialisation, from the app context. The nested
 * REDSYTLE class holds the red-packet dialog keys apart from the rest.
 */
package com.daltedex.module_idiomhero.common;

import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.module_idiomhero.utils.ManifestMetaInfoUtil;

/**
 * Literal String constants are inlined at compile time, so a changed value reaches callers in
 * other modules only once they are rebuilt. The recorded text, not the field name, is what ends up
 * in the statistics.
 */
public class StatConstants {
    /**
     * PATH_WULIN and PATH_IDIOMSWORD_WULIN hold the same text, so events sent under either name
     * land in one path. Changing one without the other would split that data.
     */
    public static final String PATH_WULIN = "path_idiomsword_wulin";
    public static final String PATH_IDIOMSWORD_WULIN = "path_idiomsword_wulin";
    /**
     * Evaluated once, when the class is first initialised. That happens on the first read of this
     * field or MATRIX_PATH_GUESS, since the inlined literals never trigger it.
     * BaseUtil.getAppContext() must already give a usable context at that moment, and the result
     * then stays fixed for the life of the process.
     */
    public static final String MATRIX_PATH = ManifestMetaInfoUtil.getStatPath(BaseUtil.getAppContext());
    /**
     * Calls getStatPath a second time rather than reusing MATRIX_PATH, then appends the suffix, so
     * a stat path of "p" gives "p_guess". If the call returned null, Java string concatenation
     * would yield "null_guess" instead of throwing.
     */
    public static final String MATRIX_PATH_GUESS = ManifestMetaInfoUtil.getStatPath(BaseUtil.getAppContext()) + "_guess";
    /**
     * The two red-packet paths start with idiomhero, while the coin, unlock and wulin paths start
     * with path_idiomsword.
     */
    public static final String PATH_RED_PACKET = "idiomhero_lottery";
    public static final String PATH_RED_STYLE = "idiomhero_redstyle";

    public static final String MATRIX_PATH_COIN = "path_idiomsword_yuanbao";
    /**
     * Unlike the neighbouring paths, this value has no path_ prefix.
     */
    public static final String SKIN_PATH = "idiomsword_skin";
    public static final String PATH_UNLOCK = "path_idiomsword_unlockicon";

    /**
     * Callers must spell the field exactly as PRIZE_DIALOG_ClOSE, with its lower-case l. The value
     * itself is all lower case.
     */
    public static final String PRIZE_DIALOG_ClOSE = "prize_dialog_close";
    public static final String PRIZE_DIALOG_SHOW = "prize_dialog_show";

    /**
     * Values are case-sensitive, so "key_show_done" and an upper-case "KEY_SHOW_DONE" would be
     * counted as two separate keys.
     */
    public static final String KEY_SHOW_DONE = "key_show_done";
    public static final String KEY_SHOW_FINISH = "key_show_finish";
    public static final String KEY_SHOW_TOAST = "key_show_toast";
    public static final String KEY_SHOW_GAME_PAGE = "key_show_game_page";
    public static final String TIP_DIALOG_SHOW = "tip_dialog_show";
    public static final String TIP_DIALOG_CLOSE = "tip_dialog_close";
    public static final String KEY_SHOW_BACK_TO_TOP = "key_show_back_to_top";
    public static final String KEY_SHOW_HOME = "key_show_home";
    public static final String KEY_SHOW_MORE_CLICK = "key_show_more_click";
    public static final String KEY_CLICK_BACK_TO_TOP = "key_click_back_to_top";
    public static final String KEY_MOST_COMBO_COUNT = "key_most_combo_count";

    /**
     * The presenter dialog has keys for show, close and action, plus a separate key for the icon
     * that opens it.
     */
    public static final String KEY_PRESENTER_DIALOG_SHOW = "key_presenter_dialog_show";
    public static final String KEY_PRESENTER_DIALOG_CLOSE = "key_presenter_dialog_close";
    public static final String KEY_PRESENTER_DIALOG_ACTION = "key_presenter_dialog_action";
    public static final String KEY_PRESENTER_ICON_CLICK = "key_presenter_icon_click";
    public static final String KEY_SHOW_LOTTERY_ENTRY = "key_show_lottery_entry";
    /**
     * In the chance-dialog values, click is shortened to clk, unlike most click keys here.
     */
    public static final String KEY_CHANCE_DIALOG_DISPLAY = "key_chance_dialog_display";
    public static final String KEY_CHANCE_DIALOG_CLOSE_CLK = "key_chance_dialog_close_clk";
    public static final String KEY_CHANCE_ADD_BY_COIN_CLK = "key_chance_add_by_coin_clk";
    public static final String KEY_CHANCE_ADD_BY_VIDEO_CLK = "key_chance_add_by_video_clk";
    /**
     * The value ends in _clk although the field name has no click part.
     */
    public static final String KEY_FEATURE_UNLOCK_BY_COIN = "key_feature_unlock_by_coin_clk";
    public static final String KEY_CHALLENGE_SUCCESS = "key_challenge_success";

    public static final String KEY_COIN_ICON_CLICK = "key_coin_icon_click";
    public static final String KEY_PET_AMOUNT = "key_pet_amount";
    /**
     * The value runs user and current together with no underscore, unlike the field name.
     */
    public static final String KEY_USER_CURRENT_PETSCOUNT = "key_usercurrent_petscount";

    public static final String KEY_CLICK_HOME_ATCHALLENGE = "key_click_home_atchallenge";
    public static final String KEY_CLICK_HOME_ATDONE = "key_click_home_atdone";
    public static final String KEY_CLICK_NEXT_ATDONE = "key_click_next_atdone";
    public static final String KEY_PETS_BUTTON_SHOW_TIME = "key_pets_button_show_time";
    public static final String KEY_CLICK_PETS_ENTRY = "key_click_pets_entry";
    public static final String KEY_CLICK_PET_CLOSE = "key_click_pet_close";
    public static final String KEY_CLICK_PET_BELOW = "key_click_pet_below";
    public static final String KEY_PET_UNLOCK_SHOW = "key_pet_unlock_show";
    /**
     * The value stops at "key_pet_unlock_game" and has no _click suffix. The stored text is what
     * callers record.
     */
    public static final String KEY_PET_UNLOCK_GAME_CLICK = "key_pet_unlock_game";
    public static final String KEY_PET_UNLOCK_CLOSE_CLICK = "key_pet_unlock_close_click";
    public static final String KEY_PET_UNLOCK_AD_SHOW = "key_pet_unlock_ad_show";

    public static final String KEY_PETDIALOG_SHOW="key_petdialog_show";
    public static final String KEY_PETDIALOG_UNLOCK_CLICK="key_petdialog_unlock_click";
    public static final String KEY_PETDIALOG_CLOSE_CLICK="key_petdialog_close_click";
    public static final String KEY_PETLIST_ITEM_CLICK="key_petlist_item_click";
    public static final String KEY_PETLIST_UNLOCKBTN_CLICK="key_petlist_unlockbtn_click";
    /**
     * The value puts an underscore between pet and list, unlike the field name and the other
     * petlist values.
     */
    public static final String KEY_PETLIST_PAGE="key_pet_list_page";
    public static final String KEY_PETLIST_BACK_CLICK="key_petlist_back_click";




    /**
     * 游戏页面上方每关的卡片
     */
    public static final String SHOW_EVERY_LEVEL = "show_every_level";

    /**
     * 关于宠物（点击了游戏页面上方每关的卡片）
     */
    public static final String SHOW_PET_INFO = "show_pet_info";

    /**
     * 各位闯关英雄，你们的生命已耗尽
     */
    public static final String SHOW_ALIVE_DIALOG = "show_alive_dialog";

    /**
     * 点击了体力弹窗左上角的加号按钮
     */
    public static final String CLICK_CHANGE_IDIOM_BUTTON = "click_change_idiom_button";

    /**
     * 点击了体力弹窗左上方的15s按钮
     */
    public static final String CLICK_15S_TIME_BUTTON = "click_15s_time_button";

    /**
     * 点击了体力弹窗上的发送请求 按钮
     */
    public static final String CLICK_REMIND_BUTTON = "click_remind_button";

    /**
     * 点击了返回按钮
     */
    public static final String CLICK_BACK_BTN = "click_back_btn";

    /**
     * 转盘弹窗
     */
    public static final String SHOW_GAIN_CHANCE_DIALOG = "show_gain_chance_dialog";

    /**
     * 引导战队的弹框
     */
    public static final String LOTTERY_DIALOG_SHOW = "lottery_dialog_show";
    /**
     * These lottery dialog keys follow LOTTERY_DIALOG_SHOW. Each value is its field name in lower
     * case.
     */
    public static final String LOTTERY_DIALOG_NORMAL = "lottery_dialog_normal";
    public static final String LOTTERY_DIALOG_VIP = "lottery_dialog_vip";
    public static final String LOTTERY_DIALOG_CLOSE = "lottery_dialog_close";
    public static final String LOTTERY_HOME_ACCESS_CLICK = "lottery_home_access_click";
    public static final String LOTTERY_ACCESS_DIALOG_SHOW = "lottery_access_dialog_show";
    public static final String LOTTERY_ACCESS_DIALOG_CLICK = "lottery_access_dialog_click";
    public static final String LOTTERY_ACCESS_DIALOG_CLOSE = "lottery_access_dialog_close";

    /**
     * 达到游戏上限，命令点击按钮
     */
    public static final String CLICK_ALIVE_BTN = "click_alive_btn";

    /**
     * 达到游戏上限，点击关闭按钮
     */
    public static final String CLICK_ALIVE_CLOSE_BTN = "click_alive_close_btn";

    /**
     * 点击”进入猜成语页面“
     */
    public static final String CLICK_ENTER_GUESS_PAGER = "click_enter_guess_pager";

    /**
     * 点击”跳过“
     */
    public static final String CLICK_PASS_GUESS = "click_pass_guess";

    public static final String LOTTERY_ACTIVITY_SHOW = "lottery_activity_show";
    /**
     * The value drops the _click suffix that the field name carries.
     */
    public static final String LOTTERY_ACTIVITY_EXCHANGE_CLICK = "lottery_activity_exchange";
    public static final String LOTTERY_ACTIVITY_RULE = "lottery_activity_rule";
    public static final String LOTTERY_ACTIVITY_DRAW = "lottery_activity_draw";
    public static final String CURRENT_PRIZE_COUNT = "current_prize_count";
    public static final String LOTTERY_LUCKPAN_SHOW_VIDEO="lottery_luckpan_show_video";

    /**
     * The guess-done keys use a guess_ prefix rather than key_. They have no tie in code to the
     * "_guess" suffix of MATRIX_PATH_GUESS.
     */
    public static final String GUESS_DONE_CLICK_AGAIN = "guess_done_click_again";
    public static final String GUESS_DONE_CLICK_HOME = "guess_done_click_home";
    public static final String GUESS_DONE_RESULT = "guess_done_result";
    public static final String GUESS_DONE_NO_CHANCE = "guess_done_no_chance";


    /**
     * The skin keys use upper-case values that equal their field names, so they cannot clash with
     * the lower-case values above.
     */
    public static final String SKIN_PLAY_ENTRY_CLICK = "SKIN_PLAY_ENTRY_CLICK";
    public static final String SKIN_COIN_BUY_CLICK = "SKIN_COIN_BUY_CLICK";
    public static final String SKIN_COIN_BUY_SUCCESS = "SKIN_COIN_BUY_SUCCESS";

    public static final String SKIN_HOME_ENTRY_CLICK = "SKIN_HOME_ENTRY_CLICK";
    public static final String SKIN_SHOW_CHANGE_DIALOG = "SKIN_SHOW_CHANGE_DIALOG";
    public static final String SKIN_CHANGE_DIALOG_CHANGE_CLICK = "SKIN_CHANGE_DIALOG_CHANGE_CLICK";
    public static final String SKIN_CHANGE_DIALOG_RECOVER_CLICK = "SKIN_CHANGE_DIALOG_RECOVER_CLICK";
    public static final String SKIN_CHANGE_DIALOG_CLOSE_CLICK = "SKIN_CHANGE_DIALOG_CLOSE_CLICK";
    public static final String SKIN_CHANGE_DIALOG_IMAGE_CLICK = "SKIN_CHANGE_DIALOG_IMAGE_CLICK";
    public static final String SKIN_CHANGE_DIALOG_PREVIEW_CLICK = "SKIN_CHANGE_DIALOG_PREVIEW_CLICK";
    public static final String SKIN_CHANGE_DIALOG_PREVIEW_SHOW = "SKIN_CHANGE_DIALOG_PREVIEW_SHOW";
    public static final String SKIN_CHANGE_DIALOG_TAB_CLICK = "SKIN_CHANGE_DIALOG_TAB_CLICK";
    public static final String SKIN_CHANGE_DIALOG_TAB_SHOW = "SKIN_CHANGE_DIALOG_TAB_SHOW";
    /**
     * The unlock dialog has four keys: one for showing it and one each for its start, video and
     * close buttons.
     */
    public static final String SKIN_UNLOCK_DIALOG_SHOW = "SKIN_UNLOCK_DIALOG_SHOW";
    public static final String SKIN_UNLOCK_DIALOG_START_CLICK = "SKIN_UNLOCK_DIALOG_START_CLICK";
    public static final String SKIN_UNLOCK_DIALOG_VIDEO_CLICK = "SKIN_UNLOCK_DIALOG_VIDEO_CLICK";
    public static final String SKIN_UNLOCK_DIALOG_CLOSE_CLICK = "SKIN_UNLOCK_DIALOG_CLOSE_CLICK";

    /**
     * The error dialog keys cover showing it, reconnect and cancel, with reconnect shortened to
     * reconn in both name and value.
     */
    public static final String KEY_ERROR_DIALOG_SHOW = "key_error_dialog_show";
    public static final String KEY_ERROR_DIALOG_RECONN_CLICK = "key_error_dialog_reconn_click";
    public static final String KEY_ERROR_DIALOG_CANCEL_CLICK = "key_error_dialog_cancel_click";

    public static final String KEY_DIALOG_TARGET_SHOW = "key_dialog_target_show";

    public static final String KEY_CLICK_DIALOG_TARGET_START_GAME = "key_click_dialog_target_start_game";

    public static final String KEY_CLICK_JIANGHUTOUXIAN = "key_click_jianghutouxian";
    public static final String KEY_CLICK_JIANGHUTOUXIAN_X = "key_click_jianghutouxian_x";

    public static final String KEY_CLICK_WATCH_VIDEO_GO = "KEY_CLICK_WATCH_VIDEO_GO";

    /**
     * Task keys come in GO and PROGRESS pairs, one pair per task. The number in each task name
     * appears in its value too, so a new task needs a new pair with distinct text.
     */
    public static final String KEY_CLICK_TASK_WULIN_GO = "KEY_CLICK_TASK_WULIN_GO";
    public static final String KEY_CLICK_TASK_WULIN_PROGRESS = "KEY_CLICK_TASK_WULIN_PROGRESS";
    public static final String KEY_CLICK_TASK_LEVEL5_GO = "KEY_CLICK_TASK_LEVEL5_GO";
    public static final String KEY_CLICK_TASK_LEVEL5_PROGRESS = "KEY_CLICK_TASK_LEVEL5_PROGRESS";
    public static final String KEY_CLICK_TASK_LEVEL29_GO = "KEY_CLICK_TASK_LEVEL29_GO";
    public static final String KEY_CLICK_TASK_LEVEL29_PROGRESS = "KEY_CLICK_TASK_LEVEL29_PROGRESS";
    public static final String KEY_CLICK_TASK_LEVEL39_GO = "KEY_CLICK_TASK_LEVEL39_GO";
    public static final String KEY_CLICK_TASK_LEVEL39_PROGRESS = "KEY_CLICK_TASK_LEVEL39_PROGRESS";
    public static final String KEY_CLICK_TASK_STAR30_GO = "KEY_CLICK_TASK_STAR30_GO";
    public static final String KEY_CLICK_TASK_STAR30_PROGRESS = "KEY_CLICK_TASK_STAR30_PROGRESS";
    public static final String KEY_CLICK_TASK_STAR45_GO = "KEY_CLICK_TASK_STAR45_GO";
    public static final String KEY_CLICK_TASK_STAR45_PROGRESS = "KEY_CLICK_TASK_STAR45_PROGRESS";
    public static final String KEY_CLICK_TASK_STAR99_GO = "KEY_CLICK_TASK_STAR99_GO";
    public static final String KEY_CLICK_TASK_STAR99_PROGRESS = "KEY_CLICK_TASK_STAR99_PROGRESS";
    /**
     * From here on the values are lower case again and match their field names.
     */
    public static final String KEY_CLICK_MUSIC_SWITCH = "key_click_music_switch";
    public static final String KEY_CLICK_SOUND_SWITCH = "key_click_sound_switch";
    public static final String KEY_CLICK_SETTING = "key_click_setting";
    public static final String KEY_CLICK_MY_PETS = "key_click_my_pets";
    /**
     * These names end in _TIMES, and the values keep that wording.
     */
    public static final String KEY_CLICK_SELECT_LEVEL_TIMES = "key_click_select_level_times";
    public static final String KEY_CLICK_ADDHPDIALOG_SHOW_TIMES = "key_click_addhpdialog_show_times";
    public static final String KEY_CLICK_ADDHPDIALOG_CLOSE_TIMES = "key_click_addhpdialog_close_times";
    public static final String KEY_CLICK_GAINTICKET_TIMES = "key_click_gainticket_times";
    public static final String KEY_CLICK_QUDATI = "key_click_qudati";
    public static final String KEY_CLICK_BUY_PET = "key_click_buy_pet";
    public static final String KEY_CLICK_GET_UP_TIMES = "key_click_get_up_times";
    public static final String KEY_CLICK_HINT_PROP_AD = "key_click_hint_prop_ad";
    public static final String KEY_CLICK_HINT_PROP_USE = "key_click_hint_prop_use";

    //武林
    public static final String KEY_CLICK_HOME_WULIN_GO = "KEY_CLICK_HOME_WULIN_GO";
    /**
     * The value is upper case and equals the field name, unlike the lower-case wulin unlock keys
     * that follow.
     */
    public static final String KEY_CLICK_FREE_GET = "KEY_CLICK_FREE_GET";

    /**
     * The wulin unlock keys mirror the pet unlock keys. The game-click value likewise has no
     * _click suffix.
     */
    public static final String KEY_WULIN_UNLOCK_SHOW = "key_wulin_unlock_show";
    public static final String KEY_WULIN_UNLOCK_GAME_CLICK = "key_wulin_unlock_game";
    public static final String KEY_WULIN_UNLOCK_CLOSE_CLICK = "key_wulin_unlock_close_click";
    public static final String KEY_WULIN_UNLOCK_AD_SHOW = "key_wulin_unlock_ad_show";

    /**
     * The value spells "rewrd" while the field name says REWARD. Changing the text would move
     * these events to a new key.
     */
    public static final String KEY_WULIN_REWARD_PREPARE_SHOW = "key_wulin_rewrd_prepare_show";

    public static final String KEY_WULIN_REWARD_PREPARE_CLICK = "key_wulin_rewrd_prepare_click";

    /**
     * The reward-dialog values spell "reward" in full, so they do not share a prefix with the two
     * prepare keys above.
     */
    public static final String KEY_WULIN_REWARD_DIALOG_SHOW = "key_wulin_reward_dialog_show";

    public static final String KEY_WULIN_REWARD_DIALOG_START_CLICK =  "key_wulin_reward_dialog_start_click";

    /**
     * The value is the plain word "event", not text built from the field name. Searching the
     * statistics for the field name will not find it.
     */
    public static final String KEY_WULIN_OPTI = "event";

    /**
     * The values from here to KEY_WULIN_WIN are upper case and equal their field names.
     */
    public static final String KEY_WULIN_MAX_RIGHT_ANSWER = "KEY_WULIN_MAX_RIGHT_ANSWER";

    public static final String KEY_WULIN_ANSWER_WRONG = "KEY_WULIN_ANSWER_WRONG";

    public static final String KEY_WULIN_TIMEUP = "KEY_WULIN_TIMEUP";

    public static final String KEY_WULIN_TIMEUP_DIALOG_SHOW = "KEY_WULIN_TIMEUP_DIALOG_SHOW";

    public static final String KEY_WULIN_TIMEUP_DIALOG_REDO = "KEY_WULIN_TIMEUP_DIALOG_REDO";

    public static final String KEY_WULIN_TIMEUP_DIALOG_CLOSE = "KEY_WULIN_TIMEUP_DIALOG_CLOSE";

    /**
     * The killed dialog has continue and close keys, while the timeup dialog above uses redo and
     * close.
     */
    public static final String KEY_WULIN_KILLED_DIALOG_SHOW = "KEY_WULIN_KILLED_DIALOG_SHOW";

    public static final String KEY_WULIN_KILLED_DIALOG_CONTINUE = "KEY_WULIN_KILLED_DIALOG_CONTINUE";

    public static final String KEY_WULIN_KILLED_DIALOG_CLOSE = "KEY_WULIN_KILLED_DIALOG_CLOSE";

    public static final String KEY_WULIN_CONGRATS_DIALOG_SHOW = "KEY_WULIN_CONGRATS_DIALOG_SHOW";

    public static final String KEY_WULIN_CONGRATS_DIALOG_COLLECT = "KEY_WULIN_CONGRATS_DIALOG_COLLECT";

    public static final String KEY_WULIN_CONGRATS_DIALOG_DOUBLE = "KEY_WULIN_CONGRATS_DIALOG_DOUBLE";

    public static final String KEY_WULIN_WIN = "KEY_WULIN_WIN";

    /**
     * Lower case, unlike the upper-case wulin keys just above it.
     */
    public static final String KEY_WULIN_PAGE_SHOW = "key_wulin_page_show";

    /**
     * The VALUE_ fields hold lower-case texts. Their kill and timeup dialogs use restart where the
     * KEY_ dialog fields use REDO or CONTINUE, so the two sets never share text.
     */
    public static final String VALUE_WULIN_CHANCE_DIALOG = "value_wulin_chance_dialog";

    public static final String VALUE_WULIN_CHANCE_DIALOG_CLOSE = "value_wulin_chance_dialog_close";

    public static final String VALUE_WULIN_CHANCE_DIALOG_GET_CLICK = "value_wulin_chance_dialog_get_click";

    public static final String VALUE_WULIN_KILL_DIALOG_SHOW = "value_wulin_kill_dialog_show";

    public static final String VALUE_WULIN_KILL_DIALOG_RESTART = "value_wulin_kill_dialog_restart";

    public static final String VALUE_WULIN_KILL_DIALOG_CLOSE = "value_wulin_kill_dialog_close";

    public static final String VALUE_WULIN_TIMEUP_DIALOG_SHOW = "value_wulin_timeup_dialog_show";

    public static final String VALUE_WULIN_TIMEUP_DIALOG_RESTART = "value_wulin_timeup_dialog_restart";

    public static final String VALUE_WULIN_TIMEUP_DIALOG_CLOSE = "value_wulin_timeup_dialog_close";


    /**
     * The extra-ticket keys cover two dialogs, a first one and a double one. Each has its own show
     * key and its own click keys.
     */
    public static final String SHOW_EXTRA_TICKET_DIALOG = "SHOW_EXTRA_TICKET_DIALOG";
    public static final String CLICK_EXTRA_TICKET_WATCHAD = "CLICK_EXTRA_TICKET_WATCHAD";
    public static final String CLICK_EXTRA_TICKET_CANCEL = "CLICK_EXTRA_TICKET_CANCEL";
    public static final String SHOW_EXTRA_TICKET_DOUBLE_DIALOG = "SHOW_EXTRA_TICKET_DOUBLE_DIALOG";
    public static final String CLICK_EXTRA_TICKET_DOUBLE_WATCHAD = "CLICK_EXTRA_TICKET_DOUBLE_WATCHAD";
    public static final String CLICK_EXTRA_TICKET_DOUBLE_FINISH = "CLICK_EXTRA_TICKET_DOUBLE_FINISH";


    /**
     * A static nested holder, so reading it never initialises the outer class or its two computed
     * paths. Its values are lower case and prefixed key_red_dialog_.
     */
    public static final class REDSYTLE {
        /**
         * The three get keys differ only by the numbers 1 to 3 inside their text.
         */
        public static final String KEY_RED_DIALOG_1_GET = "key_red_dialog_1_get";
        public static final String KEY_RED_DIALOG_2_GET = "key_red_dialog_2_get";
        public static final String KEY_RED_DIALOG_3_GET = "key_red_dialog_3_get";
        /**
         * The show, double, lottery and close keys complete the red-packet dialog set.
         */
        public static final String KEY_RED_DIALOG_SHOW = "key_red_dialog_show";
        public static final String KEY_RED_DIALOG_DOUBLE = "key_red_dialog_double";
        public static final String KEY_RED_DIALOG_LOTTERY = "key_red_dialog_lottery";
        public static final String KEY_RED_DIALOG_CLOSE = "key_red_dialog_close";
    }

}
