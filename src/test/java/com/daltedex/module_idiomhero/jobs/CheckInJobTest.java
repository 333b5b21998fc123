/*
 * Drives the lottery screen's free-claim button and CheckInUtil, with a new server and new
 * preferences for each test. The first test clicks the button and waits for its label to change.
 * It then checks the toast, the stored exchange count, the day's check-in flag and the luck pan's
 * label, and opens a second LotteryActivity to see the claimed state restored. The second test
 * calls CheckInUtil.checkIn twice in a row and expects true, then false.
 */
package com.daltedex.module_idiomhero.jobs;

import static com.daltedex.module_idiomhero.GameTestSupport.settle;
import static com.daltedex.module_idiomhero.GameTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.GameTestSupport.ServerRule;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity;
import com.daltedex.module_idiomhero.crosswords.view.lottery.LuckPanView;
import com.daltedex.module_idiomhero.utils.CheckInUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The daily check-in behind the lottery screen's free-claim button. */
@RunWith(RobolectricTestRunner.class)
public class CheckInJobTest {

    @Rule
    public final ServerRule mServer = new ServerRule();



    /** The free claim checks in for the server's date, adds one chance and then reads "已领取", also on a new visit. */
    @Test
    public void freeClaimChecksInAndAddsOneChance() throws Exception {
        LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        // Lets the screen's start-up requests answer before the button's label is read.
        settle(300);
        Button claim = lottery.findViewById(R.id.btn_checkin_ex_ticket);
        assertEquals("领取", claim.getText().toString());

        claim.performClick();
        assertTrue(waitFor(() -> "已领取".equals(claim.getText().toString())));
        assertFalse(claim.isEnabled());
        assertEquals("收获1次抽手机机会", ShadowToast.getTextOfLatestToast());
        // After one claim the stored count is 2, and the pan's action label below must show the
        // same 2.
        assertEquals(2, PrefUtil.getKeyInt("have_exchange_count", -1));
        // The key is today's local ISO date followed by KEY_CHECK_IN, so this relies on the
        // server's date matching the test machine's date.
        assertTrue(PrefUtil.getKeyBoolean(LocalDate.now() + CheckInUtil.KEY_CHECK_IN, false));
        assertEquals("抽奖\n剩余2次", ((LuckPanView) lottery.findViewById(R.id.luck_pan)).getActionButton().getText().toString());

        // A new activity has only the stored state to go on, so its button must come up claimed
        // and disabled without any click.
        LotteryActivity again = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        Button claimAgain = again.findViewById(R.id.btn_checkin_ex_ticket);
        assertTrue(waitFor(() -> "已领取".equals(claimAgain.getText().toString())));
        assertFalse(claimAgain.isEnabled());
    }

    /** CheckInUtil's rule: allowed once on a day and refused the second time. */
    @Test
    public void allowedOnceOnADayAndRefusedTheSecondTime() throws Exception {
        List<Boolean> results = new ArrayList<>();
        CheckInUtil.checkIn(results::add);
        assertTrue(waitFor(() -> results.size() == 1));
        // This call starts only after the first result has arrived, so it sees the first check-in
        // as already recorded.
        CheckInUtil.checkIn(results::add);
        assertTrue(waitFor(() -> results.size() == 2));
        assertEquals(Boolean.TRUE, results.get(0));
        assertEquals(Boolean.FALSE, results.get(1));
    }
}
