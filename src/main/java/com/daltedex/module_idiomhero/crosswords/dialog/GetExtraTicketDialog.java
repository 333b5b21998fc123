package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.daltedex.module_idiomhero.utils.AnimationUtil;
import com.daltedex.module_idiomhero.utils.ContextUtil;

import java.util.List;

/**
 * Dialog that shows a box of extra tickets and offers them in exchange for a video ad, reporting
 * the result through AdCloseCallback.
 */
public class GetExtraTicketDialog extends Dialog {

    private Activity mActivity;
    private int mTicketNumber;

    private CountDownTimer mDismissTimer;
    private GradientTextView mCancelButton;

    private GradientTextView mBoxNumberTxt;

    ImageView mBoxImg;

    RelativeLayout mPlayButton;
    RewardVideoAdHelper mAdHelper;

    private ScaleAnimation mScaleAnim;


    private AdCloseCallback mCallback;

    /**
     * number is only displayed, as "x" followed by the value; nothing here checks its range.
     */
    public GetExtraTicketDialog(Activity activity, int number) {
        super(activity, R.style.dialog_scale);
        mActivity = activity;
        mTicketNumber = number;
        init();
    }

    /**
     * onVideoClosed fires after the dialog has dismissed itself; onError fires when the video
     * fails to load or play.
     */
    public interface AdCloseCallback {
        void onVideoClosed();

        void onError();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    private void init() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_get_extra_ticket, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        // Back can cancel, but an outside tap cannot; cancel goes through dismiss and releases the
        // timer and ad helper.
        setCancelable(true);

        mBoxImg = view.findViewById(R.id.box_img);
        mBoxNumberTxt = view.findViewById(R.id.box_number_txt);
        mPlayButton = view.findViewById(R.id.play_button);
        mCancelButton = view.findViewById(R.id.cancel_button);

        mBoxNumberTxt.setText("x" + mTicketNumber);

        // Kept invisible rather than gone, so the layout does not shift when the button appears.
        mCancelButton.setVisibility(View.INVISIBLE);

        mCancelButton.setOnClickListener(new GetExtraTicketDialogCancelListener(GetExtraTicketDialog.this));

        // the cancel button only appears after three seconds
        mDismissTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The timer can fire after the activity has finished, so the activity is checked
                // before the view is touched.
                if (ContextUtil.activityIsAlive(mActivity)) {
                    if (mCancelButton != null) {
                        mCancelButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        mDismissTimer.start();


        mAdHelper = new RewardVideoAdHelper(mActivity, AdConstants.AD_EXTRA_TICKET_REWARD_TU);
        mAdHelper.setCallback(new IVideoRewardCallback() {
            @Override
            public void onVideoFull(View view, List clickViews) {

            }

            @Override
            public void onVideoFailed(View view, List clickViews) {
                if (mCallback != null) {
                    mCallback.onError();
                }
            }

            @Override
            public void onVideoComplete(View view, List clickViews) {

            }

            @Override
            public void onVideoClosed(View view, List clickViews) {
                // Nothing happens if the activity is gone, not even the callback; otherwise the
                // dialog dismisses before the caller is told.
                if (ContextUtil.activityIsAlive(mActivity)) {
                    dismiss();
                    if (mCallback != null) {
                        mCallback.onVideoClosed();
                    }
                }
            }
        });

        // The pulsing animation only runs when the remote switch allows it.
        if (IdiomHeroEntry.canShow("idiomsword_buttonbreathe")) {
            mScaleAnim = AnimationUtil.initScaleAnim();
            if (mPlayButton != null && mScaleAnim != null) {
                mPlayButton.startAnimation(mScaleAnim);
            }
        }

        mPlayButton.setOnClickListener(new GetExtraTicketDialogWatchAdListener(GetExtraTicketDialog.this));

        mBoxImg.setOnClickListener(new GetExtraTicketDialogBoxListener(GetExtraTicketDialog.this));

    }

    public void setCallback(AdCloseCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Records a show event on every display, not only the first.
     */
    @Override
    public void show() {
        super.show();
        StatRecorder.record("idiomsword_extra_ticket", "SHOW_EXTRA_TICKET_DIALOG", 1);
    }

    /**
     * The timer is nulled so a second dismiss skips it; the ad helper and animation are released
     * each time.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        if (mDismissTimer != null) {
            mDismissTimer.cancel();
            mDismissTimer = null;
        }

        if (mAdHelper != null) {
            mAdHelper.onDestroy();
        }

        if (mScaleAnim != null) {
            mScaleAnim.cancel();
        }
    }
}
