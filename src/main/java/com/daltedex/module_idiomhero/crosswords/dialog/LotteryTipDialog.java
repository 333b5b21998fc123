/*
 * Shows a centered tip dialog with a message, an action button, a close button and an ad area.
 * Construction inflates the layout, records a show stat, gives both click listeners the dialog
 * itself, and starts an ad fetch through a presenter whose renderer also gets the dialog. onCreate
 * then sets the window width, and dismiss destroys the presenter.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.commercial.strategy.presenters.CommercialAdPresenter;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.utils.DensityUtil;

public class LotteryTipDialog extends Dialog {
    Context mContext;
    ImageView mInfoFlowView;
    FrameLayout mAdView;
    ImageView mAdLottie;
    ImageView mIvAdTag;
    ConstraintLayout mInfoFlowContainer;
    CommercialAdPresenter streamPresenter;
    callback mCallback;
    private String mContent, mAct;

    public LotteryTipDialog(Context context, String content, String act) {
        this(context, 0, content, act);
    }

    public LotteryTipDialog(Context context, int themeResId, String content, String act) {
        // The style passed to the superclass is always dialog_ad, whatever themeResId holds.
        super(context, R.style.dialog_ad);
        // Both strings must be stored before initDialog, which reads them into the text views.
        mContent = content;
        mAct = act;
        mContext = context;
        // Because initDialog runs here, the show stat is recorded on every construction, even if
        // show() is never called.
        initDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 280 dp becomes a pixel count, so the dialog keeps the same physical width across screen
        // densities.
        lp.width = DensityUtil.dp2px(280.0F);
        getWindow().setAttributes(lp);
    }

    private void initDialog(Context context) {
        StatRecorder.record(StatConstants.MATRIX_PATH, "tip_dialog_show", 1);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lottery_tip, null);
        setContentView(view);
        // Neither the back key nor an outside tap closes the dialog, so closing rests on its
        // buttons or on code that calls dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ImageView close = view.findViewById(R.id.close);
        TextView tv = view.findViewById(R.id.text);
        TextView act = view.findViewById(R.id.btn_act);
        mInfoFlowView = view.findViewById(R.id.lottery_ad);
        mInfoFlowContainer = view.findViewById(R.id.ad_container);
        mAdView = view.findViewById(R.id.adview);
        mAdLottie = view.findViewById(R.id.ad_lottie);
        mIvAdTag = view.findViewById(R.id.ad_tag);
        tv.setText(mContent);
        act.setText(mAct);
        act.setOnClickListener(new LotteryTipActionClickListener(this));
        close.setOnClickListener(new LotteryTipCloseClickListener(this));
        // The ad fetch starts last, after every ad view field has been assigned from the layout.
        initAD();
    }

    private void initAD() {
        streamPresenter = new CommercialAdPresenter(mContext, AdConstants.AD_LOTTERY_PRIZE_DIALOG_TU, new LotteryTipAdRenderer(this), 1);
        streamPresenter.fetchIfNeeded(254, 143);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (streamPresenter != null) {
            // The presenter is released on each dismiss, after the window itself is gone.
            streamPresenter.onDestroy();
        }
    }

    public void setCallBack(callback callBack) {
        // A later call replaces the earlier callback.
        this.mCallback = callBack;
    }

    public interface callback {

        void onAction();

        void onClose();
    }
}
