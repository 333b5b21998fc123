/*
 * Shows the level-complete reward dialog, which the user cannot dismiss. It offers a plain collect
 * (50 coins, 2 HP, 1 lottery chance) or, once a rewarded video closes, a doubled grant (100 coins,
 * 4 HP, 2 chances). Both paths end in addCoinAndUserHpAndLotteryCount, which zips the coin and HP
 * requests. Only if both succeed does it close the dialog, raise the stored lottery count, post a
 * refresh event and hand the listener step 2 or 3. A shared handling flag blocks repeated taps
 * while a grant or video is in flight, and pending requests are unsubscribed when the view is
 * destroyed.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.common.MessageEvent;
import com.daltedex.module_idiomhero.crosswords.coin.CoinManager;
import com.daltedex.module_idiomhero.crosswords.coin.NetCoinStatus;
import com.daltedex.module_idiomhero.crosswords.dialog.LoadingDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.listener.IToGamePrepareListener;
import com.daltedex.module_idiomhero.crosswords.model.UserHpModel;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

// 通关奖励
public class CongratsDialogFragment extends AdDialogFragment implements View.OnClickListener {
    /**
     * Set on the first accepted click and cleared when the zipped request ends, the video fails,
     * or the network-error dialog is cancelled or reconnects without a connection; while true,
     * clicks are ignored.
     */
    private boolean handling = false;
    /**
     * Snapshot of the stored lottery count taken in init; a successful grant writes this snapshot
     * plus the granted chances, not a fresh read.
     */
    private int mCurLotteryCount;
    private IToGamePrepareListener mToGamePrepareListener;

    /**
     * The listener goes into a plain field rather than the arguments bundle, so it lasts only as
     * long as this instance.
     */
    public static CongratsDialogFragment newInstance(IToGamePrepareListener listener) {
        CongratsDialogFragment fragment = new CongratsDialogFragment();
        fragment.mToGamePrepareListener = listener;
        return fragment;
    }

    @Override
    protected void onVideoClosed(View button, List videoAds) {
        super.onVideoClosed(button, videoAds);
        addCoinAndUserHpAndLotteryCount(true, true);
    }

    /**
     * Holds the zipped grant subscriptions so onDestroyView can cancel them together.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_congrats_dialog, container, false);
        // A dialog recreated by the system has lost its listener; its activity then takes it on.
        if (mToGamePrepareListener == null && getActivity() instanceof IToGamePrepareListener) {
            mToGamePrepareListener = (IToGamePrepareListener) getActivity();
        }

        view.findViewById(R.id.btn_collect).setOnClickListener(this);
        btnDoubleReward = view.findViewById(R.id.btn_double);
        btnDoubleReward.setOnClickListener(this);

        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        // The dialog ignores outside touches and cancel, and the key listener consumes Back by
        // returning true, so only the two buttons lead out.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    /**
     * Passed to startRewardAD, the same view the base class later passes to onVideoClosed and
     * onVideoFailed.
     */
    private View btnDoubleReward;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Strips the default frame and padding, centres the dialog and sets its width from
        // dimen_320 with the height wrapping the content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            final int width = getResources().getDimensionPixelSize(com.daltedex.dialer.base.baseutil.R.dimen.dimen_320);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        StatRecorder.record("path_idiomsword_wulin", "KEY_WULIN_CONGRATS_DIALOG_SHOW", 1);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any request still running, so its callbacks do not dismiss dialogs or post
        // events after the view is gone.
        mSubscription.clear();
    }

    @Override
    protected void onVideoFailed(View button, List videoAds) {
        super.onVideoFailed(button, videoAds);
        // Without this reset, a failed video would leave handling true and every later tap would
        // be ignored.
        handling = false;
    }

    private void init() {
        // Defaults to 1 when nothing is stored yet.
        mCurLotteryCount = PrefUtil.getKeyInt("have_exchange_count", 1);
    }

    @Override
    public void onClick(View v) {
        if(handling){
            return;
        }
        handling = true;
        int id = v.getId();
        if (id == R.id.btn_collect) {
            StatRecorder.record("path_idiomsword_wulin", "KEY_WULIN_CONGRATS_DIALOG_COLLECT", 1);
            if (NetworkUtil.isConnected(getContext())) {
                addCoinAndUserHpAndLotteryCount(true, false);
            } else {
                // Type 1 tells the error dialog to retry the plain collect on reconnect; type 2,
                // below, retries the rewarded video.
                showNetErrorDialog(1);
            }
        } else if (id == R.id.btn_double) {
            StatRecorder.record("path_idiomsword_wulin", "KEY_WULIN_CONGRATS_DIALOG_DOUBLE", 1);
            if (NetworkUtil.isConnected(getContext())) {
                mAdHelper.startRewardAD(btnDoubleReward, null);
            } else {
                showNetErrorDialog(2);
            }

        }
    }

    /**
     * The error dialog keeps handling true until the user acts. Cancel clears it, and reconnect
     * checks the network again and resumes the action chosen by type.
     */
    private void showNetErrorDialog(final int type) {
        NetErrorDialog dialog = new NetErrorDialog(getActivity());
        dialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
            @Override
            public void onCancel() {
                handling = false;
            }

            @Override
            public void onReconnect() {
                if (NetworkUtil.isConnected(getContext())) {
                    if (type == 1) {
                        addCoinAndUserHpAndLotteryCount(true, false);
                    } else {
                        mAdHelper.startRewardAD(btnDoubleReward, null);
                    }
                } else {
                    handling = false;
                    ToastUtil.showMessage(getContext(),"网络连接异常");
                }
            }
        });
        dialog.show();
    }

    private LoadingDialog loadingDialog;

    /**
     * showLoading decides whether a LoadingDialog is created here and dismissed in either
     * callback; doubleReward picks the amounts for coins, HP and lottery chances.
     */
    private void addCoinAndUserHpAndLotteryCount(final boolean showLoading, final boolean doubleReward) {
        if (showLoading) {
            loadingDialog = new LoadingDialog();
            loadingDialog.show(mContext);
        }
        // Coins double with the reward: 50 for collect, 100 after the video.
        final int coinCount = doubleReward ? 100 : 50;
        // zip waits for one status from each request and maps the pair to true only when both are
        // NET_SUCCESS. The network work subscribes on the io scheduler, and the result is observed
        // on the main thread.
        mSubscription.add(Observable.zip(CoinManager.getInst().addCoin(coinCount), addHp(doubleReward), new Func2<NetCoinStatus, NetCoinStatus, Boolean>() {
            @Override
            public Boolean call(NetCoinStatus netCoinStatus, NetCoinStatus status) {
                if (netCoinStatus == NetCoinStatus.NET_SUCCESS && status == NetCoinStatus.NET_SUCCESS) {
                    return true;
                }
                return false;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error from either request ends the zip here; handling is cleared so
                        // the user can tap again.
                        handling = false;
                        if (showLoading) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(mContext, "网络异常,请重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        handling = false;
                        if (showLoading) {
                            loadingDialog.dismiss();
                        }
                        if (aBoolean) {
                            // Allowing state loss lets the dialog close even if the result arrives
                            // after the host has saved its state.
                            dismissAllowingStateLoss();
                            int hpCount;
                            int lotteryCount;
                            if (doubleReward) {
                                hpCount = 4;
                                lotteryCount = 2;
                            } else {
                                hpCount = 2;
                                lotteryCount = 1;
                            }
                            Toast.makeText(mContext, "已领取体力x" + hpCount + "，元宝x" + coinCount + "，抽奖机会x" + lotteryCount, Toast.LENGTH_LONG).show();
                            // For example, with a stored count of 1, a doubled grant writes 1 + 2
                            // = 3 and a plain collect writes 2.
                            PrefUtil.setKey("have_exchange_count", mCurLotteryCount + lotteryCount);
                            EventBus.getDefault().post(new MessageEvent("refresh_count", ""));
                            if (doubleReward) {
                                // The listener receives 3 after a doubled grant and 2 after a
                                // plain collect.
                                mToGamePrepareListener.onToGamePrepare(3);
                            } else {
                                mToGamePrepareListener.onToGamePrepare(2);
                            }
                        } else {
                            // Reached when a request reported a status other than NET_SUCCESS; the
                            // dialog stays open for a retry.
                            Toast.makeText(mContext, "网络异常,请重试", Toast.LENGTH_LONG).show();
                        }
                    }
                }));
    }

    /**
     * Wraps the callback-based addUserHp call in an Observable, so a new request is sent for each
     * subscription. A response with is_ok emits NET_SUCCESS, and any other response, including
     * null, emits COIN_NOT_ENOUGH, followed by completion. An HTTP error goes to onError instead.
     */
    public Observable<NetCoinStatus> addHp(final boolean doubleReward) {
        final int hpCount = doubleReward ? 4 : 2;
        return Observable.create(new Observable.OnSubscribe<NetCoinStatus>() {
            @Override
            public void call(final Subscriber<? super NetCoinStatus> subscriber) {
                ApiService.getInstance().addUserHp(hpCount, new SimpleCallBack<UserHpModel>() {
                    @Override
                    public void onError(CooHttpException e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onSuccess(UserHpModel userCoin) {
                        if (userCoin != null && userCoin.is_ok) {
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

    @Override
    protected int getTu() {
        return AdConstants.AD_COMPETE_DOUBLE_REWARD_TU;
    }
}
