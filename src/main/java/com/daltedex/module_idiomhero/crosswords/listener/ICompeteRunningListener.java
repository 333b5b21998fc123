/*
 * Callback invoked once per step of a compete run, with a boolean flag.
 */
package com.daltedex.module_idiomhero.crosswords.listener;

public interface ICompeteRunningListener {

	void onCompeteOneStep(boolean isReal);

}
