/*
 * Runs a timed contest in which the player answers a list of levels one by one, swapping prepare,
 * game and finish fragments in one container. The number of remaining attempts, mGameCount, comes
 * from the server on first entry and is then decremented locally each time the player goes back to
 * prepare; at zero the finish screen and a dialog offering more chances appear. TimerUtil reports
 * each second to onTimeChanged, which shows a time-up dialog at zero and a Lottie animation at
 * five seconds. Answers arrive through onCompeteOneStep, and dialog choices come back through
 * onGameContinue. These callbacks share timeup, mCurrentIndex and mSuccessCount, which
 * switchToPrepareFragment resets.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.dialer.commercial.Controller;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.base.IdiomheroBaseFragment;
import com.daltedex.module_idiomhero.crosswords.compete.SourceManager;
import com.daltedex.module_idiomhero.crosswords.dialog.GuessChanceDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.fragment.CompeteGameFinishFragment;
import com.daltedex.module_idiomhero.crosswords.fragment.CompeteGameFragment;
import com.daltedex.module_idiomhero.crosswords.fragment.CompetePrepareFragment;
import com.daltedex.module_idiomhero.crosswords.fragment.ConfirmQuitDialogFragment;
import com.daltedex.module_idiomhero.crosswords.fragment.CongratsDialogFragment;
import com.daltedex.module_idiomhero.crosswords.fragment.KilledDialogFragment;
import com.daltedex.module_idiomhero.crosswords.fragment.RewardDialogFragment;
import com.daltedex.module_idiomhero.crosswords.fragment.TimerUtil;
import com.daltedex.module_idiomhero.crosswords.fragment.TimeupDialogFragment;
import com.daltedex.module_idiomhero.crosswords.listener.ICompeteRunningListener;
import com.daltedex.module_idiomhero.crosswords.listener.ICompeteStartListener;
import com.daltedex.module_idiomhero.crosswords.listener.IGameContinueListener;
import com.daltedex.module_idiomhero.crosswords.listener.ITaskTimeListener;
import com.daltedex.module_idiomhero.crosswords.listener.IToGamePrepareListener;
import com.daltedex.module_idiomhero.crosswords.model.AddCompeteCountResult;
import com.daltedex.module_idiomhero.crosswords.model.CompeteCount;
import com.daltedex.module_idiomhero.crosswords.model.CompeteGameRecordBean;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.pet.CompeteBean;
import com.daltedex.module_idiomhero.crosswords.utils.FragmentUtil;
import com.daltedex.module_idiomhero.crosswords.utils.LotteryHelper;
import com.daltedex.module_idiomhero.crosswords.view.HProgressView;
import com.daltedex.module_idiomhero.crosswords.widget.StrokeTextView;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements five listener interfaces, so fragments, dialogs and the timer report back by calling
 * this activity directly.
 */
public class CompeteActivity extends FullScreenBaseAppCompatActivity implements ICompeteRunningListener, ICompeteStartListener, IGameContinueListener, ITaskTimeListener, IToGamePrepareListener {

    private static final String TAG = "CompeteActivity";
    /**
     * Public; in this class it only seeds mCurrentTime before the first timer tick.
     */
    public static final int TOTAL_COUNT = 21;
    /**
     * Countdown length in seconds for one game; static, and overwritten by initTotalTime on every
     * onCreate.
     */
    private static int TOTAL_SECONDS = 40;

    private StrokeTextView mTimerView;
    private LottieAnimationView mTimerAnimView;
    private View mBoxView;
    private CompeteGameFragment mCompeteGameFragment;
    private DialogFragment mTimeupDialogFragment;
    private ConfirmQuitDialogFragment mConfirmQuitDialogFragment;
    private TimerUtil mTimerUtil;
    private SourceManager mSourceManager;
    /**
     * Levels for one round; filled at onCreate so the progress bar knows its length, and filled
     * again at each doGameStart.
     */
    private List<CompeteBean> mCompeteBeanList = new ArrayList<>();
    private IdiomheroBaseFragment mCurrentFragment;
    /**
     * Set when the countdown reaches zero; cleared by switchToPrepareFragment and onGameContinue;
     * makes onResume re-show the time-up dialog and stops a wrong answer from opening the killed
     * dialog.
     */
    private boolean timeup;
    /**
     * Index into mCompeteBeanList of the level being played; it equals the list size once every
     * level is answered.
     */
    private int mCurrentIndex = 0;
    private int mSuccessCount = 0;
    /**
     * Remaining attempts, from getCompeteCount or set to 1 by addWulinCompeteCount; 0 until the
     * first server reply.
     */
    private int mGameCount = 0;
    private HProgressView mHProgressView;
    /**
     * Last value passed to onTimeChanged; onGameContinue reads it to decide whether to resume the
     * five-second animation.
     */
    private int mCurrentTime = TOTAL_COUNT;
    private boolean isShowKill;

