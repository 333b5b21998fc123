/*
 * Defines the numeric ad slot ids (TU) used by the idiom game's ad helpers. Each id is a base
 * prefix read from the app manifest's meta data plus a fixed offset. The prefix is read once, when
 * the class is first initialized, so the application context from BaseUtil must already be
 * available by then.
 */
package com.daltedex.module_idiomhero.commercial;

import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.module_idiomhero.utils.ManifestMetaInfoUtil;

/**
 * The offsets are not sequential (1, 2, 103, 4, ..., 170, 602), but every offset in this class is
 * distinct, so each constant maps to its own slot id for a given prefix. A new slot needs an
 * offset not already used here.
 */
public class AdConstants {
    /**
     * Every other constant is built from this value, so all of them stay fixed for the life of the
     * process. With a prefix of 1000, for example, AD_ADD_HP_REWARD_TU is 1001 and
     * AD_ACTIVITY_DONE_TU is 1103.
     */
    public static final int MATRIX_TU_PREFIX = ManifestMetaInfoUtil.getTuPrefix(BaseUtil.getAppContext());
    // 看视频加血
    public static final int AD_ADD_HP_REWARD_TU = MATRIX_TU_PREFIX + 1;
    // 趣味答题开场广告、过红包雨01广告
    public static final int AD_THIRD_PLAY_FULLSCREEN_TU = MATRIX_TU_PREFIX + 2;
    // 关卡结束广告
    public static final int AD_ACTIVITY_DONE_TU = MATRIX_TU_PREFIX + 103;
    //分阶段使用看视频加道具(精灵模式使用)
    public static final int AD_ADD_PROP_REWARD_TU = MATRIX_TU_PREFIX + 4;
    // 第2关加流程
    public static final int AD_EXTRA_TICKET_REWARD_TU = MATRIX_TU_PREFIX + 5;
    // 第3关选项二：加bonus关卡
    public static final int AD_TARGET_DIALOG_TU = MATRIX_TU_PREFIX + 106;
    // 双倍结算加流程
    public static final int AD_EXTRA_TICKET_DOUBLE_REWARD_TU = MATRIX_TU_PREFIX + 7;
    // 趣味答题 续答（复活）
    public static final int AD_COMPETE_CONTINUE_TU = MATRIX_TU_PREFIX + 8;
    // 趣味答题 重新答题
    public static final int AD_COMPETE_RESTART_TU = MATRIX_TU_PREFIX + 9;
    // 趣味答题 双倍奖励
    public static final int AD_COMPETE_DOUBLE_REWARD_TU = MATRIX_TU_PREFIX + 10;
    // 大房间连大胜：wu
    public static final int AD_WULINDAHUI_CHANCE_IDIOM_REWARD_TU = MATRIX_TU_PREFIX + 11;
    // 乐读学词-奖励大富翁骰子 (大富翁功能，推荐单词语达人关卡，结束时使用)
    public static final int AD_LOTTERY_EXCHANGE_TU = MATRIX_TU_PREFIX + 30;
    // 乐读学词-抽奖页兑换次数不足广告入口 (乐读学词，抽奖页兑换次数不足广告入口)
    public static final int AD_LOTTERY_PRIZE_DIALOG_TU = MATRIX_TU_PREFIX + 131;
    // 乐读学词-钥匙不足的引流 ( 墨水换皮肤)(成语之光商店换皮肤,钥匙不足)
    public static final int AD_CHANGE_SKIN_UNLOCK_TU = MATRIX_TU_PREFIX + 35;

    // --------------------------------------------------
    public static final int AD_LOTTERY_VIP_TU = MATRIX_TU_PREFIX + 80; // 大富翁vip
    /**
     * Offset 170 lies above the 1xx range used by the other lottery slots (131), so with a prefix
     * of 1000 this resolves to 1170.
     */
    public static final int AD_LOTTERY_PAN_TU = MATRIX_TU_PREFIX + 170; // 大富翁转盘广告
    /**
     * Naga icon slots for the home and lottery screens, at offsets 86 and 85; with a prefix of
     * 1000 they resolve to 1086 and 1085.
     */
    public static final int AD_HOME_NAGA_ICON_TU = MATRIX_TU_PREFIX + 86;
    public static final int AD_LOTTERY_NAGA_ICON_TU = MATRIX_TU_PREFIX + 85;

