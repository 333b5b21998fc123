/*
 * Handles the pay-with-coins option of the chance dialog by spending 100 coins through CoinManager
 * and reacting to the returned status. It reads the dialog's package-level fields for the slot
 * value and the outer listener. On success it closes the dialog and fires the same onAdClose
 * callback as the video path, so the caller grants the chance in one place.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.crosswords.coin.CoinManager;
import com.daltedex.module_idiomhero.crosswords.coin.NetCoinStatus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

class ChanceCoinClickListener implements View.OnClickListener {
    final GuessChanceDialog chanceDialog;

    ChanceCoinClickListener(GuessChanceDialog chanceDialog) {
        this.chanceDialog = chanceDialog;
    }

    @Override
    public void onClick(View v) {
        // The click stat is recorded before the spend request, so it counts attempts whether or
        // not the spend succeeds.
        if (chanceDialog.mAdTu == AdConstants.AD_WULINDAHUI_CHANCE_IDIOM_REWARD_TU) {
            StatRecorder.record("path_idiomsword_yuanbao", "key_chance_add_by_coin_clk", "wulin");
        } else if (chanceDialog.mAdTu == AdConstants.AD_GUESS_IDIOM_REWARD_TU) {
            StatRecorder.record("path_idiomsword_yuanbao", "key_chance_add_by_coin_clk", "huiyan");
        }
        // Results arrive on the main thread because every branch touches the dialog or shows a
        // toast.
        CoinManager.getInst().useCoin(100L).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<NetCoinStatus>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // If showing the toast throws, the failure is logged with the current thread's
                // name instead of propagating.
                try {
                    ToastUtil.showMessage(chanceDialog.getContext(), "网络有点慢，请检查");
                } catch (Exception e1) {
                    StatRecorder.record("path_idiomsword_yuanbao", "exception",
                            "thread_guess_name:" + (Thread.currentThread() != null ? Thread.currentThread().getName() : "empty"));
                }
            }

            @Override
            public void onNext(NetCoinStatus netCoinStatus) {
                // Only NET_SUCCESS closes the dialog; not enough coins or a network error leave it
                // open so the user can pick another option.
                if (netCoinStatus == NetCoinStatus.COIN_NOT_ENOUGH) {
                    ToastUtil.showMessage(chanceDialog.getContext(), "您的元宝不足哦");
                } else if (netCoinStatus == NetCoinStatus.NET_ERROR) {
                    ToastUtil.showMessage(chanceDialog.getContext(), "网络有点慢，请检查");
                } else if (netCoinStatus == NetCoinStatus.NET_SUCCESS) {
                    chanceDialog.dismiss();
                    if (chanceDialog.mListener != null) {
                        chanceDialog.mListener.onAdClose();
                    }
                }
            }
        });
    }
}
