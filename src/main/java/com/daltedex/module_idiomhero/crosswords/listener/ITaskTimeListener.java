/*
 * Callback called when a time value changes, passing a single int argument.
 */
package com.daltedex.module_idiomhero.crosswords.listener;

public interface ITaskTimeListener {

	void onTimeChanged(int fromSmall);
}
