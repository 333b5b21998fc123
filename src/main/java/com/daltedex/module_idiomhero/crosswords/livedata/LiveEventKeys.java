/*
 * String keys for live-data events. Each trailing comment names the display or saved data that the
 * event refreshes or stores.
 */
package com.daltedex.module_idiomhero.crosswords.livedata;

public class LiveEventKeys {

	public static final String MSG_GET_COIN = "msg_get_coin"; //更新金币显示
	public static final String MSG_CONSUME_HP = "msg_consume_hp"; //更新体力显示

	public static final String MSG_SAVE_START_COUNT = "msg_save_start_count"; //保存成语星星数据

	public static final String MSG_CHANGE_SKIN = "msg_change_skin"; //切换皮肤

	public static final String MSG_FINISH_LEVEL = "msg_finish_level"; //通关

}
