/*
 * Shows the level-finished page: it reads the level, idiom list and pass limits from the intent,
 * draws the stars, tasks and pass or fail art, and fetches an ad unless the level is a title
 * upgrade level. Pass limits start two background jobs. One looks up the prize log, and a miss
 * posts a message that shows and pays a random coin reward on the main thread; the other saves the
 * star count. Hp is queried on create and whenever the countdown ends. initUserHp stores it, and
 * setupTicketData refreshes the count, the timer and the one-shot dialogs, while the click
 * listeners call back into the hp methods here.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.dialer.commercial.strategy.presenters.CommercialAdPresenter;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.common.IdiomHeroEntry;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.coin.CoinManager;
import com.daltedex.module_idiomhero.crosswords.coin.NetCoinStatus;
import com.daltedex.module_idiomhero.crosswords.data.PassLimit;
import com.daltedex.module_idiomhero.crosswords.db.AppDatabase;
import com.daltedex.module_idiomhero.crosswords.db.LevelStarDao;
import com.daltedex.module_idiomhero.crosswords.db.LevelStartEntity;
import com.daltedex.module_idiomhero.crosswords.db.PrizeLogDao;
import com.daltedex.module_idiomhero.crosswords.db.PrizeLogEntity;
import com.daltedex.module_idiomhero.crosswords.dialog.GetExtraTicketDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.GetExtraTicketDoubleDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LoadingDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryRedPacketDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.livedata.LiveEventBus;
import com.daltedex.module_idiomhero.crosswords.model.UserHpModel;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.pet.PetManager;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;
import com.daltedex.module_idiomhero.crosswords.view.GradientTextView;
import com.daltedex.module_idiomhero.crosswords.view.task.TaskView;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.AnimationUtil;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.DensityUtil;
import com.daltedex.module_idiomhero.utils.ExecutorServiceManager;
import com.daltedex.module_idiomhero.utils.IntentUtils;
import com.daltedex.module_idiomhero.utils.TicketTimeCountManager;

import java.util.List;
import java.util.Random;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameDoneActivity extends FullScreenBaseAppCompatActivity {

    public static final String TAG = "GameDoneActivity";

    /**
     * Intent extra keys read in onCreate; a missing DONE_LEVEL defaults to 1.
     */
    public static final String DONE_LEVEL = "done_level";
    public static final String IDIOM_LIST = "idiom_list";
    public static final String EXTRA_PASS_LIMIT = "extra_pass_limit";

    private ConstraintLayout mIdiomBgCl;
    /**
     * Fields without private are read or written by the listener and renderer classes in this
     * package, so they must stay package-visible.
     */
    FrameLayout mAdView;
    private TaskView mTaskView;
    private ViewGroup mTicketContainer;
    private ImageView mGainTicketIv;
    private ImageView mSuccessIv;
    private FrameLayout mLightLottie;
    private ImageView mIdiomFinishFont;
    private ImageView mLeftStar;
    private ImageView mMiddleStar;
    private ImageView mRightStar;
    private LinearLayout mRewardContainer;
    private TextView mCoinTv;
    private TextView mNormalCoinTv;
    ImageView mInfoFlowView;  //信息流广告
    ConstraintLayout mInfoFlowContainer;
    private GradientTextView mCountDownTv;
    private GradientTextView mTicketTv;
    private ImageView mTicketIv;  //点击下一关后的体力飞动icon

    /**
     * mNextScaleAnim is only created while KEY_FIRST_DONE is still true, so any code that uses it
     * must null-check it.
     */
    ScaleAnimation mNextScaleAnim; //缩放动画
    ScaleAnimation mBackScaleAnim; //缩放动画
    ScaleAnimation mGainScaleAnim; //缩放动画
    ImageView mNextLevel;
    private LinearLayout mNormalRewardContainer; //未解锁成就的普通奖励
    ImageView mIvAdTag;
    private PrizeLogEntity prizeLogEntity;
    ImageView mAdLottie; //广告闪动动画
    /**
     * Latest hp model from the server. It stays null until the first query succeeds, and the
     * next-level listener treats null as a network error.
     */
    UserHpModel currentUserHp;
    private ImageView mBack;
    private int mDoneLevel;  //刚刚闯过的关卡
    private List<String> mIdiomList;
    private PrizeLogDao prizeLogDao;  //奖励领取表操作对象
    private LevelStarDao mLevelStarDao;
    private AppDatabase mAppDataBase;
    private LevelStartEntity mLevelStarEntry;
    private LoadingDialog loadingDialog;
    /**
     * Written on the executor thread by the prize log lookup: true when a row already exists for
     * this level, in which case no reward message is sent.
     */
    private boolean hasGetReward;   //是否已经获取到奖励
    private PassLimit mPassLimit;
    private boolean isPass;   //是否通关
    private String mPassLow;    //第一档
    private String mPassMiddle;   //第二档
    private String mPassHigh;     //第三档
    private boolean isPassLow;   //是否通过第一档
    private boolean isPassMiddle;    //是否通过第二档
    private boolean isPassHigh;    //是否通过第三档
    /**
     * Star count from 0 to 3 used by showPassStar; it is 0 when no pass limits arrived.
     */
    private int mPassStarCount;     //获取到的星星数量
    private Handler mHandler;
    CommercialAdPresenter streamPresenter;

    private boolean isNetWorkingOK = false;
    private TicketTimeCountManager ticketTimer;

    /**
     * Keeps the red packet dialog to a single showing per page, even though setupTicketData runs
     * after every hp update.
     */
    private boolean isShowRedPacket = false;
    /**
     * Set true in onCreate and cleared after the extra ticket dialog is shown or once the player
     * taps next or home. The dialog therefore appears at most once and never after the player has
     * acted.
     */
    boolean couldShowExtraTicket;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_done);
        Intent intent = getIntent();
        if (intent != null) {
            mDoneLevel = intent.getIntExtra(DONE_LEVEL, 1);
            mIdiomList = intent.getStringArrayListExtra(IDIOM_LIST);
            mPassLimit = intent.getParcelableExtra(EXTRA_PASS_LIMIT);
            initView();
            initAD();
        }

        SoundManager.getSoundManager().playChallengeSuccess(); // 播放通关成功音效

        // initView has already filled isPass from the pass limits by this point, so the stat
        // records pass or fail; without pass limits it records false.
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_show_done", isPass);

        // The flag is set before the hp query starts, so the first reply can offer the extra
        // ticket dialog.
        couldShowExtraTicket = true;
        getUserHP(false);
    }

    private void initView() {
        mIdiomBgCl = findViewById(R.id.idiom_cl);
        mTaskView = findViewById(R.id.task_view);
        mTicketContainer = findViewById(R.id.ticket_container);
        mGainTicketIv = findViewById(R.id.ticket_gain);
        mSuccessIv = findViewById(R.id.idiom_finish);
        mLightLottie = findViewById(R.id.lottie_light);
        mIdiomFinishFont = findViewById(R.id.idiom_finish_font);
        mLeftStar = findViewById(R.id.start_light_1);
        mMiddleStar = findViewById(R.id.start_light_2);
        mRightStar = findViewById(R.id.start_light_3);
        mNextLevel = findViewById(R.id.next);
        mRewardContainer = findViewById(R.id.rewardcon);
        mNormalRewardContainer = findViewById(R.id.normalreward);
        mCoinTv = findViewById(R.id.icon_text);
        mNormalCoinTv = findViewById(R.id.normal_icon_text);
        mInfoFlowView = findViewById(R.id.lottery_ad);
        mInfoFlowContainer = findViewById(R.id.ad_container);
        mAdView = findViewById(R.id.adview);
        mAdLottie = findViewById(R.id.ad_lottie);
        mIvAdTag = findViewById(R.id.ad_tag);

        // Messages with what == 1 show the reward on the main thread, after the database lookup
        // has finished elsewhere. The handler is made before that lookup starts, which may post
        // to it at once.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    showReward(isPass, mDoneLevel);
                }
            }
        };

        // Without pass limits the flags stay false, no stars are saved and no reward lookup runs.
        // The page then renders as a failed level with zero stars and null task texts.
        if (mPassLimit != null) {
            isPass = mPassLimit.isPassed();
            // Indices 0, 1 and 2 are the three tiers; each tier's text and finished flag go to the
            // task view below.
            mPassLow = mPassLimit.getLimitString(0);
            mPassMiddle = mPassLimit.getLimitString(1);
            mPassHigh = mPassLimit.getLimitString(2);
            isPassLow = mPassLimit.isLimitFinish(0);
            isPassMiddle = mPassLimit.isLimitFinish(1);
            isPassHigh = mPassLimit.isLimitFinish(2);
            mPassStarCount = mPassLimit.getStarCount();

            // The star entity is built here on the main thread and saved by the second executor
            // task.
            mAppDataBase = AppDatabase.getInstance();
            mLevelStarDao = mAppDataBase.levelStarDao();
            mLevelStarEntry = new LevelStartEntity();
            mLevelStarEntry.setLevel_Index(mDoneLevel);
            mLevelStarEntry.setStar_count(mPassStarCount);

            //查询本地领取记录情况
            prizeLogDao = mAppDataBase.prizeLogDao();
            prizeLogEntity = new PrizeLogEntity();
            // The lookup runs off the main thread. A missing row means this level's reward was
            // never given, so the reward is shown through the handler 300 ms later.
            ExecutorServiceManager.getIns().getExecutorService().submit(new Runnable() {
                @Override
                public void run() {
                    // This local shadows the field, so the field keeps the fresh entity that
                    // showReward later fills and inserts.
                    PrizeLogEntity prizeLogEntity = prizeLogDao.findByIndex(mDoneLevel);

                    if (prizeLogEntity == null) {
                        hasGetReward = false;
                        Message message = new Message();
                        message.what = 1;
                        // Posts what == 1, the only value handleMessage acts on.
                        mHandler.sendEmptyMessageDelayed(1, 300);

                    } else {
                        hasGetReward = true;
                    }
                }
            });

            ExecutorServiceManager.getIns().getExecutorService().submit(new Runnable() {
                @Override
                public void run() {
                    // The level index is posted on msg_save_start_count only after the insert
                    // returns, so subscribers hear of it once the stars are stored.
                    mLevelStarDao.insert(mLevelStarEntry);
                    LiveEventBus.get().with("msg_save_start_count", Integer.class)
                            .post(mDoneLevel);
                }
            });
        }
        mTaskView.updateTask(isPassLow, isPassMiddle, isPassHigh, mPassLow, mPassMiddle, mPassHigh);
        showPassStar(mPassStarCount);
        // isPass picks the next-level art with a rotating light, or the restart art with the light
        // hidden. useUserHp later uses the same flag to choose the next level or the same one.
        if (isPass) {
            mNextLevel.setImageResource(R.drawable.idiom_next_level);
            mIdiomBgCl.setBackgroundResource(R.drawable.idiom_tongguan_bg);
            mSuccessIv.setImageResource(R.drawable.idiom_caidai);
            mIdiomFinishFont.setImageResource(R.drawable.idiom_finish_font);
            initLottieLightAnimation();
        } else {
            mNextLevel.setImageResource(R.drawable.idiom_restart_level);
            mIdiomBgCl.setBackgroundResource(R.drawable.idiom_tianzi_bg);
            mSuccessIv.setImageResource(R.drawable.idiom_caidai_grey);
            mIdiomFinishFont.setImageResource(R.drawable.idiom_tongguan_failed);
            mLightLottie.setVisibility(View.GONE);
        }
        mCountDownTv = findViewById(R.id.ticket_time);
        mTicketTv = findViewById(R.id.ticket_count);
        mTicketIv = findViewById(R.id.ticket_iv_move);
        // KEY_FIRST_DONE defaults to true and is set false by the next-level listener, so the
        // button pulses only until the player's first tap on it.
        boolean isFirstDone = PrefUtil.getKeyBoolean("KEY_FIRST_DONE", true);
        if (isFirstDone) {
            mNextScaleAnim = AnimationUtil.initScaleAnim();
            if (null != mNextScaleAnim) {
                if (mNextLevel != null)
                    mNextLevel.startAnimation(mNextScaleAnim);
            }
        }
        AnimationUtil.startSuccessScale(mSuccessIv);

        mNextLevel.setOnClickListener(new NextLevelClickListener(this));

        mBack = findViewById(R.id.home);
        boolean isFirstUpgrade = TitleManager.getInstance().isUpgradeLevel(mDoneLevel);
        boolean isFirstPet = PetManager.getInstance().isPetUnlockLevel(mDoneLevel);
        // The home button pulses only when the remote switch allows it and this level raises the
        // title or unlocks a pet.
        boolean canShowBackBreath = IdiomHeroEntry.canShow("idiomsword_buttonbreathe");
        if (canShowBackBreath && (isFirstUpgrade || isFirstPet)) {
            mBackScaleAnim = AnimationUtil.initScaleAnim();
            if (null != mBack && mBackScaleAnim != null) {
                mBack.startAnimation(mBackScaleAnim);
            }
        }
        mBack.setOnClickListener(new HomeClickListener(this));
        mTicketContainer.setOnClickListener(new TicketClickListener(this));
    }

    private void initAD() {
        // Upgrade levels get no ad and leave streamPresenter null, which the click listeners and
        // onDestroy check for.
        if (TitleManager.getInstance().isUpgradeLevel(mDoneLevel)) {
            return;
        }
        streamPresenter = new CommercialAdPresenter(this, AdConstants.AD_ACTIVITY_DONE_TU, new AdRenderer(this), 1);
        streamPresenter.fetchIfNeeded(310, 190);
    }

    /***
     * 显示闯关奖励以及写入奖励记录
     */
    private void showReward(boolean isPass, int doneLevel) {
        // Only runs when the prize log has no row for this level. On a pass, an upgrade level
        // shows the special reward box and writes a prize log row, so later visits skip it. Other
        // levels show the normal box and write no row, so they pay out on every pass. Either way
        // one random coin count fills both texts and is added to the account.
        boolean isFirstUpgrade = TitleManager.getInstance().isUpgradeLevel(doneLevel);
        if (isPass) {
            if (isFirstUpgrade) {  //如果是称号升级的奖励关卡
                mNormalRewardContainer.setVisibility(View.GONE);
                mRewardContainer.setVisibility(View.VISIBLE);
                // The level index is set on the field entity before the insert is queued, so the
                // background insert sees it.
                prizeLogEntity.setLevel_Index(doneLevel);
                ExecutorServiceManager.getIns().getExecutorService().submit(new Runnable() {
                    @Override
                    public void run() {
                        prizeLogDao.insert(prizeLogEntity);
                    }
                });
            } else {
                mNormalRewardContainer.setVisibility(View.VISIBLE);
                mRewardContainer.setVisibility(View.GONE);
            }
            int coinCount = getCoinCount();
            mCoinTv.setText(coinCount + "");
            mNormalCoinTv.setText(coinCount + "");
            addCoin(coinCount);
        } else {
            mRewardContainer.setVisibility(View.GONE);
        }
    }

    private void showPassStar(int count) {
        // Stars light from left to right. For example, a count of 2 lights the left and middle
        // stars and greys the right one. A value outside 0 to 3 leaves the images as they were.
        switch (count) {
            case 0:  //未过档
                mLeftStar.setImageResource(R.drawable.idiom_tongguan_star_grey);
                mMiddleStar.setImageResource(R.drawable.idiom_tongguan_star_grey);
                mRightStar.setImageResource(R.drawable.idiom_tongguan_star_grey);
                break;
            case 1:               //过第1档
                mLeftStar.setImageResource(R.drawable.idiom_tongguan_star_light);
                mMiddleStar.setImageResource(R.drawable.idiom_tongguan_star_grey);
                mRightStar.setImageResource(R.drawable.idiom_tongguan_star_grey);
                break;
            case 2:               //过第2档
                mLeftStar.setImageResource(R.drawable.idiom_tongguan_star_light);
                mMiddleStar.setImageResource(R.drawable.idiom_tongguan_star_light);
                mRightStar.setImageResource(R.drawable.idiom_tongguan_star_grey);
                break;
            case 3:               //过第3档
                mLeftStar.setImageResource(R.drawable.idiom_tongguan_star_light);
                mMiddleStar.setImageResource(R.drawable.idiom_tongguan_star_light);
                mRightStar.setImageResource(R.drawable.idiom_tongguan_star_light);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoundManager.getSoundManager().playDonePageBgm();
    }

    /***
     * 重新初始化用户体力
     */
    public void initUserHp(UserHpModel userHpModel) {
        // A null model means the hp query failed. The previous currentUserHp is kept, and the
        // dialog's retry queries again with a loading dialog.
        if (userHpModel == null) {
            SoundManager.getSoundManager().playNetworkError(); //播放网络错误弹窗音效
            if (!ContextUtil.activityIsAlive(this)) {
                return;
            }
            NetErrorDialog netErrorDialog = new NetErrorDialog(this);
            netErrorDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
                @Override
                public void onReconnect() {
                    getUserHP(true);
                }

                @Override
                public void onCancel() {

                }
            });
            netErrorDialog.show();
            return;
        }
        currentUserHp = userHpModel;
        setupTicketData();
    }

    /**
     * Requires currentUserHp to be set. With cur_hp 0 and default_hp 5, the ticket icon pulses,
     * the countdown runs, the extra ticket dialog may appear since 0 <= 1, and the red packet
     * check follows. With cur_hp 5, the shared timer stops and the full label is shown.
     */
    private void setupTicketData() {
        mTicketTv.setText(String.valueOf(currentUserHp.cur_hp));
        if (currentUserHp.cur_hp <= 0) {
            mGainScaleAnim = AnimationUtil.initScaleAnim();
            if (null != mGainScaleAnim) {
                mGainTicketIv.startAnimation(mGainScaleAnim);
            }
        } else {
            if (mGainScaleAnim != null)
                mGainScaleAnim.cancel();
        }
        if (currentUserHp.cur_hp < currentUserHp.default_hp) {
            mCountDownTv.setVisibility(View.VISIBLE);
            // TicketTimeCountManager is a shared instance, so its model and callback are replaced
            // on every update and cleared in onDestroy.
            ticketTimer = TicketTimeCountManager.getInstance();
            ticketTimer.setUserHpModelInfo(currentUserHp);
            ticketTimer.setOnTicketCallBack(new TicketTimeCountManager.TicketTimerCallBack() {
                @Override
                public void onTick(String time) {
                    mCountDownTv.setText(time);
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, hp is fetched again without a loading dialog, which
                    // runs this method again with the new value.
                    getUserHP(false);
                }
            });
            ticketTimer.startCountTime();
        } else {
            ticketTimer = TicketTimeCountManager.getInstance();
            ticketTimer.stopCurrentTimer();
            mCountDownTv.setText("已满");
        }


        // Hp of 1 or less offers the extra ticket dialog, but only once, because
        // showExtraTicketDialog clears the flag.
        if (couldShowExtraTicket && currentUserHp.cur_hp <= 1) {
            showExtraTicketDialog();
        }

        showRedPacketDialog();
    }

    @Override
    public void onBackPressed() {
        // Back finishes this page through super and then also calls IntentUtils.goToHome with it.
        super.onBackPressed();
        IntentUtils.goToHome(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ticketTimer != null) {
            ticketTimer = null;
        }
        if (streamPresenter != null) {
            streamPresenter.onDestroy();
        }
        // The shared timer manager outlives this page, so its timer, callback and model are
        // cleared to keep ticks away from these views.
        TicketTimeCountManager.getInstance().stopCurrentTimer();
        TicketTimeCountManager.getInstance().setOnTicketCallBack(null);
        TicketTimeCountManager.getInstance().setUserHpModelInfo(null);
    }

    /**
     * Asynchronous hp query. Both outcomes dismiss the optional loading dialog and pass the model,
     * or null on error, to initUserHp, which updates the page or offers a retry.
     */
    final void getUserHP(final boolean showLoading) {
        if (showLoading) {
            loadingDialog = new LoadingDialog();
            loadingDialog.show(this);
        }
        ApiService.getInstance().queryUserHp(new SimpleCallBack<UserHpModel>() {
            @Override
            public void onError(CooHttpException e) {
                if (showLoading)
                    loadingDialog.dismiss();
                isNetWorkingOK = false;
                initUserHp(null);
            }

            @Override
            public void onSuccess(UserHpModel model) {
                if (showLoading)
                    loadingDialog.dismiss();
                isNetWorkingOK = true;
                initUserHp(model);
            }
        });
    }

    /***
     * 使用体力
     */
    final void useUserHp(final boolean showLoading) {
        if (showLoading) {
            loadingDialog = new LoadingDialog();
            loadingDialog.show(this);
        }
        ApiService.getInstance().useUserHp(new SimpleCallBack<UserHpModel>() {
            @Override
            public void onError(CooHttpException e) {
                if (showLoading)
                    loadingDialog.dismiss();
                isNetWorkingOK = false;
                mNextLevel.setEnabled(true);
                if (!isNetWorkingOK) {
                    SoundManager.getSoundManager().playNetworkError(); //播放网络错误弹窗音效
                    if (!ContextUtil.activityIsAlive(GameDoneActivity.this)) {
                        return;
                    }
                    NetErrorDialog netErrorDialog = new NetErrorDialog(GameDoneActivity.this);
                    netErrorDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
                        @Override
                        public void onReconnect() {
                            // Retrying sends the use request again, this time with a loading
                            // dialog.
                            useUserHp(true);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    netErrorDialog.show();

                    mNextLevel.setEnabled(true);
                    return;
                }
            }

            @Override
            public void onSuccess(UserHpModel model) {
                if (showLoading)
                    loadingDialog.dismiss();
                isNetWorkingOK = true;
                if (model == null) {
                    mNextLevel.setEnabled(true);
                    Toast.makeText(GameDoneActivity.this, "操作失败，请重试~", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!model.is_ok) {
                    Toast.makeText(GameDoneActivity.this, "操作失败，请重试~", Toast.LENGTH_LONG).show();
                    mNextLevel.setEnabled(true);
                    return;
                }
                // The page is refreshed with the new hp first. Then the ticket icon flies toward a
                // point 120dp and 2dp past the button's x and y position.
                initUserHp(model);
                float targetTransX = mNextLevel.getX() + DensityUtil.dp2px(120);
                float targetTransY = mNextLevel.getY() + DensityUtil.dp2px(2);
                AnimationUtil.startTranslate(mTicketIv, targetTransX, targetTransY);
                // The 1200 ms delay lets the flight animation play before the play screen opens. A
                // passed level goes to mDoneLevel + 1 and a failed one replays mDoneLevel, so
                // finishing level 7 leads to 8 or back to 7.
                mNextLevel.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isPass) {
                            IntentUtils.goToPlay(GameDoneActivity.this, mDoneLevel + 1, mNextLevel);
                        } else {
                            IntentUtils.goToPlay(GameDoneActivity.this, mDoneLevel, mNextLevel);
                        }
                        mNextLevel.setEnabled(true);
                    }
                }, 1200);

                // Tells msg_consume_hp subscribers that hp was spent; this is posted right after
                // the reply, not after navigation.
                LiveEventBus.get().with("msg_consume_hp", Boolean.class).post(true);
            }
        });
    }

    /***
     * 增加体力
     */
    final void addUserHp(final boolean showLoading) {
        if (showLoading) {
            loadingDialog = new LoadingDialog();
            loadingDialog.show(this);
        }
        ApiService.getInstance().addUserHp(new SimpleCallBack<UserHpModel>() {
            @Override
            public void onError(CooHttpException e) {
                if (showLoading)
                    loadingDialog.dismiss();
                isNetWorkingOK = false;
                Toast.makeText(GameDoneActivity.this, "获取体力失败,请重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(UserHpModel model) {
                if (showLoading)
                    loadingDialog.dismiss();
                isNetWorkingOK = true;

                if (model == null) {
                    Toast.makeText(GameDoneActivity.this, "操作失败，请重试~", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!model.is_ok) {
                    if (model.cur_hp >= 98) {
                        Toast.makeText(GameDoneActivity.this, "体力值已达到上限~", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(GameDoneActivity.this, "操作失败，请重试~", Toast.LENGTH_LONG).show();
                    }
                }
                initUserHp(model);
            }
        });
    }

    /***
     * @param count: 增加体力值的数目
     */
    private void addUserHp(int count, final boolean showLoading) {
        if (showLoading) {
            loadingDialog = new LoadingDialog();
            loadingDialog.show(this);
        }
        ApiService.getInstance().addUserHp(count, new SimpleCallBack<UserHpModel>() {
            @Override
            public void onError(CooHttpException e) {
                if (showLoading)
                    loadingDialog.dismiss();
                isNetWorkingOK = false;
                Toast.makeText(GameDoneActivity.this, "获取体力失败,请重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(UserHpModel model) {
                if (showLoading)
                    loadingDialog.dismiss();
                isNetWorkingOK = true;

                if (model == null) {
                    Toast.makeText(GameDoneActivity.this, "操作失败，请重试~", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!model.is_ok) {
                    if (model.cur_hp >= 98) {
                        Toast.makeText(GameDoneActivity.this, "体力值已达到上限~", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(GameDoneActivity.this, "操作失败，请重试~", Toast.LENGTH_LONG).show();
                    }
                }
                initUserHp(model);
            }
        });
    }

    /***
     * 显示领取体力弹窗
     */
    private void showExtraTicketDialog() {
        GetExtraTicketDialog dialog = new GetExtraTicketDialog(this, 4);
        dialog.setCallback(new GetExtraTicketDialog.AdCloseCallback() {
            @Override
            public void onVideoClosed() {
                if (!ContextUtil.activityIsAlive(GameDoneActivity.this)) {
                    return;
                }
                addUserHp(4, false);
                GetExtraTicketDoubleDialog getExtraTicketDoubleDialog = new GetExtraTicketDoubleDialog(GameDoneActivity.this, 4);
                getExtraTicketDoubleDialog.setCallback(new GetExtraTicketDoubleDialog.AdCloseCallback() {
                    @Override
                    public void onVideoClosed() {
                        if (!ContextUtil.activityIsAlive(GameDoneActivity.this)) {
                            return;
                        }
                        addUserHp(4, false);
                    }

                    @Override
                    public void onError() {

                    }
                });

                getExtraTicketDoubleDialog.show();
            }

            @Override
            public void onError() {

            }
        });

        // The dialog is skipped while the activity is finishing, but the flag is cleared anyway,
        // so this page never tries it again.
        if (!isFinishing()) {
            dialog.show();
        }
        couldShowExtraTicket = false;
    }

    /***
     * 光芒旋转动画
     */
    private void initLottieLightAnimation() {

        ImageView lightStart = mLightLottie.findViewById(R.id.lottie_light_image1);

        // Turns the light from 0 to 359 degrees about its own center every 5000 ms at linear
        // speed. A repeat count of -1 makes it restart without end.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
        lightStart.startAnimation(rotateAnimation);
    }

    /**
     * One draw in 0..99 picks the reward: 90-99 gives 15 (10%), 80-89 gives 10 (10%), 55-79 gives
     * 9 (25%), 30-54 gives 7 (25%) and 0-29 gives 5 (30%). A draw of 60 gives 9, and the expected
     * value is 1.5+1+2.25+1.75+1.5 = 8 coins.
     */
    private int getCoinCount() {
        Random random = new Random();
        int i = random.nextInt(100);
        int coinCount;
        if (i >= 90)
            coinCount = 15;
        else if (i >= 80)
            coinCount = 10;
        else if (i >= 55)
            coinCount = 9;
        else if (i >= 30)
            coinCount = 7;
        else coinCount = 5;

        return coinCount;
    }

    /**
     * Adds the coins on an io thread and delivers the result on the main thread, where the toasts
     * run. An error, or any status other than NET_SUCCESS, shows the network error toast.
     */
    private void addCoin(int amount) {
        CoinManager.getInst().addCoin(amount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<NetCoinStatus>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showMessage(GameDoneActivity.this, "网络错误，无法获取元宝奖励");
                    }

                    @Override
                    public void onNext(NetCoinStatus status) {
                        if (status != NetCoinStatus.NET_SUCCESS) {
                            ToastUtil.showMessage(GameDoneActivity.this, "网络错误，无法获取元宝奖励");
                        }
                    }
                });
    }

    /**
     * Runs after every hp update, but shows the lottery red packet dialog at most once per page.
     * It shows only for a passed level, on a live activity, with both remote switches on.
     */
    private void showRedPacketDialog() {
        if (isShowRedPacket) {
            return;
        }

        if (!ContextUtil.activityIsAlive(this)) return;

        if (isPass && IdiomHeroEntry.canShowLottery() && IdiomHeroEntry.canShowRedPacket()) {
            isShowRedPacket = true;
            LotteryRedPacketDialog.newInstance().show(getSupportFragmentManager(), "");
        }
    }


}
