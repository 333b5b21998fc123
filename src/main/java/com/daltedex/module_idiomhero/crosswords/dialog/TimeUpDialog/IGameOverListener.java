package com.daltedex.module_idiomhero.crosswords.dialog.TimeUpDialog;

/**
 * Callback the time-up dialog calls when the player closes it.
 */
public interface IGameOverListener {
    void onGameOver();
}
