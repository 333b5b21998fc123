/*
 * Decides whether a lottery prompt may appear for a given entry point, and keeps flags for which
 * screen the user is returning from. needShowDialog checks IdiomHeroEntry and stored preferences,
 * marks the position as used and clears the three flags; the static setters and getters let
 * screens set and read those flags between calls.
 */
package com.daltedex.module_idiomhero.crosswords.utils;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.common.IdiomHeroEntry;

public class LotteryHelper {
	public static final int WULIN_UNLOCK_DIALOG_POSITION = 1;
	public static final int GUESS_IDIOM_UNLOCK_DIALOG_POSITION = 2;
	public static final int CHANGE_SKIN_UNLOCK_DIALOG_POSITION = 3;
	public static final int ONLINE_REWARD_UNLOCK_DIALOG_POSITION = 4;
	public static final int BACK_FROM_LEVEL_GAME = 5;
	public static final int BACK_TO_DESKTOP = 6;
	public static final String LOTTERY_PAGE_KEY = "lottery_page_key";
	public static final String KEY_HAS_ENTER_LOTTERY = "has_enter_lottery_page";
	public static final String FIRST_START_TIME = "tp_app_first_startup_time";
	
	/**
	 * Static and not persisted, so they are shared by every caller in the process and start false
	 * on each launch.
	 */
	private static boolean isBackFromWulin;
	private static boolean isBackFromGuess;
	private static boolean isBackFromLevel;
	private static final String KEY_PRE = "show_lottery_dialog_chance_type_pre_";
	
	/**
	 * Yields true at most once per position while its preference stays stored: it refuses when the
	 * lottery is disabled, the lottery page was entered, or the position key is set, and otherwise
	 * sets that key first. Position 2 uses key "show_lottery_dialog_chance_type_pre_2".
	 */
	public static boolean needShowDialog(int position){
		if (!IdiomHeroEntry.canShowLottery()) {
			return false;
		}
		if (PrefUtil.getKeyBoolean(KEY_HAS_ENTER_LOTTERY, false)) {
			return false;
		}
		String key = String.format("%s%s",KEY_PRE, position);
		if (PrefUtil.getKeyBoolean(key, false)) {
			TLog.i("LotteryHelper","key duplicate: %s",position);
			return false;
		}
		PrefUtil.setKey(key, true);
		isBackFromWulin = false;
		isBackFromGuess = false;
		isBackFromLevel = false;
		return true;
	}

	
	public static boolean isBackFromWulin() {
		return isBackFromWulin;
	}
	
	/**
	 * Clears the same three static flags, so it affects every caller, not just this instance.
	 */
	public void reset(){
		isBackFromWulin = false;
		isBackFromGuess = false;
		isBackFromLevel = false;
	}
	
	public static void setBackFromWulin(boolean isBackFromWulin) {
		LotteryHelper.isBackFromWulin = isBackFromWulin;
	}

	
	public static boolean isBackFromGuess() {
		return isBackFromGuess;
	}

	public static void setBackFromGuess(boolean isBackFromGuess) {
		LotteryHelper.isBackFromGuess = isBackFromGuess;
	}

	
	
	public static boolean isBackFromLevel() {
		return isBackFromLevel;
	}


	public static void setBackFromLevel(boolean isBackFromLevel) {
		LotteryHelper.isBackFromLevel = isBackFromLevel;
	}
	 
}
