/*
 * Same scheme for a separate hint counter: a singleton that loads GUESS_IDIOM_HINT_PROP_COUNT once
 * (default 1), serves reads from mHintPropCount and writes each new value back to that key in
 * savePropStorage. Its HINT is 3 and its award type is 103, so the constants of the sibling
 * helpers do not match here. Any prop type other than 3 reads as 0 and is dropped on save.
 */
package com.daltedex.module_idiomhero.manager;

import android.support.annotation.IntDef;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.common.EzParamUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GuessIdiomPropsCountHelper {

    /**
     * volatile so the unlocked first check in getInstance sees a fully constructed helper.
     */
    private static volatile GuessIdiomPropsCountHelper INSTANCE;

    private static final int INITIAL_PROPERTY_COUNT = 1;

    @IntDef({HINT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GAMEPROP {
    }

    public static final int HINT = 3;

    @IntDef({TYPE_GENERAL_ADD_PROP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AWARDTYPE {
    }

    public static final int TYPE_GENERAL_ADD_PROP = 103;

    private int mHintPropCount = 0;

    private int DEFAULT_AWARD_COUNT = 2;

    public static GuessIdiomPropsCountHelper getInstance() {

        if (INSTANCE == null) {
            synchronized (GuessIdiomPropsCountHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GuessIdiomPropsCountHelper();
                }
            }
        }
        return INSTANCE;
    }

    private GuessIdiomPropsCountHelper() {
        // 在未游玩的情况下，给玩家 1 点提示道具。
        mHintPropCount = PrefUtil.getKeyInt("GUESS_IDIOM_HINT_PROP_COUNT", INITIAL_PROPERTY_COUNT);
    }

    public void useOneProp(@GAMEPROP int propType) {
        int originalCount = getPropStorage(propType);
        // Decrements without a floor, so from 0 the stored count becomes -1.
        savePropStorage(propType, originalCount - 1);
    }

    public void sendAwardProp(@GAMEPROP int propType, @AWARDTYPE int awardType) {
        int originalCount = getPropStorage(propType);
        savePropStorage(propType, originalCount + getAwardCount(awardType));
    }

    public void sendProp(@GAMEPROP int propType, int sendCount) {
        int originalCount = getPropStorage(propType);
        // sendCount is added as given; a negative value lowers the count.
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
                PrefUtil.setKey("GUESS_IDIOM_HINT_PROP_COUNT", mHintPropCount);
                break;
        }
    }

    public int getAwardCount(@AWARDTYPE int awardType) {
        switch (awardType) {
            case TYPE_GENERAL_ADD_PROP:
                // The award size comes from guess_idiom_send_count with 2 as the fallback; unknown
                // award types get 2 too.
                return EzParamUtils.getIntValue("guess_idiom_send_count", DEFAULT_AWARD_COUNT);
        }
        return DEFAULT_AWARD_COUNT;
    }
}
