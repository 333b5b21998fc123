/*
 * Callback reporting a stretch of time without play.
 */
package com.daltedex.module_idiomhero.crosswords;

public interface GuessIdiomListener {
    //长时间不做游戏
    void longTimeNoTime(int time);
}
