/*
 * Holds a level's pass conditions and scores a finished run against them. The constructor picks
 * time and combo thresholds from the level number and baseTime. The caller then stores the best
 * combo with setMaxCombo and calls payOff with the finish time. payOff counts how many of the
 * three limits hold and marks the level passed when that count reaches starLimit. getLimitString
 * and isLimitFinish share one index scheme, and all state round-trips through a Parcel.
 */
package com.daltedex.module_idiomhero.crosswords.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.utils.DateUtil;

/**
 * 过关条件
 * 共三条（limitIndex为0,1,2），每满足一条得一颗星，
 * 星数达到过关分数线starLimit即过关。
 */
public class PassLimit implements Parcelable {
    /**
     * When true, limit 0 is simply finishing, and the two time limits move to indexes 1 and 2,
     * leaving no combo limit.
     */
    public boolean justFinish;
    /**
     * Seconds. It is multiplied by 1000 before comparison, so finish times are in milliseconds.
     */
    public int timeLimitSec1;
    public int timeLimitSec2;
    public int comboLimit;
    public int starLimit;

    private boolean isFinished = false;
    private long finishTimeMill;
    private int maxComboCount;
    private int starCount = 0;
    private boolean mPassed = false;


    /**
     *
     * @param level 关卡数
     * @param baseTime 基础时间
     */
    public PassLimit(int level, int baseTime) {
        // 头10关都是只看通关的,
        if (1 <= level && level <= 10) {
            // Levels below 1 match no branch and keep default zeros, so every time limit becomes 0
            // ms.
            justFinish = true;
            timeLimitSec1 = 15 * baseTime;
            timeLimitSec2 = 10 * baseTime;
            comboLimit = 0;
            // Every branch sets starLimit to 1, so one star is enough to pass.
            starLimit = 1;
        } else if (10 < level && level <= 20) {
        // 第11到第20关
            justFinish = false;
            timeLimitSec1 = 15 * baseTime;    //所用时间
            timeLimitSec2 = 10 * baseTime;
            comboLimit = 2;
            starLimit = 1;
        } else if (20 < level && level <= 50) {
        // 第21关到第50关
            justFinish = false;
            timeLimitSec1 = 13 * baseTime;
            timeLimitSec2 = 9 * baseTime;
            // With baseTime 10, level 30 gets 130 s, 90 s and a combo of ceil(3.0) = 3.
            comboLimit = (int)Math.ceil(0.3 * baseTime);
            starLimit = 1;
        } else if (50 < level && level <= 100) {
        // 第51关到第100关
            justFinish = false;
            timeLimitSec1 = 13 * baseTime;
            timeLimitSec2 = 8 * baseTime;
            comboLimit = (int)Math.ceil(0.3 * baseTime);
            starLimit = 1;
        } else if (100 < level && level <= 300) {
        // 第101关到第300关
            justFinish = false;
            timeLimitSec1 = 11 * baseTime;
            timeLimitSec2 = 8 * baseTime;
            comboLimit = (int)Math.ceil(0.4 * baseTime);
            starLimit = 1;
        }  else if (300 < level) {
        // 第301关以后
            justFinish = false;
            timeLimitSec1 = 11 * baseTime;
            timeLimitSec2 = 7 * baseTime;
            // Here baseTime 10 gives ceil(5.0) - 1 = 4 combos.
            comboLimit = (int)Math.ceil(0.5 * baseTime) - 1;
            starLimit = 1;
        }
    }

    protected PassLimit(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them, so both methods must
        // change together.
        justFinish = in.readByte() != 0;
        timeLimitSec1 = in.readInt();
        timeLimitSec2 = in.readInt();
        comboLimit = in.readInt();
        starLimit = in.readInt();
        isFinished = in.readByte() != 0;
        finishTimeMill = in.readLong();
        maxComboCount = in.readInt();
        starCount = in.readInt();
        mPassed = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (justFinish ? 1 : 0));
        dest.writeInt(timeLimitSec1);
        dest.writeInt(timeLimitSec2);
        dest.writeInt(comboLimit);
        dest.writeInt(starLimit);
        dest.writeByte((byte) (isFinished ? 1 : 0));
        dest.writeLong(finishTimeMill);
        dest.writeInt(maxComboCount);
        dest.writeInt(starCount);
        dest.writeByte((byte) (mPassed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PassLimit> CREATOR = new Creator<PassLimit>() {
        @Override
        public PassLimit createFromParcel(Parcel in) {
            return new PassLimit(in);
        }

        @Override
        public PassLimit[] newArray(int size) {
            return new PassLimit[size];
        }
    };

    /**
     * Returns "" for an index outside 0 to 2.
     */
    public String getLimitString(int limitIndex) {
        if (limitIndex == 0) {
            if (justFinish) {
                return BaseUtil.getAppContext().getString(R.string.idiom_just_finish);
            } else {
                return String.format(BaseUtil.getAppContext().getString(R.string.idiom_time_limit), DateUtil.getTimerTextForGame(timeLimitSec1 * 1000));
            }
        } else if (limitIndex == 1) {
            if (justFinish) {
                return String.format(BaseUtil.getAppContext().getString(R.string.idiom_time_limit), DateUtil.getTimerTextForGame(timeLimitSec1 * 1000));
            } else {
                return String.format(BaseUtil.getAppContext().getString(R.string.idiom_time_limit), DateUtil.getTimerTextForGame(timeLimitSec2 * 1000));
            }
        } else if (limitIndex == 2) {
            if (justFinish) {
                return String.format(BaseUtil.getAppContext().getString(R.string.idiom_time_limit), DateUtil.getTimerTextForGame(timeLimitSec2 * 1000));
            } else {
                return String.format(BaseUtil.getAppContext().getString(R.string.idiom_combo_limit), comboLimit);
            }
        }
        return "";
    }

    public boolean isLimitFinish(int limitIndex) {
        if (limitIndex == 0) {
            if (justFinish) {
                return isFinished;
            } else {
                // For example, a timeLimitSec1 of 130 allows finishTimeMill up to 130000.
                return finishTimeMill <= timeLimitSec1 * 1000;
            }
        } else if (limitIndex == 1) {
            if (justFinish) {
                return finishTimeMill <= timeLimitSec1 * 1000;
            } else {
                return finishTimeMill <= timeLimitSec2 * 1000;
            }
        } else if (limitIndex == 2) {
            if (justFinish) {
                return finishTimeMill <= timeLimitSec2 * 1000;
            } else {
                // maxComboCount is whatever setMaxCombo last stored, or 0 if it was never called.
                return maxComboCount >= comboLimit;
            }
        }
        return false;
    }

    public boolean isPassed() {
        return mPassed;
    }

    public int getStarCount() {
        return starCount;
    }

    /**
     * Marks the run finished, so in just-finish levels limit 0 always holds after this call.
     */
    public boolean payOff(long finishTimeMill) {
        isFinished = true;
        this.finishTimeMill = finishTimeMill;
        // Reset before counting, so repeated calls don't add up stars.
        starCount = 0;
        for (int i = 0; i < 3; i++) {
            if (isLimitFinish(i)) {
                starCount++;
            }
        }
        mPassed = starCount >= starLimit;
        return mPassed;
    }

    public void setMaxCombo(int maxCombo) {
        this.maxComboCount = maxCombo;
    }
}
