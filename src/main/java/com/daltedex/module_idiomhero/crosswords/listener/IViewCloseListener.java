/*
 * Callback with one method that receives an int type when a view closes.
 */
package com.daltedex.module_idiomhero.crosswords.listener;

public interface IViewCloseListener {
	void onViewClose(int type);
}