    /**
     * True between onResume and onPause; gates the five-second sound.
     */
    private boolean isLive;

    /**
     * A null context falls back to the application context.
     */
    public static void start(Context context) {
        if (context == null) {
            context = BaseUtil.getAppContext();
        }
        Intent intent = new Intent(context, CompeteActivity.class);
        // Starting an activity from a context that is not an Activity, such as the application
        // context used when null is passed, needs FLAG_ACTIVITY_NEW_TASK. A Service context also
        // needs the flag.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compete);
        initView();
        // Must run before TimerUtil is built on the next line, which takes TOTAL_SECONDS as its
        // starting time.
        initTotalTime();
        mTimerUtil = new TimerUtil(this, TOTAL_SECONDS);
        mSourceManager = new SourceManager();
        mCompeteBeanList.addAll(mSourceManager.getCompeteLevelDataSource());
        mHProgressView.bind(mCompeteBeanList.size());
        // true asks the server for the attempt count instead of using up a local attempt.
        switchToPrepareFragment(true);
        StatRecorder.record("path_idiomsword_wulin", "key_wulin_page_show", "show");
        PrefUtil.setKey("key_wulin_img_hint", System.currentTimeMillis());
        LotteryHelper.setBackFromWulin(true);
    }

    /**
     * Hides the timer, animation, progress bar and box that showPreparePage makes visible, then
     * puts the finish fragment in the container.
     */
    private void showGameFinishView() {
        mTimerView.setVisibility(View.GONE);
        mTimerAnimView.setVisibility(View.GONE);
        mHProgressView.setVisibility(View.GONE);
        mBoxView.setVisibility(View.GONE);
        SoundManager.getSoundManager().stopFiveFinish();
        CompeteGameFinishFragment fragment = CompeteGameFinishFragment.newInstance();
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.container, fragment);
        mCurrentFragment = fragment;
    }

    private void initView() {
        mTimerView = findViewById(R.id.txt_timer);
        mTimerAnimView = findViewById(R.id.txt_timer_anim);
        mTimerAnimView.setAnimation("lottie/five_finish/data.json");
        mTimerAnimView.setImageAssetsFolder("lottie/five_finish/images");
        mBoxView = findViewById(R.id.img_box);
        mHProgressView = findViewById(R.id.progress_view);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doQuit();
            }
        });
    }

    /**
     * Reads a remote config value; null or empty falls back to 40, and any other text goes through
     * Integer.parseInt, so it must be a decimal integer.
     */
    private void initTotalTime() {
        String result = Controller.getInst().getResult("idiomsword_wulidahui_time");
        if (TextUtils.isEmpty(result)) {
            TOTAL_SECONDS = 40;
        } else {
            TOTAL_SECONDS = Integer.parseInt(result);
        }
    }

    /**
     * Leaves at once when no attempts are counted or the prepare screen is showing, for example
     * before the first server reply while mGameCount is still 0; otherwise it asks for
     * confirmation, with this activity as the dialog's listener.
     */
    final void doQuit() {
        if (mGameCount == 0 || (mCurrentFragment != null && mCurrentFragment instanceof CompetePrepareFragment)) {
            finish();
        } else {
            mConfirmQuitDialogFragment = ConfirmQuitDialogFragment.newInstance(this);
            mConfirmQuitDialogFragment.show(getSupportFragmentManager(),"ConfirmQuitDialogFragment");
        }
    }

    /**
     * Called from the prepare fragment; a game starts only when a network connection is present.
     */
    @Override
    public void onGameStart() {
        if (NetworkUtil.isConnected(this)) {
            doGameStart();
        } else {
            showNetErrorDialog();
        }
    }

    private void showNetErrorDialog() {
        NetErrorDialog netErrorDialog = new NetErrorDialog(this);
        // Reconnect checks the connection again and starts the game or shows a toast; cancel does
        // nothing, so the prepare screen stays.
        netErrorDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
            @Override
            public void onReconnect() {
                if (NetworkUtil.isConnected(CompeteActivity.this)) {
                    doGameStart();
                } else {
                    ToastUtil.showMessage(CompeteActivity.this, "网络连接异常");
                }
            }

            @Override
            public void onCancel() {

            }
        });
        netErrorDialog.show();
    }

    /**
     * Builds the game fragment for mCurrentIndex, which switchToPrepareFragment has set to 0,
     * starts the timer from the time set there, and uploads one game record per start.
     */
    private void doGameStart() {
        mCompeteBeanList.clear();
        mCompeteBeanList.addAll(mSourceManager.getCompeteLevelDataSource());
        mCompeteGameFragment = CompeteGameFragment.newInstance(mCompeteBeanList.get(mCurrentIndex), this);
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.container, mCompeteGameFragment);
        mHProgressView.updateProgress(mSuccessCount);
        mTimerUtil.doTimeStart();
        mCurrentFragment = mCompeteGameFragment;
        uploadGameRecord();
    }

    /**
     * bindType 1, 2 and 3 each return to prepare and use up one attempt; any other value is
     * ignored.
     */
    @Override
    public void onToGamePrepare(int bindType) {
        if (bindType == 1) {
            switchToPrepareFragment(false);
        } else if (bindType == 2) {
            switchToPrepareFragment(false);
        } else if (bindType == 3) {
            switchToPrepareFragment(false);
        }
    }

    /**
     * fetchCount : 是否请求getCompeteCount，
     *               true： onError或者leftTimes <= 0, 显示游戏结束；leftTimes > 0，显示准备界面
     *               false: 扣减一次机会，机会用完显示游戏结束，否则显示准备界面
     */
    private void switchToPrepareFragment(boolean fetchCount) {
        // Records mCurrentIndex, the number of levels answered correctly this round, before the
        // next lines clear it.
        StatRecorder.record("path_idiomsword_wulin", "KEY_WULIN_MAX_RIGHT_ANSWER", mCurrentIndex);
        timeup = false;
        mCurrentIndex = 0;
        mSuccessCount = 0;
        mHProgressView.updateProgress(mSuccessCount);
        mTimerView.setTextContent(String.format("%d秒",TOTAL_SECONDS));
        // The timer is paused and reset to the full length so the next doGameStart begins from
        // TOTAL_SECONDS.
        mTimerUtil.doTimePause();
        SoundManager.getSoundManager().stopFiveFinish();
        mTimerUtil.resetTime(TOTAL_SECONDS);
        if (fetchCount) {
            // Asynchronous; for example leftTimes 3 sets mGameCount to 3, shows the prepare page
            // and a reward dialog, while leftTimes 0 or an error shows the finish screen.
            ApiService.getInstance().getCompeteCount(new SimpleCallBack<CompeteCount>() {
                @Override
                public void onError(CooHttpException e) {
                    TLog.i(TAG, "getCompeteCount error");
                    showGameFinishView();
                }

                @Override
                public void onSuccess(CompeteCount response) {
                    TLog.i(TAG, "getCompeteCount=[%s]", response);
                    if (response.leftTimes > 0) {
                        mGameCount = response.leftTimes;
                        showPreparePage();
                        RewardDialogFragment.newInstance().show(getSupportFragmentManager(),"");
                    } else {
                        showGameFinishView();
                        showWulinChanceDialog(); //弹出机会获取弹窗
                    }
                }
            });
        } else {
            // For example mGameCount 1 becomes 0, so the finish screen and the chance dialog
            // appear; 2 becomes 1 and prepare is shown.
            mGameCount--;
            if (mGameCount <= 0) {
                showGameFinishView();
                StatRecorder.record("path_idiomsword_wulin", "event", "value_wulin_chance_dialog");
                showWulinChanceDialog();
            } else {
                showPreparePage();
            }
        }
    }

    /**
     * Shown only while the activity is alive; once the ad closes, the server is asked for one more
     * attempt.
     */
    private void showWulinChanceDialog() {
        if (ContextUtil.activityIsAlive(this)) {
            GuessChanceDialog guessChanceDialog = new GuessChanceDialog(this, AdConstants.AD_WULINDAHUI_CHANCE_IDIOM_REWARD_TU);
            guessChanceDialog.show();
            StatRecorder.record(StatConstants.MATRIX_PATH,"show_gain_chance_dialog",1);
            guessChanceDialog.setOnClickListener(new GuessChanceDialog.OnClickListener() {
                @Override
                public void onAdClose() {
                    addWulinCompeteCount();
                }
            });
        }
    }

    /**
     * A positive res grants exactly one attempt and reopens prepare; an error only shows a toast
     * and logs, leaving mGameCount unchanged.
     */
    private void addWulinCompeteCount() {
        ApiService.getInstance().addCompeteCount(new SimpleCallBack<AddCompeteCountResult>() {
            @Override
            public void onError(CooHttpException e) {
                ToastUtil.showMessage(BaseUtil.getAppContext(),"网络异常");
                TLog.printStackTrace(e);
            }

            @Override
            public void onSuccess(AddCompeteCountResult response) {
                if (response.res > 0) {
                    mGameCount = 1;
                    showPreparePage();
                }
            }
        });
    }

    /**
     * Restores the views that showGameFinishView hides and passes the current mGameCount to the
     * prepare fragment.
     */
    private void showPreparePage() {
        mTimerView.setVisibility(View.VISIBLE);
        mTimerAnimView.setVisibility(View.GONE);
        mHProgressView.setVisibility(View.VISIBLE);
        mBoxView.setVisibility(View.VISIBLE);
        CompetePrepareFragment fragment = CompetePrepareFragment.newInstance(mGameCount, this);
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.container, fragment);
        mCurrentFragment = fragment;
    }

    /**
     * When timeup is still set, the quit confirmation is closed and the time-up dialog is shown
     * unless one is already showing, so coming back after the countdown ended always leaves that
     * dialog up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isLive = true;
        if (mCurrentFragment != null) {
            boolean isCompeteGame = mCurrentFragment instanceof CompeteGameFragment;
        }
        SoundManager.getSoundManager().playHomePageBgm();
        if (timeup) {
            if (mConfirmQuitDialogFragment != null &&
                    mConfirmQuitDialogFragment.getDialog() != null &&
                    mConfirmQuitDialogFragment.getDialog().isShowing()) {
                // dismissAllowingStateLoss does not throw if the activity state was already saved.
                mConfirmQuitDialogFragment.dismissAllowingStateLoss();
            }
            if (mTimeupDialogFragment == null || mTimeupDialogFragment.getDialog() == null || !mTimeupDialogFragment.getDialog().isShowing()) {
                mTimeupDialogFragment = TimeupDialogFragment.newInstance(mSuccessCount, mGameCount - 1, this, this);
                mTimeupDialogFragment.show(getSupportFragmentManager(),"TimeupDialogFragment");
            }
        }
    }

    /**
     * Clearing isLive keeps onTimeChanged from starting the five-second sound while the activity
     * is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isLive = false;
        SoundManager.getSoundManager().stopBgm();
        SoundManager.getSoundManager().stopFiveFinish();
    }

    @Override
    public void onTimeChanged(int totalSeconds) {

        TLog.i(TAG, "totalSeconds=[%d]", totalSeconds);
        // Stored before the alive check, so onGameContinue sees the latest value even when the UI
        // update is skipped.
        mCurrentTime = totalSeconds;
        if (!ContextUtil.activityIsAlive(this)) {
            return;
        }
        // Zero ends the game: any quit confirmation is closed and the time-up dialog appears.
        if (totalSeconds <= 0) {
            StatRecorder.record("path_idiomsword_wulin","KEY_WULIN_TIMEUP",1);
            timeup = true;
            if (mConfirmQuitDialogFragment != null &&
                    mConfirmQuitDialogFragment.getDialog() != null &&
                    mConfirmQuitDialogFragment.getDialog().isShowing()) {
                mConfirmQuitDialogFragment.dismissAllowingStateLoss();
            }
            mTimerView.setTextContent(String.format("%d秒",0));
            // The dialog receives mGameCount - 1, the attempts left after this one; for example 3
            // gives 2.
            mTimeupDialogFragment = TimeupDialogFragment.newInstance(mSuccessCount, mGameCount - 1, this, this);
            mTimeupDialogFragment.show(getSupportFragmentManager(),"TimeupDialogFragment");
            mTimerView.setVisibility(View.VISIBLE);
            mTimerAnimView.setVisibility(View.GONE);
            SoundManager.getSoundManager().stopFiveFinish();
            if (mCompeteGameFragment != null) {
                mCompeteGameFragment.resetGameStatus();
            }
        } else {
            // At exactly five seconds the text is swapped for the Lottie animation; the text below
            // is still updated while hidden.
            if (totalSeconds == 5) {
                mTimerView.setVisibility(View.GONE);
                mTimerAnimView.setVisibility(View.VISIBLE);
                mTimerAnimView.playAnimation();
                if (isLive) {
                    SoundManager.getSoundManager().playFiveFinished();
                }
            }
            mTimerView.setTextContent(String.format("%d秒",totalSeconds));
        }
    }

    /**
     * A right answer advances both counters and loads the next level only while the index is in
     * range; with 3 levels, the third right answer makes the index 3, so no level is loaded and
     * doGameFinish runs.
     */
    @Override
    public void onCompeteOneStep(boolean isRightAnswer) {
        if (isRightAnswer) {
            SoundManager.getSoundManager().playCorrect();
            mSuccessCount++;
            mCurrentIndex++;
            if (mCompeteGameFragment != null) {
                if (mCurrentIndex < mCompeteBeanList.size()) {
                    mCompeteGameFragment.setCompeteBean(mCompeteBeanList.get(mCurrentIndex));
                }
                mHProgressView.updateProgress(mSuccessCount);
                if (mCurrentIndex == mCompeteBeanList.size() && mSuccessCount == mCompeteBeanList.size()) {
                    doGameFinish();
                    SoundManager.getSoundManager().playChallengeSuccess();
                    StatRecorder.record("path_idiomsword_wulin","KEY_WULIN_WIN",1);
                }
            }
        } else {
            StatRecorder.record("path_idiomsword_wulin","KEY_WULIN_ANSWER_WRONG",1);
            SoundManager.getSoundManager().stopFiveFinish();
            // A wrong answer always pauses the timer, even when timeup is already set.
            mTimerUtil.doTimePause();
            if (!timeup) { //已结束的情况下不再弹出继续弹窗
                mTimerAnimView.pauseAnimation();
                SoundManager.getSoundManager().pauseFiveFinish();
                isShowKill = true;
                // Shows the killed dialog for the level just missed, with this activity as both
                // listeners; mCurrentIndex was not advanced.
                KilledDialogFragment.newInstance(mCompeteBeanList.get(mCurrentIndex), this, this)
                        .show(getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * Resets only mCurrentIndex; mSuccessCount keeps its value until switchToPrepareFragment runs.
     */
    private void doGameFinish() {
        mCurrentIndex = 0;
        mTimerUtil.doTimePause();
        SoundManager.getSoundManager().stopFiveFinish();
        CongratsDialogFragment
                .newInstance(this)
                .show(getSupportFragmentManager(), "CongratsDialogFragment");
    }

    /**
     * mCompeteGameFragment must be non-null here, since it is used without a check; doGameStart
     * creates it.
     */
    @Override
    public void onGameContinue(int continueType) {

        // Resumes the timer; under five seconds left, the animation paused by the wrong answer is
        // resumed with its sound.
        if (continueType == TYPE_CONTINUE) {
            mTimerUtil.doTimeStart();
            mCompeteGameFragment.resetGameUi();
            if (mCurrentTime < 5) {
                mTimerView.setVisibility(View.GONE);
                mTimerAnimView.setVisibility(View.VISIBLE);
                mTimerAnimView.resumeAnimation();
                TLog.i("quhw","mCurrentTime <5");
                SoundManager.getSoundManager().playFiveFinished();
            }
        } else if (continueType == TYPE_MORE_TIME) {
            // Passes 30 to increaseTime before restarting the timer.
            mTimerUtil.increaseTime(3 * 10);
            mTimerUtil.doTimeStart();
            mCompeteGameFragment.resetGameUi();
        }
        // Runs for every continueType, so the game status is reset even when neither branch above
        // matched.
        timeup = false;
        mCompeteGameFragment.resetGameStatus();
    }

    /**
     * Only logs the result; errors are ignored and do not affect the game.
     */
    private void uploadGameRecord() {
        ApiService.getInstance().uploadCompeteGameRecord(new SimpleCallBack<CompeteGameRecordBean>() {
            @Override
            public void onSuccess(CompeteGameRecordBean competeGameRecordBean) {
                TLog.i(TAG, "uploadGameRecord competeGameRecordBean=[%s]", competeGameRecordBean);
            }

            @Override
            public void onError(CooHttpException e) {
            }
        });
    }

    /**
     * Routes the system back key through the same check as the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        doQuit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops fragment references held by the activity after it is destroyed.
        mCompeteGameFragment = null;
        mTimeupDialogFragment = null;
        mConfirmQuitDialogFragment = null;
        mCurrentFragment = null;
    }

    @Override
    public void finish() {
        super.finish();
        // mTimerUtil is null until onCreate constructs it, so a very early finish skips pausing.
        if (mTimerUtil != null) {
            mTimerUtil.doTimePause();
            SoundManager.getSoundManager().stopFiveFinish();
        }
    }
}
