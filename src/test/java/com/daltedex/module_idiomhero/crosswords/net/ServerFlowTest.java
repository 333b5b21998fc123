/*
 * Drives ApiService and CoinManager over real HTTP to a local IdiomServer, which ServerRule starts
 * and points the client at. Callback replies land in a Reply, whose volatile done flag the test
 * thread polls while idling the main looper, and awaitRx collects Rx results the same way. The
 * tests cover hit points spent until refused and then refilled, coins added, spent and refused
 * with 4002, and a request to a closed port reaching onError with code -1.
 */
package com.daltedex.module_idiomhero.crosswords.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltedex.android.http.DaltedexHttp;
import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.module_idiomhero.crosswords.coin.CoinManager;
import com.daltedex.module_idiomhero.crosswords.coin.NetCoinStatus;
import com.daltedex.module_idiomhero.crosswords.model.UserCoinModel;
import com.daltedex.module_idiomhero.crosswords.model.UserHpModel;
import com.daltedex.module_idiomhero.GameTestSupport.ServerRule;
import com.daltedex.module_idiomhero.server.IdiomServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/** The module's net classes and CoinManager against the stand-in server on a free port. */
@RunWith(RobolectricTestRunner.class)
public class ServerFlowTest {

    @Rule
    public final ServerRule server = new ServerRule();



    @Test
    public void hpIsSpentUntilTheServerRefuses() {
        UserHpModel hp = awaitValue(hpQuery());
        assertEquals(10, hp.cur_hp);
        int spent = 0;
        // Spends one point per request until is_ok is false. The assertion inside bounds the loop,
        // so a server that never refuses fails the test after eleven successes instead of looping
        // forever.
        while (true) {
            Reply<UserHpModel> r = new Reply<>();
            ApiService.getInstance().useUserHp(hpInto(r));
            hp = awaitValue(r);
            // A refusal arrives through onSuccess with is_ok false, not through onError, since
            // awaitValue would throw on an error.
            if (!hp.is_ok) {
                break;
            }
            spent++;
            assertEquals(10 - spent, hp.cur_hp);
            assertTrue(spent <= 10);
        }
        assertEquals(10, spent);
        assertEquals(0, hp.cur_hp);
        // Full again ten recovery periods after the first point was spent.
        assertTrue(hp.recover_ts > hp.cur_ts);
        assertTrue(hp.recover_ts <= hp.cur_ts + 10 * hp.hp_recover_time);

        // Adding 2 at zero gives exactly 2, and the fresh query below shows that the server stored
        // the value and did not just echo it.
        Reply<UserHpModel> refill = new Reply<>();
        ApiService.getInstance().addUserHp(2, hpInto(refill));
        hp = awaitValue(refill);
        assertTrue(hp.is_ok);
        assertEquals(2, hp.cur_hp);
        assertEquals(2, awaitValue(hpQuery()).cur_hp);
    }

    @Test
    public void coinsAreAddedAndSpentAndARefusedSpendOrAddReachesTheErrorPath() {
        CoinManager coins = CoinManager.getInst();
        // The first emitted item is the call's status, and serverCoins then reads the server's own
        // count through a separate request.
        assertEquals(NetCoinStatus.NET_SUCCESS, awaitRx(coins.addCoin(30)).get(0));
        assertEquals(30, serverCoins());
        assertEquals(Long.valueOf(30), awaitRx(coins.getCoin()).get(0));

        assertEquals(NetCoinStatus.NET_SUCCESS, awaitRx(coins.useCoin(12)).get(0));
        assertEquals(18, serverCoins());
        assertEquals(Long.valueOf(18), awaitRx(coins.getCoin()).get(0));

        // Spending 50 out of 18 is refused as COIN_NOT_ENOUGH, which is an ordinary item and not
        // an error, and neither count changes.
        assertEquals(NetCoinStatus.COIN_NOT_ENOUGH, awaitRx(coins.useCoin(50)).get(0));
        assertEquals(18, serverCoins());
        assertEquals(Long.valueOf(18), awaitRx(coins.getCoin()).get(0));

        // The server refuses a negative amount (result_code 4002): the envelope is not ok, so
        // the callback's onError runs and CoinManager hands the exception to its subscriber.
        List<Object> refused = awaitRx(coins.useCoin(-5));
        assertTrue(refused.get(0) instanceof CooHttpException);
        assertEquals(4002, ((CooHttpException) refused.get(0)).getCode());
        assertEquals(18, serverCoins());
        // A negative add is refused the same way, and the count stays at 18.
        List<Object> refusedAdd = awaitRx(coins.addCoin(-5));
        assertEquals(4002, ((CooHttpException) refusedAdd.get(0)).getCode());
        assertEquals(18, serverCoins());
    }

