/*
 * Callback that takes an int type; the two constants declare its expected values.
 */
package com.daltedex.module_idiomhero.crosswords.listener;

public interface IGameContinueListener {
	int TYPE_CONTINUE = 1;
	int TYPE_MORE_TIME = 2;

	void onGameContinue(int type);
}
