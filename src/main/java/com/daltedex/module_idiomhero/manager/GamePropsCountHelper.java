/*
 * Keeps one hint prop count as a lazily built singleton. The constructor loads it once from
 * preference key HINT_PROP_COUNT, passing 1 as the default, and later reads come from the field.
 * Every change goes through getPropStorage and then savePropStorage, which updates the field and
 * writes it back under the same key, so the field and the stored value stay equal. Only HINT (1)
 * is handled: other prop types read as 0 and are not saved.
 */
package com.daltedex.module_idiomhero.manager;

import android.support.annotation.IntDef;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.common.EzParamUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GamePropsCountHelper {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile GamePropsCountHelper INSTANCE;

    private static final int INITIAL_PROPERTY_COUNT = 1;

    @IntDef({HINT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GAMEPROP {
    }

    public static final int HINT = 1;

    @IntDef({TYPE_GENERAL_ADD_PROP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AWARDTYPE {
    }

    public static final int TYPE_GENERAL_ADD_PROP = 101;

    private int mHintPropCount = 0;

    private int DEFAULT_AWARD_COUNT = 2;

    public static GamePropsCountHelper getInstance() {

        if (INSTANCE == null) {
            synchronized (GamePropsCountHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GamePropsCountHelper();
                }
            }
        }
        return INSTANCE;
    }

    private GamePropsCountHelper() {
        // 在未游玩的情况下，给玩家 1 点提示道具。
        mHintPropCount = PrefUtil.getKeyInt("HINT_PROP_COUNT", INITIAL_PROPERTY_COUNT);
    }

    /**
     * There is no lower bound: a count of 0 becomes -1.
     */
    public void useOneProp(@GAMEPROP int propType) {
        int originalCount = getPropStorage(propType);
        savePropStorage(propType, originalCount - 1);
    }

    /**
     * Adds getAwardCount(awardType) to the current count, e.g. 1 held plus an award of 2 stores 3.
     */
    public void sendAwardProp(@GAMEPROP int propType, @AWARDTYPE int awardType) {
        int originalCount = getPropStorage(propType);
        savePropStorage(propType, originalCount + getAwardCount(awardType));
    }

    public void sendProp(@GAMEPROP int propType, int sendCount) {
        int originalCount = getPropStorage(propType);
        savePropStorage(propType, originalCount + sendCount);
    }

    public int getPropStorage(@GAMEPROP int propType) {
        switch (propType) {
            case HINT:
                return mHintPropCount;
        }
        return 0;
    }

    public void savePropStorage(@GAMEPROP int propType, int value) {
        switch (propType) {
            case HINT:
                mHintPropCount = value;
                PrefUtil.setKey("HINT_PROP_COUNT", mHintPropCount);
                break;
        }
    }

    /**
     * Looks up hint_general_send_count with 2 as the fallback; any other award type also gets 2.
     */
    public int getAwardCount(@AWARDTYPE int awardType) {
        switch (awardType) {
            case TYPE_GENERAL_ADD_PROP:
                return EzParamUtils.getIntValue("hint_general_send_count", DEFAULT_AWARD_COUNT);
        }
        return DEFAULT_AWARD_COUNT;
    }
}