    @Test
    public void aFailedConnectionReachesOnError() throws Exception {
        // Starting and then stopping a server gives a port that has just been released and has no
        // listener, so the request cannot connect.
        IdiomServer gone = IdiomServer.start(0);
        int closedPort = gone.port();
        gone.stop();
        // Replaces the rule's base URL for this test only, since the next test's rule sets it
        // again.
        DaltedexHttp.setBaseUrl("http://127.0.0.1:" + closedPort + "/");
        Reply<UserHpModel> r = hpQuery();
        await(r);
        assertNotNull(r.error);
        // A connection failure carries code -1, unlike the server's own refusal codes such as
        // 4002.
        assertEquals(-1, r.error.getCode());
        assertNull(r.value);
    }

    // ---- helpers ----

    static final class Reply<T> {
        /**
         * done is volatile because the callback may set it on another thread. value and error are
         * written before done, so they are visible once done reads true.
         */
        volatile boolean done;
        T value;
        CooHttpException error;
    }

    /**
     * Starts an hp query and returns its Reply at once. Callers wait on it with await or
     * awaitValue.
     */
    private static Reply<UserHpModel> hpQuery() {
        Reply<UserHpModel> r = new Reply<>();
        ApiService.getInstance().queryUserHp(hpInto(r));
        return r;
    }

    /**
     * Each callback fills exactly one of value or error and sets done last.
     */
    private static SimpleCallBack<UserHpModel> hpInto(final Reply<UserHpModel> r) {
        return new SimpleCallBack<UserHpModel>() {
            @Override
            public void onError(CooHttpException e) {
                r.error = e;
                r.done = true;
            }

            @Override
            public void onSuccess(UserHpModel model) {
                r.value = model;
                r.done = true;
            }
        };
    }

    /**
     * Reads the server's coin count through the app's own query, failing the test if the request
     * errors.
     */
    private static int serverCoins() {
        final Reply<UserCoinModel> r = new Reply<>();
        ApiService.getInstance().queryUserCoin(new SimpleCallBack<UserCoinModel>() {
            @Override
            public void onError(CooHttpException e) {
                r.error = e;
                r.done = true;
            }

            @Override
            public void onSuccess(UserCoinModel model) {
                r.value = model;
                r.done = true;
            }
        });
        return awaitValue(r).cnt;
    }

    /**
     * Turns an error into an AssertionError that keeps it as the cause, so tests can read a plain
     * value.
     */
    private static <T> T awaitValue(Reply<T> r) {
        await(r);
        if (r.error != null) {
            throw new AssertionError("request failed: " + r.error.getMessage(), r.error);
        }
        return r.value;
    }

    private static void await(Reply<?> r) {
        // 1000 rounds of idle plus a 10 ms sleep bound the wait to about ten seconds, and the loop
        // stops as soon as done is set.
        for (int i = 0; i < 1000 && !r.done; i++) {
            idleBriefly();
        }
        assertTrue("no reply within 10 s", r.done);
    }

    /** Items (or the error) the observable emits, delivered through the main looper. */
    private static <T> List<Object> awaitRx(Observable<T> observable) {
        final List<Object> out = new ArrayList<>();
        // A one-slot array lets the subscriber signal the end. out holds items and, on error, the
        // Throwable, so tests tell them apart with instanceof.
        final boolean[] ended = {false};
        observable.subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
                ended[0] = true;
            }

            @Override
            public void onError(Throwable e) {
                out.add(e);
                ended[0] = true;
            }

            @Override
            public void onNext(T t) {
                out.add(t);
            }
        });
        // Uses the same ten-second bound as await. Subscriber calls posted to the main looper run
        // inside idleBriefly.
        for (int i = 0; i < 1000 && !ended[0]; i++) {
            idleBriefly();
        }
        assertTrue("observable did not end within 10 s", ended[0]);
        return out;
    }

    private static void idleBriefly() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it, so the polling goes on but the
            // interrupt is not lost.
            Thread.currentThread().interrupt();
        }
    }
}
