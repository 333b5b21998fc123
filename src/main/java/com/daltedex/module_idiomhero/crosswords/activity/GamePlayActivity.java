/*
 * Runs one level of the idiom crossword: the activity reads the level number from its intent,
 * inflates the board, and hands the board layout and answer grid to a GamePlayManager that drives
 * play. The manager reports back through a listener (hiding the guide, combo count changes) and
 * posts timer ticks to a main-looper Handler that repaints the elapsed-time label. The clock
 * starts only once the level's target dialog is dismissed, or on resume when that dialog is not
 * showing. It pauses on pause and while the rules dialog is open. Side flows cover hint props
 * refilled by a rewarded video, skin unlocking and switching, and a per-day limit on coin rewards.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.common.CustomClickListener;
import com.daltedex.module_idiomhero.common.IdiomHeroEntry;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.DialogManager;
import com.daltedex.module_idiomhero.crosswords.GamePlayListener;
import com.daltedex.module_idiomhero.crosswords.GamePlayManager;
import com.daltedex.module_idiomhero.crosswords.dialog.GetCoinDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.SkinUnlockDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.YuanBaoTaskDialog;
import com.daltedex.module_idiomhero.crosswords.fragment.ChangeSkinDialogFragment;
import com.daltedex.module_idiomhero.crosswords.fragment.SkinStatusManager;
import com.daltedex.module_idiomhero.crosswords.layout.WordMapGridLayout;
import com.daltedex.module_idiomhero.crosswords.livedata.ChangeSkinEvent;
import com.daltedex.module_idiomhero.crosswords.livedata.LiveEventBus;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;
import com.daltedex.module_idiomhero.crosswords.utils.LotteryHelper;
import com.daltedex.module_idiomhero.crosswords.view.GradientTextView;
import com.daltedex.module_idiomhero.crosswords.view.StrokeGradientColorFontTextView;
import com.daltedex.module_idiomhero.crosswords.view.TimeProgressbar;
import com.daltedex.module_idiomhero.manager.GamePropsCountHelper;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.AnimationUtil;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.DateUtil;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Screen for a single level; one instance can be reused for a new level through onNewIntent, which
 * rebuilds the views and the manager.
 */
public class GamePlayActivity extends FullScreenBaseAppCompatActivity {

    /**
     * Intent extra holding the level number; when it is absent, initView falls back to level 1.
     */
    public static final String EXTRA_LEVEL = "EXTRA_LEVEL";

    /**
     * Rebuilt in onCreate and onNewIntent and set to null in onDestroy, which is why the timer and
     * dialog callbacks null-check it before use.
     */
    GamePlayManager mGameManager;


    private GridView mAnswerGrid;
    private Handler mTimerHandler;
    private WordMapGridLayout mGameLand;

    /**
     * Result of initData; when false, the board, answer grid and listener are not wired, but the
     * target dialog and timer steps still run.
     */
    private boolean initSuccess;
    /**
     * Holds whichever target dialog was shown last (level start or rules), so onResume can tell
     * whether one is still on screen before starting the clock.
     */
    private Dialog mTargetDialog;
    private int mLevel;
    RelativeLayout mHintProp;
    RewardVideoAdHelper mVideoAdHelper;

    private ImageView mBackBtn;
    private ImageView mGuideBtn;

    private StrokeGradientColorFontTextView mTimerTextView;
    private TextView mGuideMessage;

    private ConstraintLayout mCombCl;
    private ImageView mCombIdiomIv;
    private ImageView mCombCountIv;
    private TimeProgressbar mProgressBar;

    /**
     * Six combo-title images, picked by tier in updateCombo: combos 1–2 use index 0, 3–4 index 1,
     * 5–7 index 2, 8–10 index 3, 11–12 index 4, and 13–16 index 5.
     */
    private int[] mComboIdiom = {
            R.drawable.idiom_combo_lj,
            R.drawable.idiom_combo_ygzq,
            R.drawable.idiom_combo_srpz,
            R.drawable.idiom_combo_mylz,
            R.drawable.idiom_combo_xyls,
            R.drawable.idiom_combo_hcll
    };

