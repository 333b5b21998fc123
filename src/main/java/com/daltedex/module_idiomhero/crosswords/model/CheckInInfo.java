/*
 * Holds a list of daily check-in entries. Each entry pairs a string date with an int index, and
 * plain getters and setters expose both.
 */
package com.daltedex.module_idiomhero.crosswords.model;

import java.util.List;

public class CheckInInfo {
	/**
	 * Null until it is set. The getter returns this same list, so changes made by callers affect
	 * this object.
	 */
	private List<DailyCheckInInfo> checkin_info;

	public static class DailyCheckInInfo {

		@Override
		public String toString() {
			return "DailyCheckInInfo{" + "today=" + today + ", index=" + index + '}';
		}

		private String today;
		/**
		 * There is no no-arg constructor, so code can create an entry only by supplying both
		 * values here.
		 */
		public DailyCheckInInfo(String today, int index) {
			this.today = today;
			this.index = index;
		}

		private int index;

		public String getToday() {
			return today;
		}

		public void setToday(String today) {
			this.today = today;
		}

		public int getIndex() {
			return index;
		}

		public void setIndex(int index) {
			this.index = index;
		}


	}

	public List<DailyCheckInInfo> getcheckin_info() {
		return checkin_info;
	}

	public void setcheckin_info(List<DailyCheckInInfo> checkin_info) {
		this.checkin_info = checkin_info;
	}

	@Override
	public String toString() {
		return "CheckInInfo{" + "checkin_info=" + checkin_info + '}';
	}

}
