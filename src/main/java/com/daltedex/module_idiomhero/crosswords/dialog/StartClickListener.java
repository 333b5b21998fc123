/*
 * Handles the start button of GuessIdiomDialog. With a network connection it runs doStartClick,
 * which closes the dialog and uses a chance; without one it shows the network error dialog and
 * leaves the count unchanged.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.module_idiomhero.utils.NetworkUtil;

class StartClickListener implements View.OnClickListener {
    final GuessIdiomDialog guessIdiomDialog;

    StartClickListener(GuessIdiomDialog guessIdiomDialog) {
        this.guessIdiomDialog = guessIdiomDialog;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtil.isConnected(guessIdiomDialog.getContext())) {
            guessIdiomDialog.doStartClick();
        } else {
            guessIdiomDialog.showNetErrorDialog();
        }
    }
}
