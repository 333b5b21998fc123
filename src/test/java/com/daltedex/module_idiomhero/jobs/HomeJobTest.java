/*
 * Checks what HomeActivity shows for HP in two session states, and that its Go button opens level
 * 1's board. Before home is built, serverResult applies one HP use on the server. Signed in, the
 * screen then shows 9 and a refill countdown. Removing the session cookie from the essential
 * preferences leaves home on its local full HP of 10, whatever the server holds. The Go test waits
 * for GamePlayActivity to start and checks that its board has been filled.
 */
package com.daltedex.module_idiomhero.jobs;

import static com.daltedex.module_idiomhero.GameTestSupport.awaitStart;
import static com.daltedex.module_idiomhero.GameTestSupport.serverResult;
import static com.daltedex.module_idiomhero.GameTestSupport.settle;
import static com.daltedex.module_idiomhero.GameTestSupport.tap;
import static com.daltedex.module_idiomhero.GameTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.daltedex.module_idiomhero.GameTestSupport.ServerRule;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.activity.GamePlayActivity;
import com.daltedex.module_idiomhero.crosswords.activity.HomeActivity;
import com.daltedex.module_idiomhero.crosswords.layout.WordMapGridLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The home screen signed in and out, and its Go button into level 1's board. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    @Rule
    public final ServerRule mServer = new ServerRule();

    /** The start signs in: home shows the server's HP and its refill countdown. */
    @Test
    public void signedInHomeShowsServerHpAndCountdown() throws Exception {
        // One use on the server takes HP from full 10 to 9 before home reads it.
        serverResult(mServer.get(), "GET", "idiom_master/hp/use?_token=");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView hp = home.findViewById(R.id.heroticket);
        TextView countdown = home.findViewById(R.id.ticket_time);
        assertTrue(waitFor(() -> "9".contentEquals(hp.getText())));
        // The countdown shows as mm:ss under six minutes, minutes 00 to 05.
        assertTrue(waitFor(() -> countdown.getText().toString().matches("0[0-5]:\\d\\d")));
    }

    /** Signed out (no session): home keeps its local HP of 10 whatever the server holds. */
    @Test
    public void signedOutHomeShowsLocalFullHp() throws Exception {
        serverResult(mServer.get(), "GET", "idiom_master/hp/use?_token=");
        // Removing this cookie signs the user out; commit writes synchronously, before the
        // activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("dialer_base_pref_essential", Context.MODE_PRIVATE)
                .edit().remove("seattle_tp_cookie").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Gives home a second for any server reply, so the local values are checked after it would
        // have arrived.
        settle(1000);
        assertEquals("10", ((TextView) home.findViewById(R.id.heroticket)).getText().toString());
        // Full HP shows the full label in place of a countdown.
        assertEquals("已满", ((TextView) home.findViewById(R.id.ticket_time)).getText().toString());
    }

    @Test
    public void goButtonOpensLevelOneBoard() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(1000);
        // A fresh install is on level 1.
        assertEquals("第1关", ((TextView) home.findViewById(R.id.currentlevel)).getText().toString());

        tap(home.findViewById(R.id.gotoAck));
        GamePlayActivity play = awaitStart(home);
        // The board is filled after start-up, so the test settles before counting children.
        settle(500);
        WordMapGridLayout board = play.findViewById(R.id.game_land);
        assertNotNull(board);
        assertTrue(board.getChildCount() > 0);
    }
}
