/*
 * Builds a modal dialog that offers an extra chance, earned by watching a reward video or by
 * spending coins, or lets the user close it. The constructor inflates the layout, creates the ad
 * helper for the given slot and hands the dialog to three package-level click listeners. Those
 * listeners read mAdTu, mAdHelper, mGainChanceVideoIv, mContext and mListener directly. Both
 * reward paths end in dismiss plus OnClickListener.onAdClose, and dismiss also tears down the ad
 * helper.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.utils.DensityUtil;

import java.util.List;

/**
 * 获取机会弹窗
 */
public class GuessChanceDialog extends Dialog {
    private ImageView mCloseIv;
    ImageView mGainChanceVideoIv;
    private ImageView mGainChanceCoinIv;
    /**
     * Receives onAdClose after a successful reward; when null, nobody is told.
     */
    OnClickListener mListener;
    RewardVideoAdHelper mAdHelper;
    /**
     * Reward slot id. It selects the ad and the stat tag, and only the two AdConstants values
     * shown get logged.
     */
    int mAdTu;
    Context mContext;

    public GuessChanceDialog(Context context, int adTu) {
        super(context, R.style.dialog_scale);
        mContext = context;
        mAdTu = adTu;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width leaves a 20 dp margin on each side; if dp2px(20) returns 60 on a 1080 px wide
        // screen, the dialog is 1080 - 120 = 960 px wide.
        params.width = metrics.widthPixels - DensityUtil.dp2px(20.0f) * 2;

        getWindow().setAttributes(params);
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_guess_chance, null);
        setContentView(contentView);
        // With touch-outside and back cancelling both disabled, only the close icon, a coin spend
        // success or a closed video can close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mAdHelper = new RewardVideoAdHelper(mContext, mAdTu);

        mGainChanceVideoIv = contentView.findViewById(R.id.gain_chance_video);
        mGainChanceCoinIv = contentView.findViewById(R.id.gain_chance_coin);
        mCloseIv = contentView.findViewById(R.id.close);

        mGainChanceVideoIv.setOnClickListener(new ChanceVideoClickListener(this));

        mGainChanceCoinIv.setOnClickListener(new ChanceCoinClickListener(this));

        mCloseIv.setOnClickListener(new ChanceCloseClickListener(this));

        if (mAdTu == AdConstants.AD_WULINDAHUI_CHANCE_IDIOM_REWARD_TU) {
            StatRecorder.record("path_idiomsword_yuanbao", "key_chance_dialog_display", "wulin");
        } else if (mAdTu == AdConstants.AD_GUESS_IDIOM_REWARD_TU) {
            StatRecorder.record("path_idiomsword_yuanbao", "key_chance_dialog_display", "huiyan");
        }

        if (mAdHelper != null) {
            mAdHelper.setCallback(new IVideoRewardCallback() {
                @Override
                public void onVideoComplete(View view, List source) {

                }

                @Override
                public void onVideoClosed(View view, List source) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onAdClose();
                    }
                }

                @Override
                public void onVideoFailed(View view, List source) {
                    ToastUtil.showMessage(getContext(), "网络不佳，请调整网络后重试");
                }

                @Override
                public void onVideoFull(View view, List source) {

                }
            });
        }
    }

    @Override
    public void dismiss() {
        // The helper is released after the window closes; this runs on every dismissal, including
        // the one inside onVideoClosed.
        super.dismiss();
        if (mAdHelper != null) {
            mAdHelper.onDestroy();
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void onAdClose();
    }
}
