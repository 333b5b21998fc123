package com.daltedex.module_idiomhero.jobs;

import static com.daltedex.module_idiomhero.GameTestSupport.followStart;
import static com.daltedex.module_idiomhero.GameTestSupport.settle;
import static com.daltedex.module_idiomhero.GameTestSupport.startServer;
import static com.daltedex.module_idiomhero.GameTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.activity.GamePlayActivity;
import com.daltedex.module_idiomhero.crosswords.activity.HomeActivity;
import com.daltedex.module_idiomhero.crosswords.layout.WordMapGridLayout;
import com.daltedex.module_idiomhero.server.IdiomServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 and 2: the home screen, and its Go button into level 1's board. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    private IdiomServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = startServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void goButtonOpensLevelOneBoard() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(1000);
        assertEquals("第1关", ((TextView) home.findViewById(R.id.currentlevel)).getText().toString());

        home.findViewById(R.id.gotoAck).performClick();
        GamePlayActivity[] play = new GamePlayActivity[1];
        assertTrue(waitFor(() -> {
            try {
                return (play[0] = followStart(home)) != null;
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }));
        settle(500);
        WordMapGridLayout board = play[0].findViewById(R.id.game_land);
        assertNotNull(board);
        assertTrue(board.getChildCount() > 0);
    }
}
