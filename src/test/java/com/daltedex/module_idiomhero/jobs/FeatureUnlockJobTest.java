/*
 * Drives the home screen's two locked entries, Wulin and Guess, through FeatureUnlockDialog under
 * Robolectric. The Wulin test clicks the dialog's video unlock and polls PrefUtil until the
 * watched flag appears. It then checks the lock key, the hidden overlay, and that a second tap on
 * the entry starts CompeteActivity. The Guess test seeds 60 coins on the rule's server and
 * confirms the coin unlock is refused with no state changed. It then adds 40 more and confirms the
 * same dialog takes all 100 coins and unlocks the entry.
 */
package com.daltedex.module_idiomhero.jobs;

import static com.daltedex.module_idiomhero.GameTestSupport.addServerCoins;
import static com.daltedex.module_idiomhero.GameTestSupport.serverInt;
import static com.daltedex.module_idiomhero.GameTestSupport.tap;
import static com.daltedex.module_idiomhero.GameTestSupport.waitForTimed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.GameTestSupport.ServerRule;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.activity.CompeteActivity;
import com.daltedex.module_idiomhero.crosswords.activity.HomeActivity;
import com.daltedex.module_idiomhero.crosswords.dialog.FeatureUnlockDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Wulin and Guess opened before their levels through FeatureUnlockDialog (video, or 100 coins). */
@RunWith(RobolectricTestRunner.class)
public class FeatureUnlockJobTest {

    /**
     * Per-test server handle, passed to the GameTestSupport helpers that seed coins and read
     * values back.
     */
    @Rule
    public final ServerRule mServer = new ServerRule();



    @Test
    public void wulinVideoUnlockSetsPrefsAndEntryOpensCompete() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The overlay starts visible, so nothing has unlocked Wulin before the test acts.
        assertEquals(View.VISIBLE, home.findViewById(R.id.wulin_lock).getVisibility());

        tap(home.findViewById(R.id.btn_wulin_entry));
        // A locked entry opens the unlock dialog instead of navigating, so the latest dialog must
        // be that type.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FeatureUnlockDialog);
        dialog.findViewById(R.id.unlock).performClick();
        // The watched flag is written some time after the click, so it is polled rather than
        // asserted straight away.
        assertTrue(waitForTimed(() -> PrefUtil.getKeyBoolean("hasWatchWulinAD", false)));
        assertFalse(dialog.isShowing());
        assertTrue(PrefUtil.getKeyBoolean("iswulinlock", false));
        // The overlay goes GONE on the same activity instance, without rebuilding home.
        assertEquals(View.GONE, home.findViewById(R.id.wulin_lock).getVisibility());

        tap(home.findViewById(R.id.btn_wulin_entry));
        // A one-slot array lets the polling lambda keep the intent it found, since a lambda cannot
        // assign a local.
        Intent[] started = new Intent[1];
        assertTrue(waitForTimed(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null));
        assertEquals(CompeteActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void guessCoinUnlockRefusedWithoutHundredCoinsThenTakesThem() throws Exception {
        // 60 coins is 40 short of the 100 the unlock costs.
        addServerCoins(mServer.get(), 60);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        tap(home.findViewById(R.id.guess_entry));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FeatureUnlockDialog);
        View start = dialog.findViewById(R.id.start);
        start.performClick();
        assertTrue(waitForTimed(() -> "您的元宝不足哦".equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal the start button is enabled again, so the open dialog still accepts
        // another try.
        assertTrue(waitForTimed(start::isEnabled));
        assertTrue(dialog.isShowing());
        assertFalse(PrefUtil.getKeyBoolean("hasWatchGuessAD", false));
        assertEquals(View.VISIBLE, home.findViewById(R.id.guess_lock).getVisibility());
        // The refusal spends nothing: the server still holds the seeded 60.
        assertEquals(60, serverInt(mServer.get(), "idiom_master/ingot", "cnt"));

        // 60 + 40 = 100, exactly the price, so the next click succeeds and the server drops to 0.
        addServerCoins(mServer.get(), 40);
        start.performClick();
        // The dialog closes only after the purchase completes, so closing is polled.
        assertTrue(waitForTimed(() -> !dialog.isShowing()));
        assertTrue(PrefUtil.getKeyBoolean("hasWatchGuessAD", false));
        assertTrue(PrefUtil.getKeyBoolean("isguesslock", false));
        assertEquals(View.GONE, home.findViewById(R.id.guess_lock).getVisibility());
        assertEquals(0, serverInt(mServer.get(), "idiom_master/ingot", "cnt"));
    }
}
