/*
 * Runs the prize-wheel screen. onCreate binds the views, wires the separate click-listener classes
 * and the wheel's start callback, fetches an icon ad and checks today's check-in. onResume reloads
 * the chance count and the finished level from prefs and refreshes the task buttons off the UI
 * thread. A draw goes startDraw → LotteryVipDialog → requestPrize → PrizeCallBack →
 * luckPan.rotateTo → onPrizeShown, which grants coins or HP. The chance count lives in both
 * haveExchangeCount and the have_exchange_count pref; setChances keeps them in step. Through
 * mGrant, an HP spend waits behind any HP grant still in flight.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.InfoFlowAdHelper;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.coin.CoinManager;
import com.daltedex.module_idiomhero.crosswords.db.AppDatabase;
import com.daltedex.module_idiomhero.crosswords.db.LevelStartEntity;
import com.daltedex.module_idiomhero.crosswords.dialog.AddHpDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryPrizeDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryTipDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryVipDialog;
import com.daltedex.module_idiomhero.crosswords.model.PrizeInfo;
import com.daltedex.module_idiomhero.crosswords.model.UserHpModel;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.net.bean.ResourceData;
import com.daltedex.module_idiomhero.crosswords.utils.LotteryHelper;
import com.daltedex.module_idiomhero.crosswords.view.lottery.LuckPanView;
import com.daltedex.module_idiomhero.utils.CheckInUtil;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.ExecutorServiceManager;
import com.daltedex.module_idiomhero.utils.IntentUtils;

import java.util.List;

/**
 * The prize wheel (抽手机): draws spend the chances kept under have_exchange_count; the daily
 * check-in, the level/star tasks and a reward video add chances. Click handlers are separate
 * classes (LotteryVideoClickListener and the like) whose join points still name them
 * LotteryActivity$N, so this class declares no anonymous class of its own (javac would number it
 * into those names).
 */
public class LotteryActivity extends FullScreenBaseAppCompatActivity {
    private static final String TAG = "LotteryActivity";
    private static final String KEY_HAVE_EXCHANGE_COUNT = "have_exchange_count";

    /** Wheel sectors, indexed by the server's prize id (PrizeInfo.prize); 0 is no prize. */
    private static final String[] PRIZE_LABELS = {"谢谢参与", "10元宝", "20元宝", "50元宝", "100元宝", "体力", "手机"};
    /**
     * These ids get special handling in onPrizeShown; ids 1 to 4 are all coin prizes and take its
     * final else branch.
     */
    private static final int PRIZE_NONE = 0, PRIZE_HP = 5, PRIZE_PHONE = 6;

    /** Task buttons with the pref that marks them claimed, the level or star count they need. */
    private static final int[] TASK_IDS = {R.id.btn_paint1_exchange, R.id.btn_paint2_exchange, R.id.btn_paint4_exchange,
            R.id.btn_paint7_exchange, R.id.btn_paint10_exchange, R.id.btn_8_exchange};
    /**
     * This array and the two below run parallel to TASK_IDS: entry i of each describes button i,
     * so all four must keep the same length and order. For example, index 1 is claimed under
     * cj_star30 and compares stars against 30.
     */
    private static final String[] TASK_KEYS = {"cj_level5", "cj_star30", "cj_level29", "cj_star45", "cj_level39", "cj_star99"};
    /**
     * true compares the target with the total stars over all levels; false compares it with the
     * finished level number.
     */
    private static final boolean[] TASK_BY_STARS = {false, true, false, true, false, true};
    private static final int[] TASK_TARGETS = {5, 30, 29, 45, 39, 99};

    RelativeLayout mIconAdContainer;
    ImageView mIconAdImage;
    InfoFlowAdHelper mIconAdHelper;
    /**
     * Mirror of the have_exchange_count pref. Apart from the reload in onResume, change it only
     * through setChances so the pref and the wheel button stay in step.
     */
    int haveExchangeCount;
    LuckPanView luckPan;
    Button btnCheckInExTicket;
    /**
     * Last cur_hp reported by the server, updated by HpCallBack and ConsumeHpCallBack.
     */
    int currentUserHp;
    /**
     * Finished level read in onResume; showTasks compares the level-based tasks against it.
     */
    int mCurrentLevel;
    UserHpModel mHpModel;
    ScrollView mScrollView;
    LinearLayout mMoreLinearLayout;

