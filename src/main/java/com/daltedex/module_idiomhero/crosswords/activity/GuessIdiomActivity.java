/*
 * Runs one level of the game. initView binds the layout and reads the level from the intent. A
 * GuessIdiomManager loads the level data and drives a countdown by posting TIMER_MESSAGE_WHAT
 * messages, carrying elapsed milliseconds, to mTimerHandler. The handler turns these into
 * remaining seconds against allTime, and at zero either offers one continue through a
 * TimeupDialogFragment or ends the level in gameFinish. The hint and change-idiom buttons spend a
 * stored prop when one is left; otherwise they, like the add-15 button, pause the timer and start
 * a reward video whose callbacks apply the reward and restart it. A Timer refreshes a banner ad
 * every 30 seconds, and onDestroy releases the ad helpers, timers and manager.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.InfoFlowAdHelper;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.common.CustomClickListener;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.DialogManager;
import com.daltedex.module_idiomhero.crosswords.GamePlayListener;
import com.daltedex.module_idiomhero.crosswords.GuessIdiomListener;
import com.daltedex.module_idiomhero.crosswords.GuessIdiomManager;
import com.daltedex.module_idiomhero.crosswords.dialog.GuessIdiomDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.TimeUpDialog.IGameContinueListener;
import com.daltedex.module_idiomhero.crosswords.dialog.TimeUpDialog.IGameOverListener;
import com.daltedex.module_idiomhero.crosswords.dialog.TimeUpDialog.TimeupDialogFragment;
import com.daltedex.module_idiomhero.crosswords.livedata.LiveEventBus;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;
import com.daltedex.module_idiomhero.crosswords.utils.LotteryHelper;
import com.daltedex.module_idiomhero.crosswords.view.GradientTextView;
import com.daltedex.module_idiomhero.crosswords.view.TimeProgressbar;
import com.daltedex.module_idiomhero.manager.GuessIdiomPropsCountHelper;
import com.daltedex.module_idiomhero.manager.RepalceIdiomCountHelper;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.AnimationUtil;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.IntentUtils;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuessIdiomActivity extends FullScreenBaseAppCompatActivity {
    private static final String TAG = "GuessIdiom";
    /**
     * Fallback countdown length in seconds. It is allTime's first value and what getCountDownTime
     * returns when mCountDownTime is empty or indexing throws.
     */
    public static final int TotalTime = 20;
    public static final String EXTRA_LEVEL = "EXTRA_LEVEL";
    private int mLevel;
    private GridLayout mGameLand;
    private GridView mAnswerGrid;
    /**
     * Package-private so the click listeners in this package can read the level. Set in onCreate
     * and onNewIntent and set to null in onDestroy.
     */
    GuessIdiomManager mGameManager;
    private ImageView mBackBtn;
    private TextView mGuideMessage;
    /**
     * Reward video whose onVideoClosed awards a prop through GuessIdiomPropsCountHelper and
     * redraws the hint count.
     */
    private RewardVideoAdHelper mVideoAdHelper;
    /**
     * Reward video for the add15STime button; closing it adds 15 seconds to allTime.
     */
    private RewardVideoAdHelper mAddTimeVideoAdHelper;
    /**
     * Reward video for the change-idiom path, used when no replace prop is stored.
     */
    private RewardVideoAdHelper mChangeVideoAdHelper;
    /**
     * Reward video for the hint path, used when no hint prop is stored.
     */
    private RewardVideoAdHelper mHintVideoAdHelper;
    private RelativeLayout mGuideBtn;
    private TextView tvRemindDialog;
    private TextView tvChangeIdiomDialog;
    private ImageView mCombIdiomIv;
    private ImageView mCombCountIv;
    private ConstraintLayout mCombCl;
    private ValueAnimator mProgressBarAnimator;
    private TimeProgressbar mProgressBar;
    private LottieAnimationView mLightLottie;
    /**
     * Six combo banner images. updateCombo picks one per band of combo values: 1-2, 3-4, 5-7,
     * 8-10, 11-12 and 13-16.
     */
    private int[] mComboIdiom = {R.drawable.idiom_combo_lj, R.drawable.idiom_combo_ygzq, R.drawable.idiom_combo_srpz, R.drawable.idiom_combo_mylz, R.drawable.idiom_combo_xyls, R.drawable.idiom_combo_hcll};
    /**
     * Sixteen count images read at index combo minus one, so combo 16 is the highest value with
     * its own image.
     */
    private int[] mComboCount = {R.drawable.idiom_combo_1, R.drawable.idiom_combo_2, R.drawable.idiom_combo_3,
            R.drawable.idiom_combo_4, R.drawable.idiom_combo_5, R.drawable.idiom_combo_6, R.drawable.idiom_combo_7,
            R.drawable.idiom_combo_8, R.drawable.idiom_combo_9, R.drawable.idiom_combo_10, R.drawable.idiom_combo_11,
            R.drawable.idiom_combo_12, R.drawable.idiom_combo_13, R.drawable.idiom_combo_14, R.drawable.idiom_combo_15,
            R.drawable.idiom_combo_16};
    private ImageView add15STime;
    private ImageView imgIdiomPic;
    private RelativeLayout mHintProp;
    private GradientTextView mHintCount;
    private GradientTextView mTimerTextView;
    private GradientTextView gradientTextView;
    private TextView tvStrokeGradient;
    private GuessIdiomDialog mStartDialog;
    private Handler mTimerHandler ;
    private TimeupDialogFragment mTimeupDialogFragment;
    private int remainTime;
    /**
     * Set once the player accepts the continue offer in the time-up dialog. After that, any
     * timeout goes straight to gameFinish for as long as this activity instance lives.
     */
    private boolean hasResurrecte = false;

    private boolean initSuccess;
    /**
     * Countdown seconds per index passed to getCountDownTime. Indices past the end reuse the last
     * entry, 15.
     */
    private int [] mCountDownTime = {30, 25, 20, 20,15,15,15,15};
    private String mServerDate;
    private Dialog mTargetDialog;
    /**
     * Seconds the current countdown allows. initView sets it from index 0 (30), resettime sets it
     * from the manager's index plus one, and each add-time reward raises it by 15.
     */
    private int allTime = TotalTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views and reads mLevel from the intent before mLevel is used for the target
        // dialog further down.
        initView();
        // Receives TIMER_MESSAGE_WHAT messages whose obj is elapsed milliseconds; remaining seconds are
        // allTime minus elapsed seconds, e.g. allTime 21 and obj 6500 shows 15.
        mTimerHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages with any other code only reach super.handleMessage.
                if (msg.what == GuessIdiomManager.TIMER_MESSAGE_WHAT) {
                    // obj must be a boxed Long. The cast unboxes it and throws for null or any
                    // other type.
                    long time = (long) (msg.obj);
                    if (ContextUtil.activityIsAlive(GuessIdiomActivity.this) && mTimerTextView != null) {
                        // Elapsed milliseconds are truncated to whole seconds before subtracting,
                        // so the label only drops after each full 1000 ms. For example, allTime 31
                        // with obj 1999 gives 31 - 1 = 30.
                        int i = (int) (allTime - time / 1000);
                        // Negative results are not shown, so the label stays at its last
                        // non-negative value.
                        if (i >= 0) {
                            mTimerTextView.setText(i + "秒");
                        }

                        // Every tick at or past zero lands here. The isShowing check below keeps a
                        // second time-up dialog from being created while one is already up.
                        if (i <= 0) {
                            pauseTimer();//弹窗后需要清除消息
                            if (mGameManager != null) {
                                // A continue is offered only for manager levels below 8 and only
                                // if none was taken before. Otherwise the level ends at once.
                                if (mGameManager.getmLevel() < 8 && !hasResurrecte) {
                                    if (mTimeupDialogFragment != null
                                            && mTimeupDialogFragment.getDialog() != null
                                            && mTimeupDialogFragment.getDialog().isShowing()) {
                                        //弹窗已在显示
                                    } else {
                                        // The dialog gets the manager and two listeners. Game over
                                        // goes to gameFinish; continue marks the resurrection,
                                        // swaps the idiom and restarts the countdown.
                                        mTimeupDialogFragment = TimeupDialogFragment.newInstance(mGameManager, new IGameOverListener() {
                                            @Override
                                            public void onGameOver() {
                                                gameFinish();
                                            }
                                        }, new IGameContinueListener() {
                                            @Override
                                            public void onGameContinue(int progress) {
                                                hasResurrecte = true;

                                                if (mGameManager != null) {
                                                    mGameManager.changeIdiom();
                                                    // startTimer only restarts the countdown if the
                                                    // start dialog is not showing.
                                                    startTimer();
                                                }
                                            }
                                        });
                                        mTimeupDialogFragment.show(getSupportFragmentManager(), "TimeupDialogFragment");
                                        StatRecorder.record(StatConstants.MATRIX_PATH, "show_alive_dialog", mGameManager.getmLevel());
                                    }

                                } else {
                                    gameFinish();
                                }
                            }
                        }
                    }
                }
                super.handleMessage(msg);
            }
        };

        // Builds a fresh manager on this activity and starts its data load. mGuessIdiomCallBack's
        // onSuccess then attaches the board views, or onFail offers a retry dialog.
        mGameManager = new GuessIdiomManager(this);
        mGameManager.initData(mGuessIdiomCallBack);
        SoundManager.getSoundManager().playEnterGame();

        // Observes msg_finish_level for this activity's lifecycle. A true value clears the board,
        // stops the add-15 shake, resets the timer label colour and finishes; null or false is
        // ignored.
        LiveEventBus.get().with("msg_finish_level", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Log.i("LiveEventBus", "aBoolean:" + aBoolean);
                if (aBoolean != null && aBoolean) {
                    if (mGameLand != null) {
                        mGameLand.removeAllViews();
                    }
                    mTimerTextView.setVisibility(View.GONE);

                    if (add15STime != null) {
                        add15STime.clearAnimation();
                        isAdd15STimeAnimation = false;
                    }
                    if (mTimerTextView != null) {
                        mTimerTextView.resetColor();
                    }
                    finish();
                }
            }
        });
        // The failure, completion and full-screen events of this video do nothing; only closing it
        // grants the prop.
        mVideoAdHelper = new RewardVideoAdHelper(this, AdConstants.AD_ADD_PROP_REWARD_TU);
        mVideoAdHelper.setCallback(new IVideoRewardCallback() {
            @Override
            public void onVideoFailed(View view, List list) {

            }

            @Override
            public void onVideoComplete(View view, List list) {

            }

            @Override
            public void onVideoClosed(View view, List list) {
                GuessIdiomPropsCountHelper.getInstance().sendAwardProp(3, 103);
                renderHintProp();
            }

            @Override
            public void onVideoFull(View view, List list) {

            }
        });
        // Each of these three helpers restarts the countdown on failure or close, because the
        // click that starts its video pauses the countdown first.
        initAddTimeAd();
        initGuessChangeAd();
        initGuessHintAd();

        //关卡目标
        if (mGameManager != null && TitleManager.getInstance().getPromotionLevelArr() != null) {
            HashMap<Integer, Boolean> promotionArr = TitleManager.getInstance().getPromotionLevelArr();
            // A level present as a key in the promotion map, whatever its value, counts as a
            // promotion level for the target dialog.
            boolean isPromotion = promotionArr.containsKey(mLevel);
            // The target dialog shows the manager's pass limit. Its dismissal is one of the points
            // that starts the countdown, alongside the start dialog's onStart.
            mTargetDialog = DialogManager.showTargetDialog(this, mGameManager.getPassLimit(), true, isPromotion, mLevel);
            if (mTargetDialog != null) {
                mTargetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mTimerHandler != null && mGameManager != null) {
                            // Calls the manager directly rather than startTimer, so the countdown
                            // starts even while mStartDialog is still showing.
                            mGameManager.startGameTimer(mTimerHandler);
                        }
                    }
                });
            }
        }
        LotteryHelper.setBackFromGuess(true);
    }

    /**
     * Ends the level. It stops the manager's timer and drops queued ticks so no further time-up
     * handling runs, opens the done screen with the manager's level, then finishes. Nothing
     * happens when mTimerHandler is null.
     */
    private void gameFinish() {
        if (mTimerHandler != null) {
            mGameManager.pauseTimer();
            mTimerHandler.removeMessages(GuessIdiomManager.TIMER_MESSAGE_WHAT);
            IntentUtils.gotoGuessDoneActivity(GuessIdiomActivity.this, mGameManager.getmLevel());
            finish();
        }
    }

    /**
     * Sets up the reward video that add15Click starts after pausing the countdown. Closing the
     * video adds 15 seconds before resuming; a failure resumes without the bonus.
     */
    private void initAddTimeAd() {
        mAddTimeVideoAdHelper = new RewardVideoAdHelper(this, AdConstants.AD_GUESS_IDIOM_ADD_TIME_TU);
        mAddTimeVideoAdHelper.setCallback(new IVideoRewardCallback() {
            @Override
            public void onVideoFailed(View view, List list) {
//                重新启动timer，允许玩家可以继续游戏
                startTimer();
            }

            @Override
            public void onVideoComplete(View view, List list) {

            }

            @Override
            public void onVideoClosed(View view, List list) {
                // Raising allTime adds 15 to the remaining seconds the handler computes for the
                // same elapsed time.
                allTime += 15;
                startTimer();
            }

            @Override
            public void onVideoFull(View view, List list) {

            }
        });
    }

    /**
     * Sets up the reward video changeClick starts when no replace prop is stored. Closing it plays
     * the click sound, swaps the idiom and resumes; a failure only resumes.
     */
    private void initGuessChangeAd() {
        mChangeVideoAdHelper = new RewardVideoAdHelper(this, AdConstants.AD_GUESS_IDIOM_GUESS_CHANGE_TU);
        mChangeVideoAdHelper.setCallback(new IVideoRewardCallback() {
            @Override
            public void onVideoFailed(View view, List list) {
                //                重新启动timer，允许玩家可以继续游戏
                startTimer();
            }

            @Override
            public void onVideoComplete(View view, List list) {

            }

            @Override
            public void onVideoClosed(View view, List list) {
                if (mGameManager != null) {
                    SoundManager.getSoundManager().playClickEnter();
                    mGameManager.changeIdiom();
                }
                startTimer();
            }

            @Override
            public void onVideoFull(View view, List list) {

            }
        });
    }
    /**
     * Sets up the reward video remindClick starts when no hint prop is stored. Closing it resumes
     * the countdown and fills an answer through the manager; a failure only resumes.
     */
    private void initGuessHintAd() {
        mHintVideoAdHelper = new RewardVideoAdHelper(this, AdConstants.AD_GUESS_IDIOM_GUESS_HINT_TU);
        mHintVideoAdHelper.setCallback(new IVideoRewardCallback() {

            @Override
            public void onVideoFailed(View view, List list) {
//                重新启动timer，允许玩家可以继续游戏
                startTimer();
            }

            @Override
            public void onVideoComplete(View view, List list) {

            }

            @Override
            public void onVideoClosed(View view, List list) {
                startTimer();
                if (mGameManager != null) {
                    SoundManager.getSoundManager().playClickEnter();
                    mGameManager.fillAnswer();
                }
            }

            @Override
            public void onVideoFull(View view, List list) {

            }
        });
    }

    /**
     * Checked by BannerAdTask before each fetch; onResume sets it true.
     */
    boolean isVisble = true;
    @Override
    protected void onResume() {
        super.onResume();
        isVisble = true;
        // Background music plays only while the activity is resumed: it starts here and stops in
        // onPause.
        SoundManager.getSoundManager().playDonePageBgm();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundManager.getSoundManager().stopBgm();
    }

    //恢复计时
    private void startTimer() {
        // Resumes the manager's countdown unless the start dialog is still up; a null mStartDialog
        // counts as not showing. While the dialog shows, its own onStart starts the countdown
        // instead.
        if (mStartDialog == null || (!mStartDialog.isShowing())) {
            if (mTimerHandler != null && mGameManager != null) {
                mGameManager.startGameTimer(mTimerHandler);
            }
        }
    }

    //暂停计时
    private void pauseTimer() {
        // Besides stopping the manager's timer, this removes any tick already queued on
        // mTimerHandler. Without that, a stale elapsed value could still reach the label or the
        // time-up check.
        if (mTimerHandler != null && mGameManager != null) {
            mGameManager.pauseTimer();
            mTimerHandler.removeMessages(GuessIdiomManager.TIMER_MESSAGE_WHAT);
        }
    }

    /**
     * Maps a countdown index to seconds. An index in range returns mCountDownTime[index], and one
     * past the end returns the last entry (index 10 gives 15). An empty array, or any exception
     * such as from a negative index, gives TotalTime, 20.
     */
    private int getCountDownTime(int index) {
        try {
            if (mCountDownTime.length > 0) {
                if (index >= mCountDownTime.length) {
                    return mCountDownTime[mCountDownTime.length - 1];
                } else {
                    return mCountDownTime[index];
                }
            } else {
                return TotalTime;
            }
        } catch (Exception e) {
            return TotalTime;
        }
    }

    /**
     * Restarts the screen for a new intent. It stops and recycles the old manager, rebinds the
     * views for the new level, builds a new manager and shows the target dialog again. setIntent
     * must come first because initView reads the level and date from getIntent().
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (mGameManager != null) {
            // Pausing also removes queued ticks from the old manager before it is recycled and
            // replaced.
            pauseTimer();
            mGameManager.recycle();
        }
        initView();
        mGameManager = new GuessIdiomManager(this);
        mGameManager.initData(mGuessIdiomCallBack);
        SoundManager.getSoundManager().playEnterGame();

        if (mGameManager != null && TitleManager.getInstance().getPromotionLevelArr() != null) {
            // Like onCreate, this checks getPromotionLevelArr for null before using it.
            HashMap<Integer, Boolean> promotionArr = TitleManager.getInstance().getPromotionLevelArr();
            boolean isPromotion = promotionArr.containsKey(mLevel);
            mTargetDialog = DialogManager.showTargetDialog(this, mGameManager.getPassLimit(), true, isPromotion, mLevel);
            if (mTargetDialog != null) {
                mTargetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mTimerHandler != null && mGameManager != null) {
                            mGameManager.startGameTimer(mTimerHandler);
                        }
                    }
                });
            }
        }
    }

    /**
     * Package-private so BannerAdCallback and the banner click listeners can reach the container
     * and the helper. Both are set in showBannerAd.
     */
    RelativeLayout bannerADContainer;
    InfoFlowAdHelper bannerAdHelper;

    private void initView() {
        // Read on every initView, so onNewIntent picks up a new level; a missing extra gives level
        // 1. The date extra may be null and is passed unchanged to the start dialog.
        mLevel = getIntent().getIntExtra(EXTRA_LEVEL, 1);
        mServerDate = getIntent().getStringExtra("GUESS_TODAY_DATE");

        // Resets the countdown to the first table entry, 30 seconds, before the label shows it.
        // resettime may replace it later.
        allTime = getCountDownTime(0);

        // Setting the content view again from onNewIntent replaces every view, which is why all
        // the fields and listeners below are bound again.
        setContentView(R.layout.activity_guess_idiom);
        mGameLand = findViewById(R.id.game_land);
        mAnswerGrid = findViewById(R.id.answer_grid);
        mBackBtn = findViewById(R.id.back_btn);
        mGuideBtn = findViewById(R.id.guide_button);
        mTimerTextView = findViewById(R.id.level_name);
        mHintProp = findViewById(R.id.hint_prop);
        mHintCount = findViewById(R.id.hint_count);
        gradientTextView = findViewById(R.id.replace_item_count);

        mTimerTextView.setText(allTime + "秒");
        mTimerTextView.setVisibility(View.VISIBLE);

        mBackBtn.setOnClickListener(new BackClickListener(this));
        mGuideMessage = findViewById(R.id.guide_message);
        tvRemindDialog = findViewById(R.id.tv_remind_dialog);
        tvChangeIdiomDialog = findViewById(R.id.tv_change_idiom_dialog);


        SpannableString spanTitle = new SpannableString("点击\"到\"字，补充成语");
        // The span covers index 3 up to but not including 4, so only the quoted character is
        // coloured.
        spanTitle.setSpan(new ForegroundColorSpan(Color.parseColor("#507DAF")), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mGuideMessage.setText(spanTitle);
        // The change button and its prompt share one listener, and the hint prop and its prompt
        // share another. Tapping a prompt therefore acts like pressing its button.
        mGuideBtn.setOnClickListener(changeListner);
        tvChangeIdiomDialog.setOnClickListener(changeListner);
        showOrHideGuide();
        renderHintProp();
        renderReplaceItemHintProp();
        mHintProp.setOnClickListener(remindListener);
        tvRemindDialog.setOnClickListener(remindListener);

        mCombCl = findViewById(R.id.combo_container);
        mCombIdiomIv = findViewById(R.id.combo_idiom);
        mCombCountIv = findViewById(R.id.combo_count);
        add15STime = findViewById(R.id.add_15s_time);
        // Starts the add15STime shake once the view is attached, unless a shake is already flagged
        // as running.
        shakeErrorAnim();
        add15STime.setOnClickListener(new Add15ClickListener(this));
        imgIdiomPic =findViewById(R.id.img_idiom_pic);
        tvStrokeGradient =findViewById(R.id.tv_stroke_gradient);
        mProgressBar = findViewById(R.id.combo_progress);
        mCombCl.setVisibility(View.GONE);
        mCombCountIv.setVisibility(View.GONE);
        mLightLottie = findViewById(R.id.combo_light);
        mLightLottie.setImageAssetsFolder("lottie/combo/images");
        mLightLottie.setAnimation("lottie/combo/idiom_combo_lj.json");
        // Plays once per updateCombo call that reaches combo 3 or more.
        mLightLottie.loop(false);

        // Shown on every initView; startTimer will not resume the countdown while it is showing.
        showGuessIdiomDialog();

        showBannerAd();
    }

    /**
     * Handles the add15STime click. It debounces the button, checks the network and the manager's
     * init state, then pauses the countdown and plays the add-time reward video. Without a network
     * it shows NetErrorDialog, whose reconnect action calls add15Click again.
     */
    final void add15Click() {
        SoundManager.getSoundManager().playClickEnter();
        if (mGameManager != null) {
            mGameManager.setDurationNoPlay(true);
        }
        // Disabled for 800 ms so a quick second tap cannot start a second video. Re-enabling is
        // skipped if the activity is gone by then.
        add15STime.setEnabled(false);
        add15STime.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ContextUtil.activityIsAlive(GuessIdiomActivity.this)) {
                    add15STime.setEnabled(true);
                }
            }
        }, 800);

        if (!NetworkUtil.isConnected(GuessIdiomActivity.this)) {
            NetErrorDialog errorDialog = new NetErrorDialog(GuessIdiomActivity.this);
            errorDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
                @Override
                public void onCancel() {
                    if (errorDialog.isShowing()) {
                        errorDialog.dismiss();
                    }
                }

                @Override
                public void onReconnect() {
                    add15Click();
                }
            });
            errorDialog.show();
            return;
        }
        // When the manager reports it is not initialised, the click ends here; the button is still
        // re-enabled after 800 ms.
        if (!mGameManager.isInitSuccess()) {
            return;
        }

        Toast.makeText(GuessIdiomActivity.this, "看完一小段视频，即可领取奖励哦", Toast.LENGTH_LONG).show();
