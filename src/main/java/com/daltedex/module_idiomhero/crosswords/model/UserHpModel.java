/*
 * User energy state: current and default values, a request success flag, and long timestamps for
 * now and for when recovery started. The fields are public and also wrapped by plain getters and
 * setters.
 */
package com.daltedex.module_idiomhero.crosswords.model;

public class UserHpModel {

	//当前能量值
	public int cur_hp;

	//默认能量值
	public int default_hp;

	/**
	 * Stored as a long like the two timestamps, and toString prints it last.
	 */
	public long hp_recover_time;

	//当前时间时间戳
	public long cur_ts;

	//开始能量恢复的时间戳
	public long recover_ts;

	//请求是否成功
	public boolean is_ok;


	public long getHp_recover_time() {
		return hp_recover_time;
	}

	public void setHp_recover_time(long hp_recover_time) {
		this.hp_recover_time = hp_recover_time;
	}

	public int getCur_hp() {
		return cur_hp;
	}

	public void setCur_hp(int cur_hp) {
		this.cur_hp = cur_hp;
	}

	public int getDefault_hp() {
		return default_hp;
	}

	public void setDefault_hp(int default_hp) {
		this.default_hp = default_hp;
	}

	public long getCur_ts() {
		return cur_ts;
	}

	public void setCur_ts(long cur_ts) {
		this.cur_ts = cur_ts;
	}

	public long getRecover_ts() {
		return recover_ts;
	}

	public void setRecover_ts(long recover_ts) {
		this.recover_ts = recover_ts;
	}

	public boolean isIs_ok() {
		return is_ok;
	}

	public void setIs_ok(boolean is_ok) {
		this.is_ok = is_ok;
	}

	@Override
	public String toString() {
		return "UserHpModel{" +
				"cur_hp=" + cur_hp +
				", default_hp=" + default_hp +
				", cur_ts=" + cur_ts +
				", recover_ts=" + recover_ts +
				", is_ok=" + is_ok +
				", hp_recover_time=" + hp_recover_time +
				'}';
	}
}