    /**
     * Sixteen digit images indexed by comboCount − 1, so a combo of 16 is the highest count with
     * its own image.
     */
    private int[] mComboCount = {
            R.drawable.idiom_combo_1,
            R.drawable.idiom_combo_2,
            R.drawable.idiom_combo_3,
            R.drawable.idiom_combo_4,
            R.drawable.idiom_combo_5,
            R.drawable.idiom_combo_6,
            R.drawable.idiom_combo_7,
            R.drawable.idiom_combo_8,
            R.drawable.idiom_combo_9,
            R.drawable.idiom_combo_10,
            R.drawable.idiom_combo_11,
            R.drawable.idiom_combo_12,
            R.drawable.idiom_combo_13,
            R.drawable.idiom_combo_14,
            R.drawable.idiom_combo_15,
            R.drawable.idiom_combo_16
    };

    /**
     * Five-second countdown shown under the combo on levels above 10; it is torn down and replaced
     * on every combo update.
     */
    private ValueAnimator mProgressBarAnimator;

    private GradientTextView mHintCount;

    /**
     * Bridge for callbacks from GamePlayManager; hideGuide only hides the message and does not
     * re-show the hint prop that showOrHideGuide hid.
     */
    private GamePlayListener gamePlayListener = new GamePlayListener() {
        @Override
        public void hideGuide() {
            if (mGuideMessage != null) mGuideMessage.setVisibility(View.GONE);
        }

        @Override
        public void onComboUpdate(int comboCount) {
            updateCombo(comboCount);
        }
    };

    private static final String TAG = "GamePlay";

    private FrameLayout mTianZiBlock;
    private RelativeLayout mXuanZiBlock;
    private ImageView mTipsIcon;
    private ImageView mSkinIv;

    private LottieAnimationView mUnlockSkin;

