/*
 * Prize record that implements Serializable, so Java serialization can carry it. It holds a reward
 * id, an amount, a win tally and a flag.
 */
package com.daltedex.module_idiomhero.crosswords.model;

import java.io.Serializable;

public class PrizeInfo implements Serializable {

    public int prize;  //奖励的rid编号
    /**
     * Float, so the amount can be fractional.
     */
    public float prize_count;    //奖励的具体数量
    public int win_count;   //累计胜利次数
    public boolean con;  //是否有继续激励

    @Override
    public String toString() {
        return "PrizeInfo{" +
                "prize=" + prize +
                ", prize_count=" + prize_count +
                ", win_count=" + win_count +
                ", con=" + con +
                '}';
    }
}