    /**
     * Both video helpers stay null until their video is first asked for; onDestroy releases
     * whichever exist.
     */
    private RewardVideoAdHelper mChanceAdHelper;
    private RewardVideoAdHelper mVipAdHelper;
    /** The HP grant still unanswered; a spend asked for meanwhile waits for it. */
    private GrantCallBack mGrant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery);
        StatRecorder.record(StatConstants.MATRIX_PATH, StatConstants.LOTTERY_ACTIVITY_SHOW, 1);
        PrefUtil.setKey(LotteryHelper.KEY_HAS_ENTER_LOTTERY, true);

        mScrollView = findViewById(R.id.lottery_scroll_view);
        mMoreLinearLayout = findViewById(R.id.lottery_more_container);
        mIconAdContainer = findViewById(R.id.lottery_icon_ad_container);
        mIconAdImage = findViewById(R.id.lottery_icon_ad_image);
        luckPan = findViewById(R.id.luck_pan);
        btnCheckInExTicket = findViewById(R.id.btn_checkin_ex_ticket);

        // Label order must match the server's prize ids, since PrizeCallBack turns the wheel to
        // sector prize.prize.
        luckPan.setPrizes(PRIZE_LABELS);
        luckPan.setOnStartListener(this::startDraw);
        btnCheckInExTicket.setOnClickListener(new LotteryFreeClaimClickListener(this));
        // Every task button gets its own listener of the same class, built only from the activity,
        // so the clicked view is the only thing that tells the tasks apart.
        for (int id : TASK_IDS) {
            findViewById(id).setOnClickListener(new LotteryTaskExchangeClickListener(this));
        }
        findViewById(R.id.btn_lottery_wulin).setOnClickListener(new LotteryWulinClickListener(this));
        findViewById(R.id.lottery_show_more).setOnClickListener(new LotteryShowMoreClickListener(this));
        findViewById(R.id.lottery_get_more).setOnClickListener(new LotteryGetMoreClickListener(this));
        findViewById(R.id.btn_lottery_exchanged).setOnClickListener(new LotteryExchangedClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new LotteryBackClickListener(this));
        findViewById(R.id.btn_lottery_rule).setOnClickListener(new LotteryRuleClickListener(this));
        findViewById(R.id.btn_lottery_exchange).setOnClickListener(new LotteryExchangeClickListener(this));
        findViewById(R.id.btn_lottery_video).setOnClickListener(new LotteryVideoClickListener(this));

        mIconAdHelper = new InfoFlowAdHelper(this, AdConstants.AD_LOTTERY_NAGA_ICON_TU);
        mIconAdHelper.setCallback(new LotteryIconAdCallback(this));
        mIconAdHelper.fetchAd();

        // The free claim stays "领取" until today's (server) date is checked in.
        CheckInUtil.getCheckInDate(new CheckInDateCallBack());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Chances and task progress may have changed elsewhere (levels, red packets, guess rounds).
        mCurrentLevel = PrefUtil.getKeyInt("KEY_FINISHED_LEVEL", 0);
        // Defaults to 1 when the pref was never written, so a first visit starts with one draw.
        haveExchangeCount = PrefUtil.getKeyInt(KEY_HAVE_EXCHANGE_COUNT, 1);
        luckPan.updateActionButton(haveExchangeCount);
        refreshTasks();
        // The answer goes to HpCallBack, which only refreshes mHpModel and currentUserHp.
        ApiService.getInstance().queryUserHp(new HpCallBack());
    }

    @Override
    protected void onDestroy() {
        // The chance and VIP helpers may still be null because they are built only on first use.
        if (mIconAdHelper != null) {
            mIconAdHelper.onDestroy();
        }
        if (mChanceAdHelper != null) {
            mChanceAdHelper.onDestroy();
        }
        if (mVipAdHelper != null) {
            mVipAdHelper.onDestroy();
        }
        super.onDestroy();
    }

    /** Each task reads "已领取" once claimed, "领取" when its level or star count is reached, else "去完成". */
    private void refreshTasks() {
        // The database query runs on the shared executor, off the main thread. showTasks is posted
        // back with runOnUiThread because it touches views.
        ExecutorServiceManager.getIns().getExecutorService().submit(() -> {
            List<LevelStartEntity> levels = AppDatabase.getInstance().levelStarDao().queryAll();
            runOnUiThread(() -> showTasks(levels));
        });
    }

    private void showTasks(List<LevelStartEntity> levels) {
        // Stars are summed over every stored level. A null list counts as 0 stars, so the star
        // tasks then read 去完成 unless claimed.
        int stars = 0;
        if (levels != null) {
            for (LevelStartEntity level : levels) {
                stars += level.getStar_count();
            }
        }
        for (int i = 0; i < TASK_IDS.length; i++) {
            Button btn = findViewById(TASK_IDS[i]);
            boolean claimed = PrefUtil.getKeyBoolean(TASK_KEYS[i], false);
            // Example: with 32 stars and level 6, index 0 (level ≥ 5) and index 1 (stars ≥ 30) are
            // done, and index 2 (level ≥ 29) is not.
            boolean done = (TASK_BY_STARS[i] ? stars : mCurrentLevel) >= TASK_TARGETS[i];
            btn.setText(claimed ? "已领取" : done ? "领取" : "去完成");
            // A claimed task is disabled; an unclaimed one stays clickable even while it reads
            // 去完成.
            btn.setEnabled(!claimed);
        }
    }

    private void setChances(int count) {
        haveExchangeCount = count;
        // Written through to prefs at once, so a chance spent here stays spent if the user leaves
        // before the server answers.
        PrefUtil.setKey(KEY_HAVE_EXCHANGE_COUNT, count);
        luckPan.updateActionButton(count);
    }

    /** The wheel's centre button: spends a chance, offers the VIP draw, then asks the server. */
    void startDraw() {
        // At 0 or below no draw happens. The tip's action scrolls to the more-tasks section
        // instead.
        if (haveExchangeCount <= 0) {
            LotteryTipDialog tip = new LotteryTipDialog(this, "抽奖机会已用完，完成任务可获得更多机会", "去做任务");
            tip.setCallBack(new NoChanceTipCallBack());
            tip.show();
            return;
        }
        StatRecorder.record(StatConstants.MATRIX_PATH, StatConstants.LOTTERY_ACTIVITY_DRAW, 1);
        // The chance is taken before the VIP dialog and the server call. PrizeCallBack.onError
        // gives it back when the draw fails or returns null.
        setChances(haveExchangeCount - 1);
        LotteryVipDialog dialog = new LotteryVipDialog(this);
        dialog.setOnLotteryClickListener(new VipChoice());
        dialog.show();
    }

    /**
     * isVip is 1 for the draw earned by the VIP video and 0 otherwise; either answer goes to a
     * fresh PrizeCallBack.
     */
    private void requestPrize(int isVip) {
        ApiService.getInstance().getLotteryProbability(isVip, new PrizeCallBack());
    }

    private void onPrizeShown(PrizeInfo prize) {
        if (!ContextUtil.activityIsAlive(this)) {
            return;
        }
        // prize_count is cast to int; the same count feeds both the label text and the HP or coin
        // grant.
        int count = (int) prize.prize_count;
        int drawable = R.drawable.idiom_prize_placeholder;
        String text;
        // Ids at or past the end of the label table count as no prize.
        if (prize.prize == PRIZE_NONE || prize.prize >= PRIZE_LABELS.length) {
            text = "谢谢参与";
        } else if (prize.prize == PRIZE_PHONE) {
            // Nothing is granted for the phone; the text only points the user to the exchange
            // screen.
            text = "手机一部，请点「兑换奖品」填写收货信息";
        } else if (prize.prize == PRIZE_HP) {
            drawable = R.drawable.idiom_hp_icon;
            text = "体力x" + count;
            // HP is added on the server, and the reply refreshes the cached HP through HpCallBack.
            ApiService.getInstance().addUserHp(count, new HpCallBack());
        } else {
            drawable = R.drawable.idiom_coin_icon;
            text = "元宝x" + count;
            // The coin grant is fire-and-forget: success is ignored and a failure is only logged,
            // while the dialog below shows the prize either way.
            CoinManager.getInst().addCoin(count).subscribe(status -> { }, e -> TLog.i(TAG, "coin request failed"));
        }
        new LotteryPrizeDialog(this, drawable, text).show();
    }

    /** Same as the level list: spend one HP and play the level, or offer HP for a video. */
    void consumeHP(int level, View v) {
        // While a grant is in flight, the spend is parked on it and sent when the grant answers. A
        // second spend made meanwhile replaces the first, so only the latest level is played.
        if (mGrant != null) {
            mGrant.mSpend = new ConsumeHpCallBack(level, v);
            return;
        }
        ApiService.getInstance().useUserHp(new ConsumeHpCallBack(level, v));
    }

    void addUserHp(int count) {
        // Stored before the request, so a consumeHP made during the grant waits for it instead of
        // racing it.
        mGrant = new GrantCallBack();
        ApiService.getInstance().addUserHp(count, mGrant);
    }

    void startWulinGame() {
        CompeteActivity.start(this);
    }

    /** A reward video that adds one chance. */
    void showVideoAd(View v) {
        StatRecorder.record(StatConstants.MATRIX_PATH, StatConstants.LOTTERY_LUCKPAN_SHOW_VIDEO, 1);
        // Built on first use and reused afterwards; its callback adds the chance.
        if (mChanceAdHelper == null) {
            mChanceAdHelper = new RewardVideoAdHelper(this, AdConstants.AD_LOTTERY_PAN_TU);
            mChanceAdHelper.setCallback(new ChanceVideoCallback());
        }
        mChanceAdHelper.startRewardAD(v, null);
    }

    private class CheckInDateCallBack extends SimpleCallBack<ResourceData> {
        @Override
        public void onSuccess(ResourceData data) {
            // The check-in flag is keyed by the server's date string plus
            // CheckInUtil.KEY_CHECK_IN, so a flag left from another day leaves the button enabled.
            if (data != null && PrefUtil.getKeyBoolean(data.time + CheckInUtil.KEY_CHECK_IN, false)) {
                btnCheckInExTicket.setText("已领取");
                btnCheckInExTicket.setEnabled(false);
            }
        }

        @Override
        public void onError(CooHttpException e) {
        }
    }

    private class HpCallBack extends SimpleCallBack<UserHpModel> {
        @Override
        public void onSuccess(UserHpModel model) {
            // A null model leaves the cached HP untouched.
            if (model != null) {
                mHpModel = model;
                currentUserHp = model.cur_hp;
            }
        }

        @Override
        public void onError(CooHttpException e) {
            TLog.i(TAG, "hp request failed");
        }
    }

    /** Once the grant has answered, sends the spend that waited for it. */
    private class GrantCallBack extends HpCallBack {
        ConsumeHpCallBack mSpend;

        @Override
        public void onSuccess(UserHpModel model) {
            super.onSuccess(model);
            // Runs on both success and error, so a failed grant never strands a parked spend.
            sendSpend();
        }

        @Override
        public void onError(CooHttpException e) {
            super.onError(e);
            sendSpend();
        }

        private void sendSpend() {
            // Cleared first, so from now on consumeHP sends directly again.
            mGrant = null;
            if (mSpend != null) {
                ApiService.getInstance().useUserHp(mSpend);
            }
        }
    }

    private class ConsumeHpCallBack extends SimpleCallBack<UserHpModel> {
        private final int mLevel;
        private final View mView;

        ConsumeHpCallBack(int level, View view) {
            mLevel = level;
            mView = view;
        }

        @Override
        public void onSuccess(UserHpModel model) {
            TLog.i(TAG, "consume hp = [%s]", model);
            // The level starts only when the activity is alive and the answer is non-null with
            // is_ok. Any other answer while the activity is alive, null included, opens
            // AddHpDialog instead.
            if (ContextUtil.activityIsAlive(LotteryActivity.this) && model != null && model.is_ok) {
                mHpModel = model;
                currentUserHp = model.cur_hp;
                IntentUtils.goToPlay(LotteryActivity.this, mLevel, mView);
            } else if (ContextUtil.activityIsAlive(LotteryActivity.this)) {
                AddHpDialog dialog = new AddHpDialog(LotteryActivity.this, model);
                dialog.setCallback(new HpVideoCallback());
                dialog.show();
            }
        }

        @Override
        public void onError(CooHttpException e) {
            if (ContextUtil.activityIsAlive(LotteryActivity.this)) {
                ToastUtil.showMessage(LotteryActivity.this, "操作失败，请重试");
            }
        }
    }

    private class HpVideoCallback implements AddHpDialog.AdCloseCallback {
        @Override
        public void onVideoClosed() {
            // This addUserHp call passes no count; the reply only refreshes the cached HP.
            ApiService.getInstance().addUserHp(new HpCallBack());
        }

        @Override
        public void onError() {
        }
    }

    private class VipChoice implements LotteryVipDialog.OnLotteryClickListener {
        @Override
        public void onLotteryNormal() {
            requestPrize(0);
        }

        @Override
        public void onLotteryVip() {
            if (mVipAdHelper == null) {
                mVipAdHelper = new RewardVideoAdHelper(LotteryActivity.this, AdConstants.AD_LOTTERY_VIP_TU);
                mVipAdHelper.setCallback(new VipVideoCallback());
            }
            // The wheel view is passed to the ad; the draw itself happens in VipVideoCallback.
            mVipAdHelper.startRewardAD(luckPan, null);
        }
    }

    /** The VIP draw follows its video; with no video the draw is a normal one. */
    private class VipVideoCallback implements IVideoRewardCallback {
        @Override
        public void onVideoClosed(View view, List payloads) {
            requestPrize(1);
        }

        @Override
        public void onVideoFailed(View view, List payloads) {
            // A failed video still draws, as a normal draw, so the chance taken in startDraw is
            // not wasted.
            requestPrize(0);
        }

        @Override
        public void onVideoComplete(View view, List payloads) {
        }

        @Override
        public void onVideoFull(View view, List payloads) {
        }
    }

    private class ChanceVideoCallback implements IVideoRewardCallback {
        @Override
        public void onVideoClosed(View view, List payloads) {
            // Goes through setChances, so the pref and the wheel button get the new count too.
            setChances(haveExchangeCount + 1);
            Toast.makeText(LotteryActivity.this, "收获1次抽手机机会", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onVideoFailed(View view, List payloads) {
        }

        @Override
        public void onVideoComplete(View view, List payloads) {
        }

        @Override
        public void onVideoFull(View view, List payloads) {
        }
    }

    /** Turns the wheel to the prize the server drew; a failed draw gives the chance back. */
    private class PrizeCallBack extends SimpleCallBack<PrizeInfo> {
        @Override
        public void onSuccess(PrizeInfo prize) {
            // A null body is treated as an error, which refunds the chance.
            if (prize == null) {
                onError(null);
                return;
            }
            TLog.i(TAG, "prize = [%s]", prize);
            // Example: prize 3 turns to sector 3, and prize 9 turns to sector 0.
            int sector = prize.prize >= 0 && prize.prize < PRIZE_LABELS.length ? prize.prize : PRIZE_NONE;
            // The prize is shown and granted from rotateTo's callback, not here.
            luckPan.rotateTo(sector, s -> onPrizeShown(prize));
        }

        @Override
        public void onError(CooHttpException e) {
            // The refund is made even if the activity is gone, because it also writes the pref;
            // only the toast needs a live activity.
            setChances(haveExchangeCount + 1);
            if (ContextUtil.activityIsAlive(LotteryActivity.this)) {
                ToastUtil.showMessage(LotteryActivity.this, "网络错误，请重试");
            }
        }
    }

    private class NoChanceTipCallBack implements LotteryTipDialog.callback {
        @Override
        public void onAction() {
            // Scrolls to the top of the more-tasks container.
            mScrollView.scrollTo(0, mMoreLinearLayout.getTop());
        }

        @Override
        public void onClose() {
        }
    }
}
