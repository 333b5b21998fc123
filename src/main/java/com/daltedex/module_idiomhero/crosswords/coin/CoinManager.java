/*
 * Keeps the user's coin count in a single shared instance, caching it in memory and in preferences
 * and syncing it with the server through ApiService. getCoin serves the cached value once a query
 * or spend has succeeded, or when there is no auth token. Otherwise it queries the server. useCoin
 * and addCoin first check connectivity and then send the change. Every successful server reply
 * with is_ok true overwrites both caches, so later getCoin calls see the new count.
 */
package com.daltedex.module_idiomhero.crosswords.coin;

import android.text.TextUtils;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.crosswords.model.UserCoinModel;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public class CoinManager {
    /**
     * Preference key for the last known count, read in the constructor and written after each
     * successful server reply.
     */
    public static final String COIN_CURRENT_NUM = "coin_num";

    private static CoinManager sInst;

    /**
     * Set after the first successful query or spend; addCoin does not set it.
     */
    private boolean mIsInit;
    private long mCurrentCoin;

    public static final boolean DEBUG = false;

    public CoinManager() {

        // Starts from the persisted count, or 0 if none is stored, so getCoin has a value before
        // any request.
        mCurrentCoin = PrefUtil.getKeyLong(COIN_CURRENT_NUM, 0);
    }

    /**
     * Lazily builds one shared instance; synchronized so two callers cannot each create one.
     */
    public static synchronized CoinManager getInst() {
        if (sInst  == null) {
            sInst = new CoinManager();
        }

        return sInst;
    }

    public Observable<Long> getCoin() {

        // Once initialized, or with an empty token, the Observable emits the cached count at once
        // and makes no request.
        if (mIsInit || TextUtils.isEmpty(ApiService.getAuthToken())) {
            return Observable.just(mCurrentCoin);
        }

        // Nothing is requested until subscription, and each subscription sends its own query.
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(final Subscriber<? super Long> subscriber) {
                ApiService.getInstance().queryUserCoin(new SimpleCallBack<UserCoinModel>() {


                    @Override
                    public void onError(CooHttpException e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onSuccess(UserCoinModel model) {
                        TLog.i("CoinManager", "get coin : " + model.cnt);
                        // Example: the server returns cnt 120, so the memory and preference caches
                        // become 120 and mIsInit turns true. Later getCoin calls emit 120 without
                        // a request.
                        long v = model.cnt;
                        mIsInit = true;
                        mCurrentCoin = v;
                        PrefUtil.setKey(COIN_CURRENT_NUM, v);

                        subscriber.onNext(v);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    public Observable<NetCoinStatus> useCoin(final long num) {
        // Connectivity is checked when useCoin is called, not at subscription, and offline gives
        // NET_ERROR without touching the server or the cache.
        if (!NetworkUtil.isConnected(BaseUtil.getAppContext())) {
            return Observable.just(NetCoinStatus.NET_ERROR);
        }

        // The 5-second timeout on this Observable makes the subscriber receive a TimeoutException
        // error if the server callback does not arrive in time.
        return Observable.create(new Observable.OnSubscribe<NetCoinStatus>() {
            @Override
            public void call(final Subscriber<? super NetCoinStatus> subscriber) {
                    ApiService.getInstance().useUserCoin(num, new SimpleCallBack<UserCoinModel>() {
                        @Override
                        public void onError(CooHttpException e) {
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(UserCoinModel model) {
                            TLog.i("CoinManager", "use coin : " + model.is_ok + "|||" + model.cnt);
                            // When is_ok is false the caches stay unchanged, COIN_NOT_ENOUGH is
                            // emitted, and the stream still completes normally.
                            if (model.is_ok) {
                                long v = model.cnt;
                                mIsInit = true;
                                mCurrentCoin = v;
                                PrefUtil.setKey(COIN_CURRENT_NUM, v);

                                subscriber.onNext(NetCoinStatus.NET_SUCCESS);
                            } else {
                                subscriber.onNext(NetCoinStatus.COIN_NOT_ENOUGH);
                            }

                            subscriber.onCompleted();
                        }
                    });
            }
        }).timeout(5, TimeUnit.SECONDS);
    }

    public Observable<NetCoinStatus> addCoin(final long num) {
        // Uses the same offline shortcut as useCoin, but this Observable has no timeout.
        if (!NetworkUtil.isConnected(BaseUtil.getAppContext())) {
            return Observable.just(NetCoinStatus.NET_ERROR);
        }

        return Observable.create(new Observable.OnSubscribe<NetCoinStatus>() {
            @Override
            public void call(final Subscriber<? super NetCoinStatus> subscriber) {

                    ApiService.getInstance().addUserCoin(num, new SimpleCallBack<UserCoinModel>() {
                        @Override
                        public void onSuccess(UserCoinModel model) {
                            TLog.i("CoinManager", "add coin : " + model.is_ok + "|||" + model.cnt);
                            // On is_ok the server's count replaces both caches, so the new total
                            // comes from the server rather than from adding num locally.
                            if (model.is_ok) {
                                long v = model.cnt;
                                mCurrentCoin = v;
                                PrefUtil.setKey(COIN_CURRENT_NUM, v);

                                subscriber.onNext(NetCoinStatus.NET_SUCCESS);
                            } else {
                                subscriber.onNext(NetCoinStatus.COIN_NOT_ENOUGH);
                            }

                            subscriber.onCompleted();
                        }

                        @Override
                        public void onError(CooHttpException e) {
                            subscriber.onError(e);
                        }
                    });
            }
        });
    }
}