//        暂停TIMER，避免玩家一直游戏，导致消息被执行
        pauseTimer();
        mAddTimeVideoAdHelper.startRewardAD(add15STime, null);
        // The stat uses the manager's level plus one, so level 4 is recorded as "5".
        StatRecorder.record(StatConstants.MATRIX_PATH_GUESS, "click_15s_time_button", "" + (mGameManager.getmLevel() + 1));
    }

    /**
     * Finds the banner views inside bottomBannerAd, creates a new InfoFlowAdHelper with a
     * BannerAdCallback for those views, and starts the refresh schedule if none exists.
     */
    private void showBannerAd() {
        bannerADContainer = findViewById(R.id.bottomBannerAd);
        ImageView adImage = bannerADContainer.findViewById(R.id.ad_image);
        FrameLayout adVideo = bannerADContainer.findViewById(R.id.ad_video);
        TextView adTitle = bannerADContainer.findViewById(R.id.ad_title);
        TextView adText = bannerADContainer.findViewById(R.id.ad_text);
        TextView adLabel = bannerADContainer.findViewById(R.id.ad_label);

        bannerAdHelper = new InfoFlowAdHelper(this, AdConstants.AD_GUESS_IDIOM_GUESS_BANNER_TU);
        bannerAdHelper.setCallback(new BannerAdCallback(GuessIdiomActivity.this, adLabel, adVideo, adTitle, adText, adImage));

        // The timer, task and handler are created only once per activity instance. A second
        // initView from onNewIntent reuses the running schedule, whose task then fetches through
        // the newly assigned bannerAdHelper.
        if(bannerAdTimer == null && bannerAdTask == null && bannerAdHandler == null) {
            bannerAdTimer = new Timer();
            bannerAdTask = new BannerAdTask();
            // new Handler() binds to the calling thread's looper, here the main thread, so fetchAd
            // runs there rather than on the Timer's thread.
            bannerAdHandler = new Handler();
            // The first fetch runs at once (delay 0), then every 30,000 ms.
            bannerAdTimer.schedule(bannerAdTask, 0, 30 * 1000);
        }
    }

    private Timer bannerAdTimer = null;
    private BannerAdTask bannerAdTask = null;
    /**
     * Runs on the Timer's background thread and only posts the fetch to bannerAdHandler. The
     * posted Runnable skips the fetch while the activity is not alive or isVisble is false.
     */
    private class BannerAdTask extends TimerTask {

        @Override
        public void run() {
            bannerAdHandler.post(new Runnable() {
                @Override
                public void run() {
                    TLog.i(TAG, "BannerAdTask lottery run!!!");
                    if(ContextUtil.activityIsAlive(GuessIdiomActivity.this) && isVisble) {
                        bannerAdHelper.fetchAd();
                    }
                }
            });
        }
    }
    private Handler bannerAdHandler = null;

    private GamePlayListener gamePlayListener = new GamePlayListener() {
        @Override
        public void hideGuide() {
            if (mGuideMessage != null) {
                mGuideMessage.setVisibility(View.GONE);
            }
        }

        @Override
        public void onComboUpdate(int combo) {
            updateCombo(combo);
        }
    };

    /**
     * Callback given to the manager's initData. onSuccess wires the board, answer grid, listener
     * and level views into the manager; onFail shows NetErrorDialog, whose reconnect retries
     * getData. resettime and getAllTime let the manager set and read allTime.
     */
    private GuessIdiomManager.GuessIdiomCallBack mGuessIdiomCallBack = new GuessIdiomManager.GuessIdiomCallBack() {
        @Override
        public void onSuccess() {
            mGameManager.initGameLand(mGameLand);
            mGameManager.initAnswerGrid(mAnswerGrid);
            mGameManager.setGuessIdiomListener(guessIdiomListener);
            mGameManager.initLevel(tvStrokeGradient,imgIdiomPic);
        }

        @Override
        public void onFail() {
            NetErrorDialog errorDialog = new NetErrorDialog(GuessIdiomActivity.this);
            errorDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
                @Override
                public void onCancel() {
                    if (errorDialog.isShowing()) {
                        errorDialog.dismiss();
                    }
                }

                @Override
                public void onReconnect() {
                    if (mGameManager != null) {
                        mGameManager.getData();
                    }
                }
            });
            errorDialog.show();
        }

        @Override
        public void resettime(int index) {
            // Adds one second to the table value: index 0 gives 30 + 1 = 31, and index 9 gives 15
            // + 1 = 16.
            allTime = getCountDownTime(index) + 1;
        }

        @Override
        public int getAllTime() {
            return allTime;
        }
    };

    /**
     * 更新combo动画展示
     */
    private void updateCombo(int combo) {
        // Any previous progress animation loses its listeners and is cancelled first, so its
        // updates cannot overwrite the progress reset below.
        if (mProgressBarAnimator != null) {
            mProgressBarAnimator.removeAllUpdateListeners();
            mProgressBarAnimator.removeAllListeners();
            mProgressBarAnimator.cancel();
        }
        //combo值为0时，隐藏视图
        if (combo == 0) {
            mCombCl.setVisibility(View.GONE);
            mCombCountIv.setVisibility(View.GONE);
        } else {
            //展示ComboView
            if (combo >= 3) {
                mLightLottie.setVisibility(View.VISIBLE);
                mLightLottie.playAnimation();
            } else {
                mLightLottie.setVisibility(View.GONE);
            }
            mCombCl.setVisibility(View.VISIBLE);
            mCombCountIv.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(0);
            AnimationUtil.startScaleForCombo(mCombCountIv);
            // The 5-second progress fill from 0 to 100 appears only above level 10. It tests
            // mLevel from the intent, not the manager's level.
            if (mLevel > 10) {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBarAnimator = ValueAnimator.ofInt(0, 100);
                mProgressBarAnimator.setDuration(5000);
                mProgressBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        if (mProgressBar != null) {
                            mProgressBar.setProgress(value);
                        }
                    }
                });
                mProgressBarAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                mProgressBarAnimator.start();
            } else {
                mProgressBar.setVisibility(View.GONE);
            }

            switch (combo) {
                case 1:
                    mCombIdiomIv.setImageResource(mComboIdiom[0]);
                    mCombCountIv.setImageResource(mComboCount[0]);
                    break;
                case 2:
                    mCombIdiomIv.setImageResource(mComboIdiom[0]);
                    mCombCountIv.setImageResource(mComboCount[1]);
                    break;
                case 3:
                    mCombIdiomIv.setImageResource(mComboIdiom[1]);
                    mCombCountIv.setImageResource(mComboCount[2]);
                    break;
                case 4:
                    mCombIdiomIv.setImageResource(mComboIdiom[1]);
                    mCombCountIv.setImageResource(mComboCount[3]);
                    break;
                case 5:
                    mCombIdiomIv.setImageResource(mComboIdiom[2]);
                    mCombCountIv.setImageResource(mComboCount[4]);
                    break;
                case 6:
                    mCombIdiomIv.setImageResource(mComboIdiom[2]);
                    mCombCountIv.setImageResource(mComboCount[5]);
                    break;
                case 7:
                    mCombIdiomIv.setImageResource(mComboIdiom[2]);
                    mCombCountIv.setImageResource(mComboCount[6]);
                    break;
                case 8:
                    mCombIdiomIv.setImageResource(mComboIdiom[3]);
                    mCombCountIv.setImageResource(mComboCount[7]);
                    break;
                case 9:
                    mCombIdiomIv.setImageResource(mComboIdiom[3]);
                    mCombCountIv.setImageResource(mComboCount[8]);
                    break;
                case 10:
                    mCombIdiomIv.setImageResource(mComboIdiom[3]);
                    mCombCountIv.setImageResource(mComboCount[9]);
                    break;
                case 11:
                    mCombIdiomIv.setImageResource(mComboIdiom[4]);
                    mCombCountIv.setImageResource(mComboCount[10]);
                    break;
                case 12:
                    mCombIdiomIv.setImageResource(mComboIdiom[4]);
                    mCombCountIv.setImageResource(mComboCount[11]);
                    break;
                case 13:
                    mCombIdiomIv.setImageResource(mComboIdiom[5]);
                    mCombCountIv.setImageResource(mComboCount[12]);
                    break;
                case 14:
                    mCombIdiomIv.setImageResource(mComboIdiom[5]);
                    mCombCountIv.setImageResource(mComboCount[13]);
                    break;
                case 15:
                    mCombIdiomIv.setImageResource(mComboIdiom[5]);
                    mCombCountIv.setImageResource(mComboCount[14]);
                    break;
                case 16:
                    mCombIdiomIv.setImageResource(mComboIdiom[5]);
                    mCombCountIv.setImageResource(mComboCount[15]);
                    break;
                // A combo above 16, or a negative one, keeps whatever images were set before.
                default:
                    break;
            }
        }
    }

    /**
     * Every branch hides the guide message and shows the hint prop, so neither the level nor
     * KEY_SHOW_GUIDE_MSG changes the result.
     */
    private void showOrHideGuide() {
        if (mLevel == 1) {
            if (PrefUtil.getKeyBoolean("KEY_SHOW_GUIDE_MSG", true)) {
                mGuideMessage.setVisibility(View.GONE);
                mHintProp.setVisibility(View.VISIBLE);
            } else {
                mGuideMessage.setVisibility(View.GONE);
                mHintProp.setVisibility(View.VISIBLE);
            }
        } else {
            mGuideMessage.setVisibility(View.GONE);
            mHintProp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the stored hint prop count, capped at 99 for display, or "+" when the count is zero or
     * negative. For example, 120 stored shows 99.
     */
    private void renderHintProp() {
        int propCount = GuessIdiomPropsCountHelper.getInstance().getPropStorage(3);
        if (mHintCount != null) {
            if (propCount <= 0) {
                mHintCount.setText("+");
            } else {
                mHintCount.setText(String.valueOf(Math.min(propCount, 99)));
            }
        }
    }

    /**
     * Same display rule as renderHintProp for the replace prop count held by
     * RepalceIdiomCountHelper.
     */
    private void renderReplaceItemHintProp() {
        int propCount = RepalceIdiomCountHelper.getInstance().getPropStorage(2);
        if (gradientTextView != null) {
            if (propCount <= 0) {
                gradientTextView.setText("+");
            } else {
                gradientTextView.setText(String.valueOf(Math.min(propCount, 99)));
            }
        }
    }

    /**
     * Hint flow, shaped like add15Click. It hides the remind prompt and debounces mHintProp, then
     * checks the network and init state and records the click. It then spends one stored hint prop
     * on fillAnswer, or, with none stored, pauses the countdown and plays the hint reward video.
     */
    final void remindClick() {
        if (mGameManager != null) {
            mGameManager.setDurationNoPlay(true);
        }
        tvRemindDialog.setVisibility(View.GONE);

        mHintProp.setEnabled(false);
        SoundManager.getSoundManager().playClickEnter();
        mHintProp.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ContextUtil.activityIsAlive(GuessIdiomActivity.this)) {
                    mHintProp.setEnabled(true);
                }
            }
        }, 800);

        if (!NetworkUtil.isConnected(GuessIdiomActivity.this)) {
            NetErrorDialog errorDialog = new NetErrorDialog(GuessIdiomActivity.this);
            errorDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
                @Override
                public void onCancel() {
                    if (errorDialog.isShowing()) {
                        errorDialog.dismiss();
                    }
                }

                @Override
                public void onReconnect() {
                    remindClick();
                }
            });
            errorDialog.show();
            return;
        }
        if (!mGameManager.isInitSuccess()) {
            return;
        }
        StatRecorder.record(StatConstants.MATRIX_PATH_GUESS, "click_remind_button", "" + (mGameManager.getmLevel() + 1));
        // Read after the checks, so a retry from the network dialog sees the current count.
        int propCount = GuessIdiomPropsCountHelper.getInstance().getPropStorage(3);
        if (propCount > 0) {
            if (mGameManager != null) {
                mGameManager.fillAnswer();
                // The prop is used only after fillAnswer, and the badge is then redrawn with the
                // new count.
                GuessIdiomPropsCountHelper.getInstance().useOneProp(3);
                renderHintProp();
            }
        } else {
            Toast.makeText(GuessIdiomActivity.this, "看完一小段视频，即可领取奖励哦", Toast.LENGTH_LONG).show();
//          暂停TIMER，避免玩家一直游戏，导致消息被执行
            pauseTimer();
            mHintVideoAdHelper.startRewardAD(mHintProp, null);
        }
    }

    /**
     * Releases what this screen started: the four reward helpers, the add-15 shake, the banner
     * timer, task and helper, the manager's timer and the lottie animation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoAdHelper != null) {
            mVideoAdHelper.onDestroy();
        }
        if (mAddTimeVideoAdHelper != null) {
            mAddTimeVideoAdHelper.onDestroy();
        }
        if (mChangeVideoAdHelper != null) {
            mChangeVideoAdHelper.onDestroy();
        }
        if (mHintVideoAdHelper != null) {
            mHintVideoAdHelper.onDestroy();
        }

        if (add15STime !=null) {
            add15STime.clearAnimation();
            isAdd15STimeAnimation = false;
        }

        if (mTimerTextView != null) {
            mTimerTextView.resetColor();
        }

        // Cancelling the Timer stops further runs. A Runnable already posted to bannerAdHandler
        // still runs, but checks activityIsAlive first.
        if (bannerAdTimer != null) {
            bannerAdTimer.cancel();
            bannerAdTimer = null;
        }
        if (bannerAdTask != null) {
            bannerAdTask.cancel();
            bannerAdTask = null;
        }
        if (bannerAdHelper != null) {
            bannerAdHelper.onDestroy();
        }

        if (mGameManager != null) {
            mGameManager.pauseTimer();
            mGameManager.recycle();
            // Set to null so the null checks in startTimer, pauseTimer and the dialog listeners
            // skip the manager after destruction.
            mGameManager = null;
        }
        if (mLightLottie!=null){
            mLightLottie.cancelAnimation();
        }
    }

    /**
     * Given to the manager in onSuccess. runOnUiThread lets longTimeNoTime be called from any
     * thread. A value of 1 shows the remind prompt, and any other value shows the change-idiom
     * prompt. Each plays the click sound and hides its prompt again after 5 seconds.
     */
    private GuessIdiomListener guessIdiomListener = new GuessIdiomListener() {

        @Override
        public void longTimeNoTime(int whatTimes) {
            Log.i("GuessIdiom", whatTimes == 1 ? "第一次没有动静" : "第二次没有动静");
            //长时间未操作提示处理
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (whatTimes == 1) {
                        SoundManager.getSoundManager().playClickEnter();
                        tvRemindDialog.setVisibility(View.VISIBLE);
                        tvRemindDialog.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvRemindDialog.setVisibility(View.GONE);
                            }
                        }, 5000);
                    } else {
                        SoundManager.getSoundManager().playClickEnter();
                        tvChangeIdiomDialog.setVisibility(View.VISIBLE);
                        tvChangeIdiomDialog.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvChangeIdiomDialog.setVisibility(View.GONE);
                            }
                        }, 5000);
                    }
                }
            });

        }
    };

    private int index = 0;
    private int[] colorList = {R.color.red_50, R.color.blue_40, R.color.green_50, R.color.black};

    /**
     * 展示开始弹窗
     */
    private void showGuessIdiomDialog() {
        // The start dialog is created only while the activity is alive. Its onStart starts the
        // countdown directly through the manager.
        if (ContextUtil.activityIsAlive(GuessIdiomActivity.this)) {
            mStartDialog = new GuessIdiomDialog(GuessIdiomActivity.this, mServerDate);
            mStartDialog.show();
            mStartDialog.setOnClickListener(new GuessIdiomDialog.OnClickListener() {
                @Override
                public void onStart() {
                    if (mTimerHandler != null && mGameManager != null) {
                        mGameManager.startGameTimer(mTimerHandler);
                    }
                }
            });
        }
    }

    private boolean isAdd15STimeAnimation = false;

    /**
     * sTime below 16 starts the add15STime shake and the timer label's scale animation once;
     * isAdd15STimeAnimation blocks a restart while it runs. 16 or more stops a running shake and
     * resets the label colour. So 15 starts it, 14 adds nothing, and 20 stops it. Because
     * shakeErrorAnim() leaves the flag set, a call below 16 does nothing until a call at 16 or
     * more clears it.
     */
    public void shakeErrorAnim(int sTime) {
        if (sTime <16) {
            if (isAdd15STimeAnimation) {
                return;
            }
            isAdd15STimeAnimation = true;
        } else {
            if (isAdd15STimeAnimation) {
                add15STime.clearAnimation();
                mTimerTextView.resetColor();
                isAdd15STimeAnimation = false;
            }

        }

        if (isAdd15STimeAnimation) {
            // CycleInterpolator(1) swings the view up to 8 pixels either side of its place in each
            // 200 ms cycle. A repeat count of -1 (Animation.INFINITE) keeps it going until
            // clearAnimation.
            TranslateAnimation mAnimation = new TranslateAnimation(0, 8, 0, 0);
            mAnimation.setInterpolator(new CycleInterpolator(1));
            mAnimation.setDuration(200);
            mAnimation.setRepeatCount(-1);
            mAnimation.setRepeatMode(RESULT_OK);
            add15STime.startAnimation(mAnimation);
            mTimerTextView.scaleAnimation();
        }
    }

    /**
     * Starts the same endless shake without the label animation. It is posted to add15STime so it
     * runs once the view is attached, and the flag is set only when that Runnable runs.
     */
    public void shakeErrorAnim() {
        if (isAdd15STimeAnimation) {
            return;
        }
        add15STime.post(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation mAnimation;
                mAnimation = new TranslateAnimation(0, 8, 0, 0);

                //动画的重复次数

                mAnimation.setInterpolator(new CycleInterpolator(1));
                mAnimation.setDuration(200);
                mAnimation.setRepeatCount(-1);
                mAnimation.setRepeatMode(RESULT_OK);
                add15STime.startAnimation(mAnimation);
                isAdd15STimeAnimation = true;
            }
        });
    }

    /**
     * Change-idiom flow, shaped like remindClick. It hides the change prompt, debounces mGuideBtn,
     * checks the network and init state and records the click. It then spends one replace prop on
     * changeIdiom, or, with none stored, pauses the countdown and plays the change reward video.
     */
    private void changeClick() {
        if (mGameManager != null) {
            mGameManager.setDurationNoPlay(true);
        }
        tvChangeIdiomDialog.setVisibility(View.GONE);
        SoundManager.getSoundManager().playClickEnter();
        mGuideBtn.setEnabled(false);
        mGuideBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ContextUtil.activityIsAlive(GuessIdiomActivity.this)) {
                    mGuideBtn.setEnabled(true);
                }
            }
        }, 800);

        if (!NetworkUtil.isConnected(GuessIdiomActivity.this)) {
            NetErrorDialog errorDialog = new NetErrorDialog(GuessIdiomActivity.this);
            errorDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
                @Override
                public void onCancel() {
                    if (errorDialog.isShowing()) {
                        errorDialog.dismiss();
                    }
                }

                @Override
                public void onReconnect() {
                    changeClick();
                }
            });
            errorDialog.show();
            return;
        }
        if (!mGameManager.isInitSuccess()) {
            return;
        }
        StatRecorder.record(StatConstants.MATRIX_PATH_GUESS, "click_change_idiom_button", "" + (mGameManager.getmLevel() + 1));

        int propCount = RepalceIdiomCountHelper.getInstance().getPropStorage(2);
        if (propCount > 0) {
            if (mGameManager != null) {
                mGameManager.changeIdiom();
                RepalceIdiomCountHelper.getInstance().useOneProp(2);
                renderReplaceItemHintProp();
            }
        } else {
            Toast.makeText(GuessIdiomActivity.this, "看完一小段视频，即可领取奖励哦", Toast.LENGTH_LONG).show();
//          暂停TIMER，避免玩家一直游戏，导致消息被执行
            pauseTimer();
            mChangeVideoAdHelper.startRewardAD(mGuideBtn, null);
        }
    }

    @Override
    public void onBackPressed() {
        // Records the same click_back_btn stat as the back button before the default back
        // handling.
        StatRecorder.record(StatConstants.MATRIX_PATH, "click_back_btn", mGameManager.getmLevel());
        super.onBackPressed();
    }

    /**
     * Instance field initialisers run at construction, before onCreate, so this listener and
     * changeListner already exist when initView binds them.
     */
    View.OnClickListener remindListener = new RemindClickListener(this);
    private View.OnClickListener changeListner = new CustomClickListener() {


        @Override
        protected void onSingleClick(View v) {
            changeClick();
        }
    };
}
