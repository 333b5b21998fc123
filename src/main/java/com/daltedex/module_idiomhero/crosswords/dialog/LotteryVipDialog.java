/*
 * Full-screen dialog that cannot be cancelled, offering a normal choice, a VIP choice and a close
 * button. The constructor inflates the new layout and wires NormalClickListenerNew,
 * VipClickListenerNew and CloseClickListenerNew to the buttons. Each of these reports to the
 * OnLotteryClickListener set through setOnLotteryClickListener and then dismisses the dialog. The
 * normal option is made visible one second after the views are set up.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;

public class LotteryVipDialog extends Dialog {
    private ImageView mLotteryClose;
    /**
     * Package-private so the click listeners can read it. It stays null until
     * setOnLotteryClickListener is called, and until then clicks only record stats and dismiss the
     * dialog.
     */
    OnLotteryClickListener mListener;
    private TextView mLotteryNormal;
    private ImageView mLotteryVip;

    public interface OnLotteryClickListener {
        void onLotteryNormal();

        void onLotteryVip();
    }

    public LotteryVipDialog(Context context) {
        super(context, R.style.popupFullscreenDialog);
        initViewNew(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to the default display's full width and height in pixels, after
        // super.onCreate has set up the window.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = display.getHeight();
        params.width = display.getWidth();
        getWindow().setAttributes(params);
    }

    /**
     * Same wiring as initViewNew, but with the dialog_lottery_vip layout and the older listeners.
     * Its VIP handler also skips the callback when AppUtils.isFastClick returns true.
     */
    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lottery_vip, null);
        setContentView(view);
        // With Back and outside touches disabled, the dialog closes through the buttons'
        // listeners.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.mLotteryNormal = view.findViewById(R.id.lottery_normal);
        // A no-argument Handler binds to the calling thread's looper, so this must run on a thread
        // that has one. The runnable shows the normal option 1000 ms later, whatever its initial
        // visibility in the layout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LotteryVipDialog.this.mLotteryNormal.setVisibility(View.VISIBLE);
            }
        }, 1000);
        this.mLotteryVip = view.findViewById(R.id.lottery_vip);
        this.mLotteryClose = view.findViewById(R.id.lottery_close);
        this.mLotteryNormal.setOnClickListener(new NormalClickListener(this));
        this.mLotteryVip.setOnClickListener(new VipClickListener(this));
        this.mLotteryClose.setOnClickListener(new LotteryVipCloseClickListener(this));
    }

    public void initViewNew(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lottery_vip_new, null);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.mLotteryNormal = view.findViewById(R.id.lottery_normal);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LotteryVipDialog.this.mLotteryNormal.setVisibility(View.VISIBLE);
            }
        }, 1000);
        this.mLotteryVip = view.findViewById(R.id.lottery_vip);
        this.mLotteryClose = view.findViewById(R.id.lottery_close);
        this.mLotteryNormal.setOnClickListener(new NormalClickListenerNew(this));
        this.mLotteryVip.setOnClickListener(new VipClickListenerNew(this));
        this.mLotteryClose.setOnClickListener(new CloseClickListenerNew(this));
    }

    public void setOnLotteryClickListener(OnLotteryClickListener listener) {
        this.mListener = listener;
    }
}
