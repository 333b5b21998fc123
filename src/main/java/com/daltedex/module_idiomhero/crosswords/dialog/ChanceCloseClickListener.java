/*
 * Handles taps on the chance dialog's close icon. It plays the click sound, dismisses the dialog
 * and logs a close event tagged by the reward slot the dialog was built for.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.manager.SoundManager;

class ChanceCloseClickListener implements View.OnClickListener {
    final GuessChanceDialog chanceDialog;

    ChanceCloseClickListener(GuessChanceDialog chanceDialog) {
        this.chanceDialog = chanceDialog;
    }

    @Override
    public void onClick(View view) {
        SoundManager.getSoundManager().playClickEnter();
        chanceDialog.dismiss();
        // Only the two known slot values are logged; any other mAdTu closes without a stat.
        if (chanceDialog.mAdTu == AdConstants.AD_WULINDAHUI_CHANCE_IDIOM_REWARD_TU) {
            StatRecorder.record("path_idiomsword_yuanbao", "key_chance_dialog_close_clk", "wulin");
        } else if (chanceDialog.mAdTu == AdConstants.AD_GUESS_IDIOM_REWARD_TU) {
            StatRecorder.record("path_idiomsword_yuanbao", "key_chance_dialog_close_clk", "huiyan");
        }
    }
}
