/*
 * Callback contract for game progress: combo count changes and guide dismissal.
 */
package com.daltedex.module_idiomhero.crosswords;

public interface GamePlayListener {
    void onComboUpdate(int currentCombo);

    void hideGuide();
}
