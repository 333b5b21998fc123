/*
 * Shows a non-cancelable prize popup with a caller-supplied image and text, plus an ad area filled
 * through a CommercialAdPresenter. The constructor inflates the layout, fills the prize views,
 * records a statistic and starts the ad fetch. onCreate then fixes the window size, and dismiss
 * releases the presenter.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.commercial.strategy.presenters.CommercialAdPresenter;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.utils.DensityUtil;

public class LotteryPrizeDialog extends Dialog {
    Context mContext;
    CommercialAdPresenter streamPresenter;
    private int mDrawable;
    private String mText;

    public LotteryPrizeDialog(Context context, int drawable, String text) {
        this(context, 0, drawable, text);
    }

    public LotteryPrizeDialog(Context context, int themeResId, int drawable, String text) {
        super(context, R.style.dialog_ad);
        this.mContext = context;
        this.mDrawable = drawable;
        this.mText = text;
        initDialog(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.height = DensityUtil.dp2px(500);
        p.width = DensityUtil.dp2px(352);
        getWindow().setAttributes(p);
    }

    private void initDialog(Context context) {
        // Counted when the dialog is constructed, so a dialog that is built but never shown is
        // still recorded.
        StatRecorder.record(StatConstants.MATRIX_PATH, "prize_dialog_show", 1);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lottery_prize, null);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ImageView btn = view.findViewById(R.id.btn_act);
        ImageView img = view.findViewById(R.id.img);
        TextView tv = view.findViewById(R.id.tv_prize);

        // These lookups go through the dialog rather than the inflated view, and they find the
        // views only because setContentView already ran above.
        ImageView adImage = findViewById(R.id.adimage);
        final FrameLayout adView = findViewById(R.id.adview);
        final RelativeLayout adViewContainer = findViewById(R.id.adviewcontainer);
        // The ad container starts hidden and is handed to the renderer below along with the other
        // ad views.
        adViewContainer.setVisibility(View.GONE);
        final ImageView adLottie = view.findViewById(R.id.ad_lottie);
        tv.setText(mText);
        // mDrawable must be a valid drawable resource id, or the resource lookup throws.
        img.setImageDrawable(getContext().getResources().getDrawable(mDrawable));
        btn.setOnClickListener(new LotteryPrizeCloseClickListener(this));

        // The presenter gets this dialog's ad placement constant and a renderer holding the ad
        // views, and it starts fetching while the dialog is still being constructed.
        streamPresenter = new CommercialAdPresenter(mContext, AdConstants.AD_LOTTERY_PRIZE_DIALOG_TU,
                new LotteryPrizeAdRenderer(this, adViewContainer, adLottie, adImage, adView), 1);
        streamPresenter.fetchIfNeeded(254, 143);
    }

    @Override
    public void dismiss() {
        // The presenter is released on every dismissal, after the base dismissal has run.
        super.dismiss();
        if (null != streamPresenter)
            streamPresenter.onDestroy();
    }
}
