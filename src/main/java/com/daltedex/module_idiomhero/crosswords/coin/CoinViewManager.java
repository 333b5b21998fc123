/*
 * Drives the coin balance label and a reward-video dialog that grants coins. The constructor finds
 * the views in the supplied root and wires their click listeners. It then calls start(), which
 * creates the reward-ad helper and loads the current balance. A per-day counter in preferences
 * limits how many videos can be redeemed; its key is today's date plus a fixed suffix, and it
 * defaults to 5. When a video closes, CoinManager is asked to add 100 coins; on success the
 * counter drops by one and the label counts from the last known balance to the new one. resume()
 * re-syncs the balance and the counter, and destroy() releases the ad helper.
 */
package com.daltedex.module_idiomhero.crosswords.coin;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.AnimationUtil;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.crosswords.dialog.YuanBaoTaskDialog;
import com.daltedex.module_idiomhero.crosswords.listener.IViewCloseListener;
import com.daltedex.module_idiomhero.crosswords.livedata.LiveEventBus;
import com.daltedex.module_idiomhero.crosswords.view.GradientTextView;
import com.daltedex.module_idiomhero.utils.DateUtil;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CoinViewManager {
    private View mRootView;
    private View mCoinEntry;

    /**
     * Reward dialog layout; its visibility decides whether openGetCoin shows and fades it in
     * again.
     */
    View mCoinView;
    private View mCoinClose;
    private View mCoinBtn;
    private TextView mCoinRewardNum;
    private View mCoinAddView;
    private GradientTextView mCoinContentView;

    private View mCoinIconView;

    Activity mActivity;
    RewardVideoAdHelper mRewardAdHelper;
    IViewCloseListener mViewCloseListener;

    /**
     * Balance currently on the label and the start point of count-up animations; set when the
     * first load in start() arrives and again at the end of each animation.
     */
    private long mLastCoin;

    /**
     * Order matters: views must be found before start() subscribes, because its balance callback
     * writes to the label.
     */
    public CoinViewManager(Activity activity, View root){
        this.mActivity = activity;
        this.mRootView = root;
        initView();
        start();
    }

    private void initView() {
        mCoinEntry = mRootView.findViewById(R.id.coin_presenter_icon);
        mCoinView = mRootView.findViewById(R.id.coin_dialog_layout);
        mCoinClose = mRootView.findViewById(R.id.coin_dialog_close);
        mCoinBtn = mRootView.findViewById(R.id.coin_dialog_action);
        mCoinRewardNum = mRootView.findViewById(R.id.coin_dialog_num);
        mCoinAddView = mRootView.findViewById(R.id.coin_container);
        mCoinContentView = mRootView.findViewById(R.id.coin);
        mCoinIconView = mRootView.findViewById(R.id.coin_icon);

        // Each listener receives this manager, so they share its views and animations.
        mCoinEntry.setOnClickListener(new CoinEntryClickListener(this));
        mCoinAddView.setOnClickListener(new CoinAddClickListener(this));
        mCoinClose.setOnClickListener(new CoinCloseClickListener(this));
        mCoinView.setOnClickListener(new CoinViewBlockClickListener(this));
        mCoinBtn.setOnClickListener(new CoinRewardAdClickListener(this));
    }

    /**
     * freeClick skips the exhausted-counter check. Offline, only a toast appears. With no videos
     * left today and no free click, a task dialog opens and forwards its int choice on the
     * msg_get_coin bus channel. Otherwise the dialog fades in unless it is already visible. The
     * icon-click stat is recorded in every case, offline included.
     */
    public void openGetCoin(boolean freeClick) {
        if (!NetworkUtil.isConnected(mActivity)) {
            ToastUtil.showMessage(mActivity,"网络异常，请重试");
        } else {
            // Example: the first call of a day finds no key and reads the default 5, so the dialog
            // branch is taken rather than the task dialog.
            if (PrefUtil.getKeyInt(DateUtil.today()+ "KEY_COIN_REWARD_NUM",5) == 0 && !freeClick){
                YuanBaoTaskDialog yuanBaoTaskDialog = new YuanBaoTaskDialog(mActivity);
                yuanBaoTaskDialog.setOnClickListener(new YuanBaoTaskDialog.OnClickListener() {
                    @Override
                    public void onClick(int freeClick) {
                        LiveEventBus.get().with("msg_get_coin", Integer.class).post(freeClick);
                    }
                });
                yuanBaoTaskDialog.show();
            }else if (mCoinView.getVisibility() != View.VISIBLE){
                updateRewardNum();
                mCoinView.setVisibility(View.VISIBLE);
                mCoinView.startAnimation(getCoinShowAnimation());
                StatRecorder.record("path_idiomsword_yuanbao","key_presenter_dialog_show","1");
            }
        }
        StatRecorder.record("path_idiomsword_yuanbao","key_coin_icon_click","1");
    }

    public void start() {
        // The helper is created here, so destroy() depends on start() having run.
        mRewardAdHelper = new RewardVideoAdHelper(mActivity, AdConstants.AD_GET_COIN_DIALOG_TU);

        mRewardAdHelper.setCallback(new IVideoRewardCallback() {
            @Override
            public void onVideoComplete(View view, List childList) {

            }

            @Override
            public void onVideoClosed(View view, List childList) {
                // Adds 100 coins on an io thread and handles the result on the main thread, where
                // the views can be updated.
                CoinManager.getInst().addCoin(100L)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<NetCoinStatus>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showMessage(mActivity,"网络错误，请重试");
                            }

                            @Override
                            public void onNext(NetCoinStatus status) {
                                // Only NET_SUCCESS spends one of today's videos; any other status
                                // just shows a toast. Example: a stored 5 becomes 4, the button
                                // stays enabled and the label counts up.
                                if (status == NetCoinStatus.NET_SUCCESS) {
                                    int rewardNum = PrefUtil.getKeyInt(DateUtil.today()+ "KEY_COIN_REWARD_NUM",5);
                                    rewardNum--;
                                    PrefUtil.setKey(DateUtil.today()+ "KEY_COIN_REWARD_NUM",rewardNum);
                                    //更新激励视频次数
                                    updateRewardNum();
                                    //增加动画
                                    refreshCoinWithAniamtion();
                                } else {
                                    ToastUtil.showMessage(mActivity, "网络错误，请重试");
                                }
                            }
                        });
            }

            @Override
            public void onVideoFailed(View view, List childList) {
                ToastUtil.showMessage(mActivity,"网络错误，请重试");
            }

            @Override
            public void onVideoFull(View view, List childList) {

            }
        });

        // The initial load sets mLastCoin without animation, so later refreshes animate from this
        // value.
        CoinManager.getInst().getCoin()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long coin) {
                        TLog.i("CoinViewManager","cur num : "+coin);
                        mLastCoin = coin;
                        updateCoinContentView(coin);
                    }
                });
    }

    /**
     * Caps the label at four digits: 12000 shows as 9999, while 9999 and anything lower show
     * unchanged.
     */
    private void updateCoinContentView(long coin) {
        if (coin <= 9999L) {
            mCoinContentView.setText(coin + "");
        } else {
            mCoinContentView.setText("9999");
        }
    }

    /**
     * Reloads the balance and, when it differs from mLastCoin, moves the label to it over 700 ms,
     * up or down; an equal value does nothing.
     */
    public void refreshCoinWithAniamtion(){
        CoinManager.getInst().getCoin()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long num) {
                        TLog.i("CoinViewManager","cur num : "+num);
                        if (mLastCoin != num){
                            // Example: going from 200 to 300 emits intermediate ints such as 250,
                            // each passed through the display cap.
                            ValueAnimator valueAnimator = ValueAnimator.ofInt((int)mLastCoin,num.intValue());
                            valueAnimator.setDuration(700);
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    int value = (int) animation.getAnimatedValue();
                                    updateCoinContentView(value);
                                }
                            });
                            valueAnimator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // mLastCoin changes only here, so a refresh arriving
                                    // mid-animation starts again from the previous balance.
                                    mLastCoin = num;
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            valueAnimator.start();
                        }
                    }
                });
    }

    /**
     * Re-syncs on return: the balance may have changed, and because the counter key includes the
     * date, a new day reads a fresh counter.
     */
    public void resume() {
        refreshCoinWithAniamtion();
        updateRewardNum();
    }

    /**
     * Drops the activity reference and releases the ad helper created in start().
     */
    public void destroy() {
        mActivity = null;
        mRewardAdHelper.onDestroy();
    }

    /**
     * Fades out over 300 ms, then shows the entry icon again and removes the dialog from layout
     * with GONE.
     */
    final Animation getCoinDismissAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);
        animation.setAnimationListener(new AnimationUtil.SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                mCoinEntry.setVisibility(View.VISIBLE);
                mCoinView.setVisibility(View.GONE);
            }
        });
        return animation;
    }

    /**
     * 300 ms fade-in; its end callback only defers to the base listener.
     */
    private Animation getCoinShowAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        animation.setAnimationListener(new AnimationUtil.SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
            }
        });
        return animation;
    }

    /**
     * Mirrors the day's remaining count into the dialog; at 0 the button is disabled and dimmed to
     * half opacity, and any other value re-enables it at full opacity.
     */
    private void updateRewardNum() {
        int rewardNum = PrefUtil.getKeyInt(DateUtil.today()+ "KEY_COIN_REWARD_NUM",5);
        mCoinRewardNum.setText(rewardNum+"");
        if (rewardNum == 0){
            mCoinBtn.setEnabled(false);
            mCoinBtn.setAlpha(0.5f);
        }else {
            mCoinBtn.setEnabled(true);
            mCoinBtn.setAlpha(1.0f);
        }
    }

    /**
     * Replaces any listener set earlier.
     */
    public void setViewCloseListener(IViewCloseListener viewCloseListener) {
        mViewCloseListener = viewCloseListener;
    }
}
