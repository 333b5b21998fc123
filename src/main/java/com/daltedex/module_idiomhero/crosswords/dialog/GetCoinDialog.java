package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.crosswords.coin.CoinManager;
import com.daltedex.module_idiomhero.crosswords.coin.NetCoinStatus;
import com.daltedex.module_idiomhero.utils.DateUtil;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Dialog offering a 100-coin reward for watching a video ad, limited by a per-day counter kept in
 * preferences.
 */
public class GetCoinDialog extends Dialog {

    private View mCoinBtn;
    RewardVideoAdHelper mRewardAdHelper;
    Activity mActivity;

    private TextView mCoinRewardNum;

    /**
     * The layout is built here in the constructor, so the views and the ad helper exist before the
     * dialog is first shown.
     */
    public GetCoinDialog(Activity activity) {
        super(activity, R.style.dialog_scale);
        mActivity = activity;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window is stretched to fill the screen in both directions; the centered content
        // comes from the layout.
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    /**
     * Neither back nor an outside tap cancels the dialog; the close button is the only way out.
     */
    private void init(){
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_get_coin, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        view.findViewById(R.id.coin_dialog_close).setOnClickListener(new GetCoinDialogCloseListener(GetCoinDialog.this));

        mCoinBtn = view.findViewById(R.id.coin_dialog_action);
        mCoinBtn.setOnClickListener(new GetCoinDialogActionListener(GetCoinDialog.this));

        mCoinRewardNum = view.findViewById(R.id.coin_dialog_num);

        // The ad helper lives as long as the dialog and is released in dismiss.
        mRewardAdHelper = new RewardVideoAdHelper(mActivity, AdConstants.AD_GET_COIN_DIALOG_TU);
        mRewardAdHelper.setCallback(new IVideoRewardCallback() {
            @Override
            public void onVideoFull(View view, List clickViews) {

            }

            @Override
            public void onVideoFailed(View view, List clickViews) {
                ToastUtil.showMessage(mActivity, "网络错误，请重试");
            }

            @Override
            public void onVideoComplete(View view, List clickViews) {

            }

            // Coins are granted when the video closes, not when it completes, so closing early
            // still triggers the server call.
            @Override
            public void onVideoClosed(View view, List clickViews) {
                // The coin request runs on an io thread and delivers on the main thread, because
                // the callbacks touch views and show toasts.
                CoinManager.getInst().addCoin(100L)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<NetCoinStatus>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showMessage(mActivity, "网络错误，请重试");
                            }

                            @Override
                            public void onNext(NetCoinStatus netCoinStatus) {
                                // Only a success status spends one of the day's rewards; any other
                                // status leaves the counter unchanged.
                                if (netCoinStatus == NetCoinStatus.NET_SUCCESS) {
                                    // remaining rewards are counted per day, starting at 5
                                    String keyRewardNum = DateUtil.today() + "KEY_COIN_REWARD_NUM";
                                    // The count is only decremented, never checked here; the
                                    // disabled button at zero is what stops it going negative.
                                    int rewardNum = PrefUtil.getKeyInt(keyRewardNum, 5);
                                    rewardNum--;
                                    PrefUtil.setKey(keyRewardNum, rewardNum);
                                    updateRewardNum();
                                    ToastUtil.showMessage(mActivity, "获得100元宝");
                                } else {
                                    ToastUtil.showMessage(mActivity, "网络错误，请重试");
                                }
                            }
                        });
            }
        });
        updateRewardNum();
    }

    /**
     * Reads today's remaining count, defaulting to 5 when no entry exists for today; a new date
     * gives a new key, so the count resets daily.
     */
    private void updateRewardNum(){
        int localRewardAddCoinNum = PrefUtil.getKeyInt(DateUtil.today() + "KEY_COIN_REWARD_NUM", 5);
        mCoinRewardNum.setText("" + localRewardAddCoinNum);

        // Exactly zero disables and dims the button; any other value, including a negative one,
        // leaves it active.
        if (localRewardAddCoinNum == 0){
            mCoinBtn.setEnabled(false);
            mCoinBtn.setAlpha(0.5f);
        } else {
            mCoinBtn.setEnabled(true);
            mCoinBtn.setAlpha(1f);
        }
    }

    /**
     * The ad helper is released after the dialog closes, so a closed dialog can no longer start an
     * ad.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        if (mRewardAdHelper != null) {
            mRewardAdHelper.onDestroy();
        }
    }


}