    // ---------------猜成语广告TU定义----------------------
    // 猜成语-单词语-奖励结束双倍钻石
    public static final int AD_GUESS_IDIOM_REWARD_TU = MATRIX_TU_PREFIX + 12;
    // 猜成语-单词语-关卡结束复活广告
    public static final int AD_GUESS_IDIOM_DONE_TU = MATRIX_TU_PREFIX + 13;
    // 猜成语-单词语-看视频提示
    public static final int AD_GUESS_IDIOM_GUESS_HINT_TU = MATRIX_TU_PREFIX + 14;
    // 猜成语-单词语-加时间
    public static final int AD_GUESS_IDIOM_ADD_TIME_TU = MATRIX_TU_PREFIX + 15;
    // 猜成语-单词语-字块更新 自由模式，精灵模式
    public static final int AD_GUESS_IDIOM_GUESS_CHANGE_TU = MATRIX_TU_PREFIX + 16;
    // 猜成语-单词语-主页banner广告
    public static final int AD_GUESS_IDIOM_GUESS_BANNER_TU = MATRIX_TU_PREFIX + 17;
    // 猜成语-单词语-关卡结束广告
    public static final int AD_ACTIVITY_GUESS_DONE_TU = MATRIX_TU_PREFIX + 118;
    // 复活
    public static final int AD_GUESS_REVIVE_TU = MATRIX_TU_PREFIX + 40;
    // ---------------猜成语广告TU定义----------------------

    // ---------------渠道关卡----------------------
    //精灵模式关卡
    public static final int AD_PET_IDIOM_LEVEL_TU = MATRIX_TU_PREFIX + 22;
    //武林大会模式关卡
    public static final int AD_WULIN_IDIOM_LEVEL_TU = MATRIX_TU_PREFIX + 24;
    //大富翁模式关卡
    public static final int AD_GUESS_IDIOM_LEVEL_TU = MATRIX_TU_PREFIX + 25;
    // ---------------渠道关卡----------------------

    // ---------------解锁皮肤广告位定义----------------------
    // 解锁皮肤icon广告
    public static final int AD_UNLOCK_DIALOG_TU = MATRIX_TU_PREFIX + 34;
    // 解锁皮肤全屏广告
    public static final int AD_UNLOCK_SKIN_FULLSCREEN_TU = MATRIX_TU_PREFIX + 43;
    // 换肤结束
    public static final int AD_CHANGE_SKIN_DIALOG_CLOSE_TU = MATRIX_TU_PREFIX + 42;
    // ---------------解锁皮肤广告位定义----------------------

    //-------------开宝箱广告位定义------------------
    //开宝箱
    public static final int AD_GET_COIN_DIALOG_TU = MATRIX_TU_PREFIX + 63;
    //-------------开宝箱广告位定义------------------

    //-------------红包定义------------------
    public static final int AD_LOTTERY_RED_PACKET_TU = MATRIX_TU_PREFIX + 602;//抽奖翻倍
    /**
     * The red packet slots sit far above every other offset (602, 603, 606), and 604 and 605 are
     * not used in this class.
     */
    public static final int AD_LOTTERY_RED_PACKET_SUCCESS_TU = MATRIX_TU_PREFIX + 603; //美丽乡村关卡红包
    /**
     * The optimized variant has its own id rather than reusing offset 603, so the two resolve to
     * different slots.
     */
    public static final int AD_LOTTERY_RED_PACKET_SUCCESS_TU_OPT = MATRIX_TU_PREFIX + 606; //美丽乡村关卡红包-优化
}
