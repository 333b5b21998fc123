/*
 * Outcomes of a coin request: network failure, insufficient coins, or success.
 */
package com.daltedex.module_idiomhero.crosswords.coin;

public enum NetCoinStatus {
    //网络错误
    NET_ERROR,

    //金币不足
    COIN_NOT_ENOUGH,

    //操作成功
    NET_SUCCESS,
}
