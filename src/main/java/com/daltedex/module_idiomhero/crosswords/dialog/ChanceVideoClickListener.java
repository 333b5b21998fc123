/*
 * Handles the watch-a-video option. After the click sound and a long toast, it starts the reward
 * ad through the dialog's RewardVideoAdHelper; that helper's callback, set in GuessChanceDialog,
 * closes the dialog and notifies the caller when the video closes.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;
import android.widget.Toast;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.manager.SoundManager;

class ChanceVideoClickListener implements View.OnClickListener {
    final GuessChanceDialog chanceDialog;

    ChanceVideoClickListener(GuessChanceDialog chanceDialog) {
        this.chanceDialog = chanceDialog;
    }

    @Override
    public void onClick(View view) {
        SoundManager.getSoundManager().playClickEnter();
        Toast.makeText(chanceDialog.mContext, "看完一小段视频，即可领取奖励哦", Toast.LENGTH_LONG).show();
        chanceDialog.mAdHelper.startRewardAD(chanceDialog.mGainChanceVideoIv, null);
        // Logged after the ad is started and tagged by slot; other slot values are not logged.
        if (chanceDialog.mAdTu == AdConstants.AD_WULINDAHUI_CHANCE_IDIOM_REWARD_TU) {
            StatRecorder.record("path_idiomsword_yuanbao", "key_chance_add_by_video_clk", "wulin");
        } else if (chanceDialog.mAdTu == AdConstants.AD_GUESS_IDIOM_REWARD_TU) {
            StatRecorder.record("path_idiomsword_yuanbao", "key_chance_add_by_video_clk", "huiyan");
        }
    }
}
