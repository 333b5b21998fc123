/*
 * Callback contract that lets a fragment be told when it becomes shown to or hidden from the user.
 */
package com.daltedex.module_idiomhero.crosswords.base;

public interface IFragmentPageVisible {

    void onFragmentInvisible();

    void onFragmentVisible();
}
