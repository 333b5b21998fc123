/*
 * Covers HP and coins on the home screen against the rule's server, with reads under token t2.
 * Emptying HP on the server makes Go open AddHpDialog; its video refills to 10 without starting
 * the level. A second Go spends one HP and starts level 1. Coin videos add 100 on the server and
 * on screen and use up one of the day's videos. Those are counted in PrefUtil under QUOTA, with 5
 * as the default. Once the last one is used, the action button is disabled and the coin icon opens
 * YuanBaoTaskDialog, whose lottery entry starts LotteryActivity.
 */
package com.daltedex.module_idiomhero.jobs;

import static com.daltedex.module_idiomhero.GameTestSupport.addServerCoins;
import static com.daltedex.module_idiomhero.GameTestSupport.serverInt;
import static com.daltedex.module_idiomhero.GameTestSupport.serverResult;
import static com.daltedex.module_idiomhero.GameTestSupport.tap;
import static com.daltedex.module_idiomhero.GameTestSupport.waitForTimed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.GameTestSupport.ServerRule;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.activity.GamePlayActivity;
import com.daltedex.module_idiomhero.crosswords.activity.HomeActivity;
import com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity;
import com.daltedex.module_idiomhero.crosswords.dialog.AddHpDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.YuanBaoTaskDialog;
import com.daltedex.module_idiomhero.utils.DateUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** On the home screen: HP from the server and its video refill; coins and their video quota. */
@RunWith(RobolectricTestRunner.class)
public class HpAndCoinJobTest {

    /**
     * The key starts with DateUtil.today(), so each day has its own count. Reads pass 5 as the
     * default, the daily allowance.
     */
    private static final String QUOTA = DateUtil.today() + "KEY_COIN_REWARD_NUM";

    @Rule
    public final ServerRule mServer = new ServerRule();


    @Test
    public void zeroHpGoOffersVideoRefillThenGoSpendsOne() throws Exception {
        // Ten uses take server HP from 10 to 0.
        for (int i = 0; i < 10; i++) {
            serverResult(mServer.get(), "GET", "idiom_master/hp/use?_token=t2");
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView hpText = home.findViewById(R.id.heroticket);
        assertTrue(waitForTimed(() -> "0".contentEquals(hpText.getText())));

        tap(home.findViewById(R.id.gotoAck));
        // At zero HP, Go opens the refill dialog instead of starting a level.
        assertTrue(waitForTimed(() -> ShadowDialog.getLatestDialog() instanceof AddHpDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView dialogHp = dialog.findViewById(R.id.hp_count);
        // The dialog shows current over maximum HP.
        assertTrue(waitForTimed(() -> "0 / 10".contentEquals(dialogHp.getText())));

        dialog.findViewById(R.id.get_hp_btn).performClick();
        assertTrue(waitForTimed(() -> "10".contentEquals(hpText.getText())));
        assertFalse(dialog.isShowing());
        // The video refill restores the server to the full 10.
        assertEquals(10, serverInt(mServer.get(), "idiom_master/hp/query?_token=t2", "cur_hp"));
        // The refill alone does not start the level.
        assertNull(shadowOf(home).getNextStartedActivity());

        tap(home.findViewById(R.id.gotoAck));
        Intent[] started = new Intent[1];
        assertTrue(waitForTimed(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null));
        assertEquals(GamePlayActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(1, started[0].getIntExtra("EXTRA_LEVEL", 0));
        // The second Go spends one HP: 10 becomes 9 on the server and on screen.
        assertEquals(9, serverInt(mServer.get(), "idiom_master/hp/query?_token=t2", "cur_hp"));
        assertEquals("9", hpText.getText().toString());
    }

    @Test
    public void coinVideoAddsHundredOnServerAndScreenAndUsesOneOfTodaysVideos() throws Exception {
        // Start from 50 coins so the reward's addition is visible.
        addServerCoins(mServer.get(), 50);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView coinText = home.findViewById(R.id.coin);
        assertTrue(waitForTimed(() -> "50".contentEquals(coinText.getText())));

        tap(home.findViewById(R.id.coin_presenter_icon));
        // This coin panel is a view inside the home layout, not a Dialog.
        assertEquals(View.VISIBLE, home.findViewById(R.id.coin_dialog_layout).getVisibility());
        TextView left = home.findViewById(R.id.coin_dialog_num);
        // Five videos are left on a fresh day.
        assertEquals("5", left.getText().toString());

        home.findViewById(R.id.coin_dialog_action).performClick();
        // 50 + 100 = 150, on screen and on the server.
        assertTrue(waitForTimed(() -> "150".contentEquals(coinText.getText())));
        assertEquals(150, serverInt(mServer.get(), "idiom_master/ingot?_token=t2", "cnt"));
        // One video used: the quota falls from 5 to 4, and the shown count follows.
        assertEquals(4, PrefUtil.getKeyInt(QUOTA, 5));
        assertEquals("4", left.getText().toString());
    }

    @Test
    public void lastVideoOfTheDayDisablesItThenTaskDialogLotteryOpensLottery() throws Exception {
        // With one video left, the single click below uses the last one.
        PrefUtil.setKey(QUOTA, 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.coin_container));
        View action = home.findViewById(R.id.coin_dialog_action);
        action.performClick();
        assertTrue(waitForTimed(() -> PrefUtil.getKeyInt(QUOTA, 5) == 0));
        // From zero coins, the one reward leaves 100 on the server.
        assertEquals(100, serverInt(mServer.get(), "idiom_master/ingot?_token=t2", "cnt"));
        // With the quota at 0, the action button is disabled.
        assertFalse(action.isEnabled());

        tap(home.findViewById(R.id.coin_presenter_icon));
        // With no video left, the coin icon opens the task dialog instead of the coin panel.
        assertTrue(ShadowDialog.getLatestDialog() instanceof YuanBaoTaskDialog);
        Dialog tasks = ShadowDialog.getLatestDialog();
        tasks.findViewById(R.id.task_lottery).performClick();
        Intent[] started = new Intent[1];
        assertTrue(waitForTimed(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null));
        assertEquals(LotteryActivity.class.getName(), started[0].getComponent().getClassName());
        assertFalse(tasks.isShowing());
        // Opening the lottery costs nothing: the server still holds 100.
        assertEquals(100, serverInt(mServer.get(), "idiom_master/ingot?_token=t2", "cnt"));
    }
}
