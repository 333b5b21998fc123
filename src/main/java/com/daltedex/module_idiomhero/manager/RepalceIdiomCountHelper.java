/*
 * A singleton counter for one prop kept under preference key REPLACE_IDIOM. The constructor loads
 * it once with 1 as the default, getPropStorage returns the cached field, and savePropStorage sets
 * the field and persists it; use, award and send each read and then save. Only HINT, here 2, is
 * stored: any other type reads as 0, and saving it does nothing.
 */
package com.daltedex.module_idiomhero.manager;

import android.support.annotation.IntDef;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.common.EzParamUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RepalceIdiomCountHelper {

    /**
     * volatile lets getInstance skip the lock once the instance is published.
     */
    private static volatile RepalceIdiomCountHelper INSTANCE;

    private static final int INITIAL_PROPERTY_COUNT = 1;

    @IntDef({HINT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GAMEPROP {
    }

    public static final int HINT = 2;

    @IntDef({TYPE_GENERAL_ADD_PROP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AWARDTYPE {
    }

    public static final int TYPE_GENERAL_ADD_PROP = 102;

    private int mHintPropCount = 0;

    /**
     * Passed as the lookup default and also returned for unknown award types.
     */
    private int DEFAULT_AWARD_COUNT = 2;

    public static RepalceIdiomCountHelper getInstance() {

        if (INSTANCE == null) {
            synchronized (RepalceIdiomCountHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RepalceIdiomCountHelper();
                }
            }
        }
        return INSTANCE;
    }

    private RepalceIdiomCountHelper() {
        // 在未游玩的情况下，给玩家 1 点提示道具。
        mHintPropCount = PrefUtil.getKeyInt("REPLACE_IDIOM", INITIAL_PROPERTY_COUNT);
    }

    public void useOneProp(@GAMEPROP int propType) {
        int originalCount = getPropStorage(propType);
        // Not clamped: at 0 the saved count becomes -1.
        savePropStorage(propType, originalCount - 1);
    }

    public void sendAwardProp(@GAMEPROP int propType, @AWARDTYPE int awardType) {
        int originalCount = getPropStorage(propType);
        // For TYPE_GENERAL_ADD_PROP (102) the award is read from replace_idiom_send_count, falling
        // back to 2; e.g. 1 held plus 2 saves 3.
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
                PrefUtil.setKey("REPLACE_IDIOM", mHintPropCount);
                break;
        }
    }

    public int getAwardCount(@AWARDTYPE int awardType) {
        switch (awardType) {
            case TYPE_GENERAL_ADD_PROP:
                return EzParamUtils.getIntValue("replace_idiom_send_count", DEFAULT_AWARD_COUNT);
        }
        return DEFAULT_AWARD_COUNT;
    }
}
