package com.daltedex.module_idiomhero.jobs;

import static com.daltedex.module_idiomhero.GameTestSupport.awaitStart;
import static com.daltedex.module_idiomhero.GameTestSupport.settle;
import static com.daltedex.module_idiomhero.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

/** Jobs 1 and 2: the home screen, and its Go button into level 1's board. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    @Rule
    public final ServerRule mServer = new ServerRule();



    @Test
    public void goButtonOpensLevelOneBoard() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(1000);
        assertEquals("第1关", ((TextView) home.findViewById(R.id.currentlevel)).getText().toString());

        tap(home.findViewById(R.id.gotoAck));
        GamePlayActivity play = awaitStart(home);
        settle(500);
        WordMapGridLayout board = play.findViewById(R.id.game_land);
        assertNotNull(board);
        assertTrue(board.getChildCount() > 0);
    }
}
