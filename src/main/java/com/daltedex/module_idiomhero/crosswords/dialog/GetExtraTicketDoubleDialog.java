/*
 * Shows a dialog that offers to double a number of extra tickets in exchange for watching a reward
 * video. The constructor inflates the layout and wires the buttons right away, and onCreate only
 * stretches the window. The play button starts an ad through RewardVideoAdHelper. When the ad
 * closes while the activity is still alive, the dialog dismisses itself and then notifies the
 * registered AdCloseCallback. An ad failure reports onError instead. The overridden dismiss
 * releases the ad helper and cancels the button animation.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.common.IdiomHeroEntry;
import com.daltedex.module_idiomhero.crosswords.view.GradientTextView;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.AnimationUtil;
import com.daltedex.module_idiomhero.utils.ContextUtil;

import java.util.List;

public class GetExtraTicketDoubleDialog extends Dialog {
    private Activity mActivity;
    private ImageView mBoxImg;
    private GradientTextView mBoxNumberTxt;
    private RelativeLayout mCancelButton;
    RelativeLayout mPlayButton;
    RewardVideoAdHelper mAdHelper;
    private int mTicketNumber;
    /**
     * Stays null until setCallback is called, and every use checks for null, so ad results that
     * arrive before a callback is registered are dropped.
     */
    private GetExtraTicketDoubleDialog.AdCloseCallback mCallback;
    private ScaleAnimation mScaleAnim;

    /**
     * onVideoClosed fires after the dialog has already dismissed itself. onError fires while the
     * dialog stays open.
     */
    public interface AdCloseCallback {
        void onVideoClosed();
        void onError();
    }

    /**
     * init runs here rather than in onCreate, so the views, text and ad helper already exist
     * before show is called.
     */
    public GetExtraTicketDoubleDialog(Activity activity, int ticketNumber) {
        super(activity, R.style.dialog_scale);
        mActivity = activity;
        this.mTicketNumber = ticketNumber;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after init, so only the window is adjusted here: it is centered and sized to
        // MATCH_PARENT in both directions so the layout can cover the whole screen.
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height =  WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    private void init() {
        View root = LayoutInflater.from(mActivity).inflate(R.layout.dialog_get_extra_ticket_double, null);
        this.setContentView(root);
        // Taps outside the dialog are ignored, but the back key still cancels it.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(true);

        mBoxImg = root.findViewById(R.id.box_img);
        mBoxNumberTxt = root.findViewById(R.id.box_number_txt);
        mPlayButton = root.findViewById(R.id.play_button);
        mCancelButton = root.findViewById(R.id.cancel_button);

        // The ticket count is filled into the format resource; for example, a count of 5 replaces
        // the resource's integer placeholder with 5.
        mBoxNumberTxt.setText(String.format(mActivity.getResources().getString(R.string.idiom_extra_ticket_number),
                mTicketNumber));
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getSoundManager().playClickEnter();
                dismiss();
                StatRecorder.record("idiomsword_extra_ticket", "CLICK_EXTRA_TICKET_DOUBLE_FINISH", 1);
            }
        });
        // One ad helper is created per dialog and released in dismiss.
        mAdHelper = new RewardVideoAdHelper(mActivity, AdConstants.AD_EXTRA_TICKET_DOUBLE_REWARD_TU);
        mAdHelper.setCallback(new IVideoRewardCallback() {
            @Override
            public void onVideoComplete(View view, List nativeAdCount) {

            }

            @Override
            public void onVideoFull(View view, List rewardAdCount) {

            }

            @Override
            public void onVideoFailed(View view, List rewardAdCount) {
                if (mCallback != null) {
                    mCallback.onError();
                }
            }

            @Override
            public void onVideoClosed(View view, List rewardAdCount) {
                // If the activity is gone, the dialog is neither dismissed nor is the callback
                // notified.
                if (ContextUtil.activityIsAlive(mActivity)) {
                    dismiss();
                    if (mCallback != null) {
                        mCallback.onVideoClosed();
                    }
                }
            }
        });

        // The breathing animation runs only when this check passes; otherwise mScaleAnim stays
        // null.
        if (IdiomHeroEntry.canShow("idiomsword_buttonbreathe")) {
            mScaleAnim = AnimationUtil.initScaleAnim();
            if (mPlayButton != null && mScaleAnim != null) {
                mPlayButton.startAnimation(mScaleAnim);
            }
        }

        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getSoundManager().playClickEnter();
                // The ad is started with this button as its view and null as the second argument.
                mAdHelper.startRewardAD(mPlayButton, null);
                StatRecorder.record("idiomsword_extra_ticket", "CLICK_EXTRA_TICKET_DOUBLE_WATCHAD", 1);
            }
        });
    }

    public void setCallback(GetExtraTicketDoubleDialog.AdCloseCallback callback) {
        mCallback = callback;
    }

    @Override
    public void show() {
        super.show();
        StatRecorder.record("idiomsword_extra_ticket", "SHOW_EXTRA_TICKET_DOUBLE_DIALOG", 1);
    }

    @Override
    public void dismiss() {
        // Both cleanups are null-checked because the animation may never have been created.
        super.dismiss();
        if (mAdHelper != null) {
            mAdHelper.onDestroy();
        }
        if (mScaleAnim != null) {
            mScaleAnim.cancel();
        }
    }
}
