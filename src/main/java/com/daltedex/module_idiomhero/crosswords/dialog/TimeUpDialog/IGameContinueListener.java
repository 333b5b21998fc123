package com.daltedex.module_idiomhero.crosswords.dialog.TimeUpDialog;

/**
 * Callback for resuming play; the int tells which kind of continuation.
 */
public interface IGameContinueListener {
    public static final int TYPE_CONTINUE = 1;

    public static final int TYPE_MORE_TIME = 2;

    void onGameContinue(int type);
}
