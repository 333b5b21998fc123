/*
 * Helpers that the tests share to drive Robolectric's paused main looper against a local
 * IdiomServer. HTTP replies and Room queries finish on other threads, so the helpers alternate
 * idling the looper with real sleeps until a condition holds. ServerRule or startServer must run
 * before any app request, because they point the HTTP client's base URL at the server's port.
 * waitFor, waitForTimed, advance and settle differ in whether the looper's clock moves. tap,
 * followStart and awaitStart make UI steps deterministic, while serverResult, serverInt and
 * addServerCoins read and change server state over plain HttpURLConnection, bypassing the app.
 */
package com.daltedex.module_idiomhero;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.daltedex.android.http.DaltedexHttp;
import com.daltedex.module_idiomhero.server.IdiomServer;
import com.daltedex.module_idiomhero.utils.FastClickUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the job tests: the stand-in server on a free port, waiting for background
 * work to reach the main thread, and following the screens an activity starts.
 */
public final class GameTestSupport {

    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private GameTestSupport() {
    }

    /** The stand-in game server for each test, with the app pointed at it. */
    public static final class ServerRule extends ExternalResource {
        /**
         * Set in before and stopped in after, so each test gets its own server.
         */
        private IdiomServer mServer;

        @Override
        protected void before() throws Exception {
            // startServer also points DaltedexHttp at this server, so every app request in the
            // test reaches it.
            mServer = startServer();
        }

        @Override
        protected void after() {
            mServer.stop();
        }

        public IdiomServer get() {
            return mServer;
        }
    }

    /** Starts the stand-in game server and points the app's HTTP client at it. */
    public static IdiomServer startServer() throws Exception {
        // Port 0 asks for a free port, read back through port(), so tests never compete for a
        // fixed one.
        IdiomServer server = IdiomServer.start(0);
        DaltedexHttp.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /**
     * Runs a database call on a background thread and returns its result, as the app does: Room
     * refuses queries on the main thread. Waits at most ten seconds.
     */
    public static <T> T offMainThread(Callable<T> call) {
        // A new single-thread executor for each call, shut down in finally, so no worker thread
        // outlives the call.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // get blocks the test thread for up to ten seconds. A timeout throws TimeoutException,
            // which the broader catch below turns into an AssertionError.
            return executor.submit(call).get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // Unchecked failures from the call, such as Room's exceptions or a failed assertion
            // (an Error), are rethrown unchanged so the test shows the real cause. Checked ones
            // are wrapped.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw new AssertionError(e.getCause());
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            executor.shutdown();
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of at least 50 ms each give the ten-second limit. The condition is checked
        // right after each idle, so one that already holds returns after a single round without
        // sleeping.
        for (int i = 0; i < 200; i++) {
            // idle runs only messages that are already due. The looper clock stays put, so delayed
            // posts keep waiting.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The real sleep gives background threads time to post their results before the next
            // idle.
            Thread.sleep(50);
        }
        return false;
    }

    /** Like waitFor, but the clock moves 50 ms a round, so delayed posts and animations run too. */
    public static boolean waitForTimed(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            // idleFor moves the clock 50 ms and runs everything due by then, so over 200 rounds
            // the clock can move up to ten seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Moves the main looper's clock on by the given time in 50 ms steps, so delayed posts and animations run. */
    public static void advance(long millis) throws InterruptedException {
        // Steps are 50 ms, rounded up. advance(1100) makes 22 steps, and advance(120) makes 3
        // steps that move the clock 150 ms.
        for (long moved = 0; moved < millis; moved += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The short real pause lets network threads post their replies between clock steps.
            Thread.sleep(20);
        }
    }

    /** Lets background requests and posted work finish for the given time. */
    public static void settle(long millis) throws InterruptedException {
        // Rounds of 50 ms real time with the clock held still. settle(300) idles 6 times, then
        // once more below.
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The last idle delivers work posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a view whose listener drops taps within 800 ms of the last one (CustomClickListener):
     * the guard is fed one tap, then the clock moves a second on, so this click always counts.
     */
    public static void tap(View view) {
        FastClickUtils.getInstance().isFastDoubleClick();
        // Moving the clock a second also runs anything that fell due in that second, before the
        // click happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Calls the stand-in server directly (e.g. "GET", "idiom_master/hp/use?_token=t") and returns its "result". */
    public static JsonObject serverResult(IdiomServer server, String method, String apiPath) throws IOException {
        // apiPath is appended after the fixed API prefix with its query string included, as in
        // "idiom_master/fight_competition?_token=".
        URL url = new URL("http://127.0.0.1:" + server.port() + "/yellowpage_v3/matrix_general/" + apiPath);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        // For an HTTP error status, getInputStream throws IOException, so a returned result always
        // comes from a successful reply.
        try (InputStream in = connection.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result");
        } finally {
            connection.disconnect();
        }
    }

    /** One int field of the stand-in server's GET answer, e.g. serverInt(server, "idiom_master/ingot", "cnt"). */
    public static int serverInt(IdiomServer server, String apiPath, String field) {
        try {
            // An IOException becomes an AssertionError, so callers can use this inside assertions
            // without a throws clause.
            return serverResult(server, "GET", apiPath).get(field).getAsInt();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Gives the server's player coins through its signed "ingot" POST (signature md5("idiom_master_ingot_" + n)[0:10]). */
    public static void addServerCoins(IdiomServer server, int amount) throws Exception {
        // The amount's decimal text is hashed, so addServerCoins(server, 30) signs
        // "idiom_master_ingot_30".
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("idiom_master_ingot_" + amount).getBytes(StandardCharsets.UTF_8));
        // BigInteger drops leading zeros, so %032x pads the hash back to 32 hex digits before the
        // first 10 are taken.
        String sign = String.format("%032x", new BigInteger(1, md5)).substring(0, 10);
        // The returned result is ignored, so only an HTTP error status, thrown as IOException,
        // makes this call fail.
        serverResult(server, "POST", "idiom_master/ingot?ingot=" + amount + "&s_ingot=" + sign);
    }

    /** Starts the next activity that {@code from} asked for, or returns null when there is none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T followStart(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity also removes the intent from Robolectric's queue, so each started
        // screen is followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // The class comes from the intent's explicit component. T is unchecked, so a wrong
        // expected type fails at the caller's assignment.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the returned screen is
        // laid out and resumed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits (the clock moving) until {@code from} started an activity, then starts that activity and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T awaitStart(Activity from) throws InterruptedException {
        // A one-slot array lets the lambda hand back the activity it built.
        Activity[] next = new Activity[1];
        // The lambda both checks and builds, so the activity is created in the first round an
        // intent appears, and never twice.
        assertTrue("no activity started from " + from.getClass().getSimpleName(), waitForTimed(() -> {
            try {
                return (next[0] = followStart(from)) != null;
            } catch (ClassNotFoundException e) {
                // BooleanSupplier cannot throw the checked ClassNotFoundException, so it becomes
                // an AssertionError.
                throw new AssertionError(e);
            }
        }));
        return (T) next[0];
    }
}
