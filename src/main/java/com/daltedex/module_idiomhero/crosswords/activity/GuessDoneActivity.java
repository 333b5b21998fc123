/*
 * Result screen shown after an idiom-guessing game, driven by the level passed in the intent,
 * where 8 means success. On create it binds its views and shows success or failure, granting
 * rewards on success. It fetches the server date to work out today's remaining guesses and which
 * of the Again or Gain buttons to show, and it starts a native ad fetch. Click handlers and ad
 * callbacks live in separate package classes that read this activity's package-visible fields. Rx
 * subscriptions are held in a CompositeSubscription that onDestroy clears.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.dialer.commercial.strategy.presenters.CommercialAdPresenter;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.coin.CoinManager;
import com.daltedex.module_idiomhero.crosswords.coin.NetCoinStatus;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.model.UserHpModel;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.net.bean.ResourceData;
import com.daltedex.module_idiomhero.utils.IntentUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GuessDoneActivity extends FullScreenBaseAppCompatActivity {
    public static final String   GUESS_DONE_LEVEL           = "guess_done_level";
    private static final  String KEY_HAVEEXCHANGE_COUNT     = "have_exchange_count";   // 剩余抽奖次数

    private ImageView           mHomeIv;
    private ImageView           mSuccessIv;
    /**
     * Package-visible so that AgainClickListener and AgainEnableTask can disable and re-enable it.
     */
    ImageView           mAgainIv;
    private TextView mChanceTv;
    private ImageView           mGainIv;
    private TextView mStepTv;
    private RelativeLayout mGuessFailRl;
    private ConstraintLayout mGuessRewardCl;
    /**
     * Package-visible views that AdViewListener and AdGdtListener fill in when an ad arrives.
     */
    ImageView        mInfoFlowView;
    ConstraintLayout mInfoFlowContainer;
    FrameLayout      mAdView;
    ImageView        mIvAdTag;

    /**
     * Level reached in the finished game: 8 counts as success, and lower values count as failure.
     */
    int                                   mDoneLevel;
    private CompositeSubscription          mSubscription;
    private int                           mGuessChance;
    /**
     * Lottery chances mirrored from preferences; the value defaults to 1 when nothing is stored.
     */
    private int                           mLotteryChance;
    /**
     * Stays null until checkServerDate succeeds, and is passed on when a new round is started.
     */
    String                                mServerDate;
     /**
      * Created in initAD, so it stays null if the intent was null and initView never ran;
      * AdGdtListener checks for that.
      */
     CommercialAdPresenter streamPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initView so that addReward can add its subscription to it.
        mSubscription = new CompositeSubscription();
        setContentView(R.layout.activity_guess_done);
        Intent intent = getIntent();
        if (intent != null) {
            mDoneLevel = intent.getIntExtra(GUESS_DONE_LEVEL, 0);
            mLotteryChance = PrefUtil.getKeyInt(KEY_HAVEEXCHANGE_COUNT, 1);
            initView();
        }
    }

    private void initView() {
        mHomeIv = findViewById(R.id.guess_back);
        mSuccessIv = findViewById(R.id.guess_success);
        mAgainIv = findViewById(R.id.guess_again);
        mChanceTv = findViewById(R.id.guess_chance);
        mGainIv = findViewById(R.id.gain_chance);
        mStepTv = findViewById(R.id.guess_step);
        mGuessFailRl = findViewById(R.id.guess_fail_rl);
        mGuessRewardCl = findViewById(R.id.guess_reward);
        mInfoFlowView = findViewById(R.id.lottery_ad);
        mInfoFlowContainer = findViewById(R.id.ad_container);
        mAdView = findViewById(R.id.adview);
        mIvAdTag = findViewById(R.id.ad_tag);
        // The result is shown before the listeners are attached. The Again and Gain buttons only
        // get their final visibility once the server date request returns.
        showGameResult();
        checkServerDate();
        mHomeIv.setOnClickListener(new GuessDoneHomeClickListener(this));
        mAgainIv.setOnClickListener(new AgainClickListener(this));
        mGainIv.setOnClickListener(new GainClickListener(this));
        initAD();
    }

    private void initAD() {
        // AdViewListener receives the fetched ads and renders them into mAdView.
        streamPresenter = new CommercialAdPresenter(this, AdConstants.AD_ACTIVITY_GUESS_DONE_TU, new AdViewListener(this), 1);
        streamPresenter.fetchIfNeeded(310, 190);
    }


    /**
     * 游戏结果显示（成功、失败）
     */
    private void showGameResult() {
        if (mDoneLevel == 8) {//成功
            StatRecorder.record(StatConstants.MATRIX_PATH, "guess_done_result", "success");
            mGuessFailRl.setVisibility(View.GONE);
            mGuessRewardCl.setVisibility(View.VISIBLE);
            mSuccessIv.setImageResource(R.drawable.idiom_hysz_success);
            // On success, the reward request is sent and one lottery chance is added locally.
            addReward();
            addLotteryChance();
        } else {//失败
            StatRecorder.record(StatConstants.MATRIX_PATH, "guess_done_result", "fail");
            // For example, level 5 shows " 3 " steps still missing, from 8 - 5.
            int stepNumber = 8 - mDoneLevel;
            mGuessFailRl.setVisibility(View.VISIBLE);
            mGuessRewardCl.setVisibility(View.GONE);
            mSuccessIv.setImageResource(R.drawable.idiom_hysz_failed);
            mStepTv.setText(" " + stepNumber + " ");
        }
    }


    /**
     * 猜成语完成后增加体力
     */
    private void addReward() {
        // Zips the 50-coin request with the 2-ticket request. The result is true only when both
        // report NET_SUCCESS, and an error from either source goes to onError instead.
        Subscription subscribe = Observable.zip(CoinManager.getInst().addCoin(50L), addTicket(2), new Func2<NetCoinStatus, NetCoinStatus, Boolean>() {
            @Override
            public Boolean call(NetCoinStatus coin, NetCoinStatus ticket) {
                if (coin == NetCoinStatus.NET_SUCCESS && ticket == NetCoinStatus.NET_SUCCESS) return true;
                else return false;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(GuessDoneActivity.this, "网络异常，请重新检查网络哦", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(Boolean addOk) {
                // False means at least one request answered with a non-success status.
                if (addOk) {
                    Toast.makeText(GuessDoneActivity.this, "已领取体力x2，元宝x50，抽奖机会x1", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(GuessDoneActivity.this, "网络异常，请重新检查网络哦", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Kept so that onDestroy can unsubscribe before results reach a destroyed activity.
        mSubscription.add(subscribe);
    }

    /**
     * Wraps the callback-based addUserHp call in an Observable. It emits one status and completes
     * when the call succeeds, or emits an error when it fails. The call starts on subscription,
     * which addReward places on the io scheduler.
     */
    public Observable<NetCoinStatus> addTicket(int number) {
        return Observable.create(new Observable.OnSubscribe<NetCoinStatus>() {
            @Override
            public void call(final Subscriber<? super NetCoinStatus> subscriber) {
                ApiService.getInstance().addUserHp(number, new SimpleCallBack<UserHpModel>() {
                    @Override
                    public void onError(CooHttpException e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onSuccess(UserHpModel userHpModel) {
                        // A null model or an is_ok of false gives a non-error COIN_NOT_ENOUGH
                        // result, so the zip emits false rather than failing.
                        if (null != userHpModel && userHpModel.is_ok) {
                            subscriber.onNext(NetCoinStatus.NET_SUCCESS);
                        } else {
                            subscriber.onNext(NetCoinStatus.COIN_NOT_ENOUGH);
                        }
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * 抽奖机会+1
     */
    private void addLotteryChance() {
        // For example, with nothing stored the count starts at 1, becomes 2, and is written back
        // under the same key.
        mLotteryChance++;
        PrefUtil.setKey(KEY_HAVEEXCHANGE_COUNT, mLotteryChance);
    }

    /**
     * 次数校准
     */
    private void checkServerDate() {
        ApiService.getInstance().getCheckInDateFromServer(new SimpleCallBack<ResourceData>() {
            @Override
            public void onError(CooHttpException e) {
                // On failure, mServerDate stays unchanged and the buttons keep their layout
                // visibility.
                ToastUtil.showMessage(BaseUtil.getAppContext(), "网络异常");
                TLog.printStackTrace(e);
            }

            @Override
            public void onSuccess(ResourceData resourceData) {
                if (null != resourceData && !TextUtils.isEmpty(resourceData.time)) {
                    mServerDate = resourceData.time;
                    // Chances are stored per server date, so each date starts at 3 when no value
                    // is saved.
                    mGuessChance = PrefUtil.getKeyInt("GUESS_IDIOM_CHANCE" + mServerDate, 3);
                    // Negative stored values are shown as 0; for example, -1 displays " 0 " and
                    // shows the Gain button.
                    if (mGuessChance <= 0) mGuessChance = 0;
                    mChanceTv.setText(" " + mGuessChance + " ");
                    // Exactly one of Again and Gain is made visible: Again while chances remain,
                    // Gain otherwise.
                    if (mGuessChance > 0) {
                        mAgainIv.setVisibility(View.VISIBLE);
                        mGainIv.setVisibility(View.GONE);
                    } else {
                        StatRecorder.record(StatConstants.MATRIX_PATH, "guess_done_no_chance", 1);
                        mAgainIv.setVisibility(View.GONE);
                        mGainIv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // streamPresenter is null if the intent was null, because initAD then never ran.
        if (streamPresenter != null) {
            streamPresenter.onDestroy();
        }
        // Clearing unsubscribes the pending reward request, so its callbacks no longer reach this
        // activity.
        if (null != mSubscription) mSubscription.clear();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling and opens the home screen.
        IntentUtils.goToHome(this);
    }

    /**
     * 网络错误提示界面
     */
    private void showNetErrorDialog() {
        // Both listener callbacks take no action of their own.
        NetErrorDialog dialog = new NetErrorDialog(this);
        dialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
            @Override
            public void onReconnect() {
            }

            @Override
            public void onCancel() {

            }
        });

        dialog.show();
    }


}
