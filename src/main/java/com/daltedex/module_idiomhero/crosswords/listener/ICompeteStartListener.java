/*
 * Callback with one no-argument method, called when a game starts.
 */
package com.daltedex.module_idiomhero.crosswords.listener;

public interface ICompeteStartListener {

	void onGameStart();

}
