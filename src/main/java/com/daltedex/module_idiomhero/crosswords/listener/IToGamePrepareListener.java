/*
 * Callback that takes an int type; three constants declare the values it expects.
 */
package com.daltedex.module_idiomhero.crosswords.listener;

public interface IToGamePrepareListener {
	int TYPE_NORMAL = 1;
	int TYPE_COLLECT_REWARD = 2;

	int TYPE_DOUBLE_REWARD = 3;


	void onToGamePrepare(int type);
}
