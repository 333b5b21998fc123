/*
 * Shows the user's current and maximum HP, a countdown to the next recovery and a button that
 * plays a reward video for more HP. The constructor inflates the views, wires the listeners and
 * then queries the server. Each successful reply replaces mHpModel and restarts the countdown, and
 * the countdown's finish queries again, so the display keeps refreshing. CloseClickListener and
 * GetHpClickListener read mScaleAnim, mAdHelper, mGetHpBtn and RecorderKey directly. Video close
 * and failure are passed on to the AdCloseCallback given to setCallback.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.common.IdiomHeroEntry;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.model.UserHpModel;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.view.StrokeGradientColorFontTextView;
import com.daltedex.module_idiomhero.utils.AnimationUtil;
import com.daltedex.module_idiomhero.utils.TicketTimeCountRefresh;

import java.util.List;

public class AddHpDialog extends Dialog {
    private StrokeGradientColorFontTextView mHpCount;
    private TextView mCountDownText;
    private ImageView mCloseBtn;

    /**
     * Holds the latest HP snapshot; it is set by the constructor and replaced by each successful
     * query.
     */
    private UserHpModel mHpModel;
    private Activity mActivity;

    private AdCloseCallback mCallback;
    /**
     * Package-private so GetHpClickListener can start the video through it.
     */
    RewardVideoAdHelper mAdHelper;
    View mGetHpBtn;
    private StrokeGradientColorFontTextView mBtnTv;
    private String strTimeCount;
    ScaleAnimation mScaleAnim;

    /**
     * The entry label given to show(String), used as the stat value for the show, close and get-HP
     * records; null or empty means nothing is recorded.
     */
    String RecorderKey = null;

    public AddHpDialog(Activity activity, UserHpModel hpModel) {
        super(activity, R.style.dialog_scale);
        this.mActivity = activity;
        this.mHpModel = hpModel;
        init();
        getUserHP();
    }

    private void setupTimeCountDown() {
        // There is nothing to display until a model arrives.
        if (mHpModel == null) {
            return;
        }
        // hp_recover_time 不大于 0 时，使用默认值
        mHpCount.setText(mHpModel.getCur_hp() + " / " + mHpModel.getDefault_hp());
        // At full HP a fixed message is shown and no timer starts, so no further refresh is
        // scheduled from here.
        if (mHpModel.cur_hp >= mHpModel.default_hp) {
            mCountDownText.setText("您的体力值已满");
            return;
        }
        // The recovery interval in seconds, which falls back to 300 when the server value is zero
        // or negative.
        long recoverCountDown;
        if (mHpModel.hp_recover_time > 0) {
            recoverCountDown = mHpModel.hp_recover_time;
        } else {
            recoverCountDown = 300L;
        }

        // Seconds left in the current interval: a difference of 700 with an interval of 300 gives
        // 100 seconds left. A difference of 600 gives 0, which counts as a full 300.
        long remainder = ((mHpModel.recover_ts - mHpModel.cur_ts) % recoverCountDown);
        long countdown = remainder != 0 ? remainder : recoverCountDown;

        // Converts seconds to milliseconds and ticks once per second.
        TicketTimeCountRefresh ticketTimeCountRefresh = new TicketTimeCountRefresh(countdown * 1000L, 1000L);
        ticketTimeCountRefresh.setOnTicketCallBack(new TicketTimeCountRefresh.TicketTimerCallBack() {
            @Override
            public void onTick(String strTimeLeft) {
                // strTimeLeft is split on ':' into minutes and seconds, which fill the 分/秒 text
                // placed in the countdown string resource.
                if (TextUtils.isEmpty(strTimeLeft)) {
                    return;
                }

                strTimeCount = String.format("%s分%s秒", strTimeLeft.split(":")[0], strTimeLeft.split(":")[1]);
                mCountDownText.setText(String.format(mActivity.getString(R.string.idiom_hp_count_down_text),strTimeCount));

            }

            @Override
            public void onFinish() {
                // When the countdown ends, HP is queried again; the reply either restarts the
                // countdown or shows the full message.
                getUserHP();

            }
        });
        ticketTimeCountRefresh.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Centres the window and stretches it to the full screen width, with height fitted to the
        // content.
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics dm =  getContext().getResources().getDisplayMetrics();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = dm.widthPixels;
        getWindow().setAttributes(params);
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View rootView = inflater.inflate(R.layout.dialog_add_hp, null);
        setContentView(rootView);
        // Neither outside taps nor the back key close the dialog; only the close button or a
        // closed video does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mHpCount = rootView.findViewById(R.id.hp_count);
        mCountDownText = rootView.findViewById(R.id.count_down_text);
        mGetHpBtn = rootView.findViewById(R.id.get_hp_btn);
        mCloseBtn = rootView.findViewById(R.id.close_btn);
        mBtnTv = rootView.findViewById(R.id.txttitle);

        // The button's breathing scale animation runs only when the entry allows
        // "idiomsword_buttonbreathe"; otherwise mScaleAnim stays null, which the close listener
        // checks.
        boolean canSounce = IdiomHeroEntry.canShow("idiomsword_buttonbreathe");
        if(canSounce) {
            mScaleAnim = AnimationUtil.initScaleAnim();
            if(mGetHpBtn!=null && mScaleAnim!=null) {
                mGetHpBtn.startAnimation(mScaleAnim);
            }
        }

        mCloseBtn.setOnClickListener(new CloseClickListener(AddHpDialog.this));

        mHpCount.setText("-/-");
        // Fills the text with a gradient between the start and end colours and outlines it with
        // the border colour.
        mHpCount.setFontTextColor(mActivity.getResources().getColor(R.color.idiom_level_name_start), mActivity.getResources().getColor(R.color.idiom_level_name_end));
        mHpCount.setBorderColor(R.color.idiom_level_name_border);

        mBtnTv.setFontTextColor(mActivity.getResources().getColor(R.color.idiom_level_name_start), mActivity.getResources().getColor(R.color.idiom_level_name_end));
        mBtnTv.setBorderColor(R.color.idiom_level_name_border);

        mAdHelper = new RewardVideoAdHelper(mActivity, AdConstants.AD_ADD_HP_REWARD_TU);
        mAdHelper.setCallback(new IVideoRewardCallback() {
            @Override
            public void onVideoClosed(View adView,List audits) {
                // After the video, the dialog closes unless it is already hidden or the activity
                // is finishing, and then the caller is told.
                if (AddHpDialog.this.isShowing() && !mActivity.isFinishing()) {
                    AddHpDialog.this.dismiss();
                }
                if (mCallback != null) {
                    mCallback.onVideoClosed();
                }
            }

            @Override
            public void onVideoFull(View adView,List audits) {

            }
            public void onVideoComplete(View adView,List audits){

            }
            @Override
            public void onVideoFailed(View adView,List audits) {
                // On failure the dialog stays open and only the caller is told.
                if (mCallback != null) {
                    mCallback.onError();
                }
            }
        });

        mGetHpBtn.setOnClickListener(new GetHpClickListener(AddHpDialog.this));
    }

    @Override
    public void dismiss() {
        // Releases the ad helper on every dismiss, including those from the close button and from
        // a closed video.
        super.dismiss();
        if (mAdHelper != null) {
            mAdHelper.onDestroy();
        }
    }

    public void setCallback(AdCloseCallback callback) {
        this.mCallback = callback;
    }

    public void show(String entry) {
        RecorderKey = entry;
        show();
        // The show is counted only when an entry label is given.
        if (!TextUtils.isEmpty(entry)) {
            StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_addhpdialog_show_times", entry);
        }
    }

    private void getUserHP() {
        ApiService.getInstance().queryUserHp(new SimpleCallBack<UserHpModel>() {
            @Override
            public void onError(CooHttpException e) {
            }

            @Override
            public void onSuccess(UserHpModel t) {
                mHpModel = t;
                setupTimeCountDown();
            }
        });
    }

    public interface AdCloseCallback {
        void onVideoClosed();

        void onError();
    }
}