    private LottieAnimationView mSkinIconLottie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TLog.e("devuser","onCreate");
        super.onCreate(savedInstanceState);
        // initView has to come first because it sets mLevel from the intent and binds the views
        // that initData, the board setup and the timer handler rely on.
        initView();
        // This handler runs on the main looper, so the manager's timer ticks can touch views.
        // TIMER_MESSAGE_WHAT carries a long elapsed time in obj. Other messages only fall through
        // to super.
        mTimerHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == GamePlayManager.TIMER_MESSAGE_WHAT) {
                    long time = (long) msg.obj;
                    if (ContextUtil.activityIsAlive(GamePlayActivity.this)&& mTimerTextView != null)
                        mTimerTextView.setText(DateUtil.getTimerTextForGame(time));
                }
                super.handleMessage(msg);
            }
        };
        mGameManager = new GamePlayManager(this);
        // The level's data must load before the board and grid can be filled, so the two init
        // calls below run only when it succeeds.
        initSuccess = mGameManager.initData(mLevel);
        if (initSuccess) {
            mGameManager.initGameLand(mGameLand);
            mGameManager.initAnswerGrid(mAnswerGrid);
            mGameManager.setGamePlayListener(gamePlayListener);
        }
        SoundManager.getSoundManager().playEnterGame();
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_show_game_page", 1);

        // The observer is bound to this activity's lifecycle; a true value clears the board's
        // tiles and hides the timer label, while null or false is ignored.
        LiveEventBus.get()
                .with("msg_finish_level", Boolean.class)
                .observe(this, value -> {
                    if (value != null && value) {
                        if (mGameLand != null) {
                            mGameLand.removeAllViews();
                        }
                        mTimerTextView.setVisibility(View.INVISIBLE);
                    }
                });

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Rewarded-video helper for refilling hint props; only onVideoClosed acts, and the other
        // three callbacks are empty.
        mVideoAdHelper = new RewardVideoAdHelper(this, AdConstants.AD_ADD_PROP_REWARD_TU);
        mVideoAdHelper.setCallback(new IVideoRewardCallback() {
            @Override
            public void onVideoComplete(View adRoot, List feedData) {
            }

            @Override
            public void onVideoFailed(View adRoot, List feedData) {
            }

            @Override
            public void onVideoFull(View adRoot, List feedData) {
            }

            @Override
            public void onVideoClosed(View adRoot, List feedData) {
                // Credits prop type 1, the same type renderHintProp reads through
                // getPropStorage(1), so the re-render right after shows the new count.
                GamePropsCountHelper.getInstance().sendAwardProp(1, 101);
                renderHintProp();
            }
        });

        // set target
        if (mGameManager != null && TitleManager.getInstance().getPromotionLevelArr() != null) {
            // The target dialog is shown only when the promotion map is non-null; otherwise no
            // dialog appears and onResume starts the clock directly.
            HashMap<Integer, Boolean> promotionLevel = TitleManager.getInstance().getPromotionLevelArr();
            // containsKey(mLevel) tells the dialog whether this level is in the promotion map, and
            // the pass limit comes from the freshly loaded manager.
            mTargetDialog = DialogManager.showTargetDialog(GamePlayActivity.this, mGameManager.getPassLimit(), true, promotionLevel.containsKey(mLevel), mLevel);
            if (ContextUtil.activityIsAlive(GamePlayActivity.this) && mTargetDialog != null) {
                mTargetDialog.show();
                // The clock starts on dismiss rather than here, so it begins only when the player
                // closes the target dialog.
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

        LotteryHelper.setBackFromLevel(true);
    }

    /**
     * Delivered on the main thread; the event payload is not read, and the current skin is fetched
     * from SkinStatusManager instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeSkinEvent changeSkinEvent) {
        updateSkin(SkinStatusManager.getInstance().getStatus(2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch onCreate has already shown the target dialog, so this check sees it
        // showing and leaves the start to its dismiss listener; on later resumes the clock
        // restarts here.
        if (!(mTargetDialog != null&&mTargetDialog.isShowing()) && mTimerHandler != null && mGameManager != null) {
            mGameManager.startGameTimer(mTimerHandler);
        }
        SoundManager.getSoundManager().playDonePageBgm();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTimerHandler != null && mGameManager != null) {
            // Pausing stops new ticks, and removing queued tick messages stops one that was
            // already posted from repainting the label after the pause.
            mGameManager.pauseTimer();
            mTimerHandler.removeMessages(GamePlayManager.TIMER_MESSAGE_WHAT);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent has to come before initView, because initView reads the level through
        // getIntent.
        setIntent(intent);
        // Views and manager are rebuilt for the new level, while the timer handler, ad helper and
        // EventBus registration from onCreate are kept.
        initView();
        mGameManager = new GamePlayManager(this);
        initSuccess = mGameManager.initData(mLevel);
        if (initSuccess) {
            mGameManager.initGameLand(mGameLand);
            mGameManager.initAnswerGrid(mAnswerGrid);

            mGameManager.setGamePlayListener(gamePlayListener);
        }

        SoundManager.getSoundManager().playEnterGame();
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_show_game_page", 1);

        // set target
        if (mGameManager != null && TitleManager.getInstance().getPromotionLevelArr() != null) {
            HashMap<Integer, Boolean> promotionLevel = TitleManager.getInstance().getPromotionLevelArr();
            mTargetDialog = DialogManager.showTargetDialog(GamePlayActivity.this, mGameManager.getPassLimit(), true, promotionLevel.containsKey(mLevel), mLevel);
            if (ContextUtil.activityIsAlive(GamePlayActivity.this) && mTargetDialog != null) {
                mTargetDialog.show();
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

    private void initView() {
        mLevel = getIntent().getIntExtra(EXTRA_LEVEL, 1);
        // Reaching any level above 5 stores the skin unlock flag, which also suppresses the lock
        // overlay further down.
        if (mLevel > 5) {
            PrefUtil.setKey("key_skin_unlock", true);
        }

        // Inflating replaces the whole view tree, so every view reference below is looked up again
        // on each call.
        setContentView(R.layout.activity_game_play);
        mGameLand = findViewById(R.id.game_land);
        mAnswerGrid = findViewById(R.id.answer_grid);
        mBackBtn = findViewById(R.id.back_btn);
        mGuideBtn = findViewById(R.id.guide_button);
        mTimerTextView = findViewById(R.id.level_name);
        mHintProp = findViewById(R.id.hint_prop);
        mHintCount = findViewById(R.id.hint_count);
        mTimerTextView.setText(DateUtil.getTimerTextForGame(0));
        mTimerTextView.setFontTextColor(getResources().getColor(R.color.idiom_level_name_start), getResources().getColor(R.color.idiom_level_name_end));
        mTimerTextView.setBorderColor(R.color.idiom_level_name_border);
        mTimerTextView.setVisibility(View.VISIBLE);

        mBackBtn.setOnClickListener(new GamePlayBackClickListener(this));

        mGuideMessage = findViewById(R.id.guide_message);
        SpannableString spannableString;
        // The guide text depends on which easy-level set is in use; the span from index 3 to 4
        // colours the quoted character, which sits after two characters and an opening quote.
        if (IdiomHeroEntry.useNew100EasyLevel()) {
            spannableString = new SpannableString("点击\"消\"字，补充成语");
        } else {
            spannableString = new SpannableString("点击\"到\"字，补充成语");
        }
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#507daf"));
        spannableString.setSpan(foregroundColorSpan, 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mGuideMessage.setText(spannableString);

        mGuideBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                SoundManager.getSoundManager().playClickEnter();
                if (mGameManager != null) {
                    // The clock is paused and pending ticks are dropped before the rules dialog
                    // opens; this call passes false for both flags that the level-start call sets,
                    // and dismissal resumes the clock.
                    mGameManager.pauseTimer();
                    if (mTimerHandler != null) {
                        mTimerHandler.removeMessages(GamePlayManager.TIMER_MESSAGE_WHAT);
                    }
                    mTargetDialog = DialogManager.showTargetDialog(GamePlayActivity.this, mGameManager.getPassLimit(), false, false, mLevel);
                    if (ContextUtil.activityIsAlive(GamePlayActivity.this) && mTargetDialog != null) {
                        mTargetDialog.show();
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
        });

        showOrHideGuide();
        // Shows the current hint count at once, before any reward arrives.
        renderHintProp();
        mHintProp.setOnClickListener(new HintPropClickListener(this));

        mCombCl = findViewById(R.id.combo_container);
        mCombIdiomIv = findViewById(R.id.combo_idiom);
        mCombCountIv = findViewById(R.id.combo_count);
        mProgressBar = findViewById(R.id.combo_progress);
        // The combo area stays hidden until updateCombo receives a non-zero count.
        mCombCl.setVisibility(View.GONE);
        mCombCountIv.setVisibility(View.GONE);

        mTianZiBlock = findViewById(R.id.tianzi_block);
        mXuanZiBlock = findViewById(R.id.xuanzi_block);
        mTipsIcon = findViewById(R.id.tips_icon);
        mSkinIv = findViewById(R.id.skin_icon);
        mUnlockSkin = findViewById(R.id.skin_lock);
        mSkinIconLottie = findViewById(R.id.skin_icon_lottie);

        // The skin button's animation is loaded from assets and loops for as long as the screen is
        // shown.
        mSkinIconLottie.setImageAssetsFolder("lottie/playskinicon/images");
        mSkinIconLottie.setAnimation("lottie/playskinicon/data.json");
        mSkinIconLottie.loop(true);
        mSkinIconLottie.playAnimation();

        // Because the default is true, the lock overlay appears only when the pref has been
        // explicitly stored as false.
        if (!PrefUtil.getKeyBoolean("key_skin_unlock", true)) {
            mUnlockSkin.setVisibility(View.VISIBLE);
        } else {
            TLog.i(GamePlayActivity.class, "setup shouldShowUnlockAnim = [%s]", PrefUtil.getKeyBoolean("KEY_SHOULD_SHOW_UNLOCK_SKIN", false));
            // One-shot unlock animation: after an unlock it plays once, and both end and cancel
            // hide it and clear the flag so later levels do not replay it.
            if (PrefUtil.getKeyBoolean("KEY_SHOULD_SHOW_UNLOCK_SKIN", false)) {
                mUnlockSkin.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mUnlockSkin.setVisibility(View.GONE);
                        PrefUtil.setKey("KEY_SHOULD_SHOW_UNLOCK_SKIN", false);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        mUnlockSkin.setVisibility(View.GONE);
                        PrefUtil.setKey("KEY_SHOULD_SHOW_UNLOCK_SKIN", false);
                    }
                });
                mUnlockSkin.loop(false);
                mUnlockSkin.playAnimation();
            } else {
                mUnlockSkin.setVisibility(View.GONE);
            }
        }

        mSkinIv.setOnClickListener(new GamePlaySkinClickListener(this));

        // Applied last, because updateSkin touches views that are bound just above.
        updateSkin(SkinStatusManager.getInstance().getStatus(2));
    }

    /**
     * Shows or hides the combo badge for the count reported by the manager and, on harder levels,
     * starts a countdown whose end asks the manager to clear the combo.
     */
    private void updateCombo(int comboCount) {
        // Listeners are removed before cancelling because ValueAnimator.cancel() also fires
        // onAnimationEnd, which would otherwise call clearCombo and wipe the combo that was just
        // reported.
        if (mProgressBarAnimator != null) {
            mProgressBarAnimator.removeAllUpdateListeners();
            mProgressBarAnimator.removeAllListeners();
            mProgressBarAnimator.cancel();
        }

        // A count of zero hides the badge and leaves the old animator cancelled.
        if (comboCount == 0) {
            mCombCl.setVisibility(View.GONE);
            mCombCountIv.setVisibility(View.GONE);
        } else {
            mCombCl.setVisibility(View.VISIBLE);
            mCombCountIv.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(0);
            AnimationUtil.startScaleForCombo(mCombCountIv);

            // Only levels above 10 get the countdown. Example: on level 12 with combo 3, the bar
            // fills from 0 to 100 over 5000 ms and then clearCombo runs, unless another combo
            // update cancels it first.
            if (mLevel > 10) {
                mProgressBar.setVisibility(View.VISIBLE);

                mProgressBarAnimator = ValueAnimator.ofInt(0, 100);
                mProgressBarAnimator.setDuration(5000);
                mProgressBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int progress = (int) animation.getAnimatedValue();
                        if (mProgressBar != null) {
                            mProgressBar.setProgress(progress);
                        }
                    }
                });
                mProgressBarAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mGameManager != null) {
                            mGameManager.clearCombo();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                mProgressBarAnimator.start();
            } else {
                mProgressBar.setVisibility(View.GONE);
            }

            // Example: combo 9 falls in the 8–10 tier and shows idiom image 3 with count image 8.
            // Counts outside 1–16 match no case and keep whatever images were set before.
            switch (comboCount) {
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
            }
        }
    }

    /**
     * The guide message appears only on level 1 while KEY_SHOW_GUIDE_MSG is unset or true; in
     * every branch the guide and the hint prop get opposite visibility.
     */
    private void showOrHideGuide() {
        if (mLevel == 1) {
            if (PrefUtil.getKeyBoolean("KEY_SHOW_GUIDE_MSG", true)) {
                mGuideMessage.setVisibility(View.VISIBLE);
                mHintProp.setVisibility(View.GONE);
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
     * Reads the stored count of prop type 1 and shows "+" when it is zero or below. Otherwise it
     * shows the count capped at 99, so a stock of 150 displays as "99".
     */
    final void renderHintProp() {
        int count = GamePropsCountHelper.getInstance().getPropStorage(1);
        if (mHintCount != null) {
            if (count <= 0) {
                mHintCount.setText("+");
            } else {
                mHintCount.setText(String.valueOf(Math.min(count, 99)));
            }
        }
    }

    /**
     * Shows the unlock dialog only while the activity is alive; closing its video stores the
     * unlock and plays the unlock animation in place.
     */
    final void showSkinUnlockDialog() {
        if (ContextUtil.activityIsAlive(GamePlayActivity.this)) {
            SkinUnlockDialog dialog = new SkinUnlockDialog(GamePlayActivity.this);
            dialog.show();
            dialog.setCallback(new SkinUnlockDialog.AdCloseCallback() {
                @Override
                public void onVideoClosed() {
                    PrefUtil.setKey("key_skin_unlock", true);
                    // The flag is written only when the key is absent, so a value already stored,
                    // including false after the animation has played, is left as it is.
                    if (!PrefUtil.containsKey("KEY_SHOULD_SHOW_UNLOCK_SKIN")) {
                        PrefUtil.setKey("KEY_SHOULD_SHOW_UNLOCK_SKIN", true);
                    }

                    // Unlike the listener in initView, this one only hides the view and leaves
                    // KEY_SHOULD_SHOW_UNLOCK_SKIN as stored.
                    mUnlockSkin.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            mUnlockSkin.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mUnlockSkin.setVisibility(View.GONE);
                        }
                    });
                    mUnlockSkin.loop(false);
                    mUnlockSkin.playAnimation();
                }

                @Override
                public void onStartGame() {

                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }
    }

    /**
     * Opens the skin picker; only its get-coin callback does anything, and it branches on network
     * state and on today's remaining reward count.
     */
    final void showSkinChangeDialog() {
        ChangeSkinDialogFragment changeSkinDialogFragment = ChangeSkinDialogFragment.newInstance(2);
        changeSkinDialogFragment.show(getSupportFragmentManager(), "xx");
        changeSkinDialogFragment.setCallbackListener(new ChangeSkinDialogFragment.CallbackListener() {
            @Override
            public void onDialogDismiss() {

            }

            @Override
            public void onGetCoin() {
                if (NetworkUtil.isConnected(GamePlayActivity.this)) {
                    // The key starts with today's date, so the counter is separate for each day; a
                    // day with no stored value counts as 5 remaining.
                    final String key = DateUtil.today() + "KEY_COIN_REWARD_NUM";
                    int leftCoinRewardTimes = PrefUtil.getKeyInt(key, 5);
                    // Only an exact zero opens the task dialog. Example: on a fresh day the count
                    // reads 5, so GetCoinDialog opens instead. Nothing here lowers the count.
                    if (leftCoinRewardTimes == 0) {
                        YuanBaoTaskDialog dialog = new YuanBaoTaskDialog(GamePlayActivity.this);
                        dialog.setOnClickListener(new YuanBaoTaskDialog.OnClickListener() {
                            @Override
                            public void onClick(int taskType) {
                                // Any task type other than 3 closes the game screen and posts the
                                // type on msg_get_coin for other observers; type 3 leaves the game
                                // open.
                                if (taskType != 3) {
                                    finish();
                                    LiveEventBus.get().with("msg_get_coin", Integer.class).post(taskType);
                                }
                            }
                        });
                        dialog.show();
                    } else {
                        GetCoinDialog getCoinDialog = new GetCoinDialog(GamePlayActivity.this);
                        getCoinDialog.show();
                    }
                } else {
                    ToastUtil.showMessage(GamePlayActivity.this, "网络异常，请重试");
                }
            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    /**
     * Only skin 1 selects the skin_01 drawables; any other value restores the default set for the
     * window background, both letter blocks and the four icons.
     */
    private void updateSkin(int skin) {
        if (skin == 1) {
            getWindow().setBackgroundDrawableResource(R.drawable.idiom_dati_bg_skin_01);
            mTianZiBlock.setBackgroundResource(R.drawable.idiom_skin_tianzi_bg);
            mXuanZiBlock.setBackgroundResource(R.drawable.idiom_skin_xuanzi_bg);
            mTipsIcon.setImageResource(R.drawable.idiom_dati_tip_skin_01);
            mGuideBtn.setImageResource(R.drawable.idiom_dati_rules_skin_01);
            mBackBtn.setImageResource(R.drawable.idiom_back_home_skin_01);
            mSkinIv.setImageResource(R.drawable.idiom_dati_skin_skin_01);
        } else {
            getWindow().setBackgroundDrawableResource(R.drawable.idiom_hero_bg_dark);
            mTianZiBlock.setBackgroundResource(R.drawable.idiom_tianzi_bg);
            mXuanZiBlock.setBackgroundResource(R.drawable.idiom_xuanzi_bg);
            mTipsIcon.setImageResource(R.drawable.idiom_tips);
            mGuideBtn.setImageResource(R.drawable.idiom_guanqia_rules);
            mBackBtn.setImageResource(R.drawable.idiom_back_home);
            mSkinIv.setImageResource(R.drawable.idiom_skin_play);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad helper and unregisters from EventBus, so ChangeSkinEvent is no longer
        // delivered to this destroyed activity.
        if (mVideoAdHelper != null) mVideoAdHelper.onDestroy();
        if (mGameManager != null) mGameManager = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
