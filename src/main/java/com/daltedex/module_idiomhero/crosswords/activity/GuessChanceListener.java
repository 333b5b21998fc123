/*
 * Reacts to the chance dialog's ad being closed by starting a new idiom-guessing round with the
 * activity's server date, then finishing the result screen.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import com.daltedex.module_idiomhero.crosswords.dialog.GuessChanceDialog;
import com.daltedex.module_idiomhero.utils.IntentUtils;

class GuessChanceListener implements GuessChanceDialog.OnClickListener {
    final GainClickListener listener;

    GuessChanceListener(GainClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClose() {
        //广告关闭后进入猜成语界面
        IntentUtils.gotoGuessIdiom(listener.activity, listener.activity.mServerDate);
        listener.activity.finish();
    }
}
