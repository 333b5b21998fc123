/*
 * Robolectric tests that drive the lottery screens against the server held by ServerRule and check
 * both what the screens show and what was stored. Each test builds activities or reads dialogs and
 * fragments, clicks views, then waits with the GameTestSupport helpers (settle, waitFor,
 * waitForTimed, awaitStart) until asynchronous work shows up. Results are read back from the UI
 * text, from PrefUtil keys such as "have_exchange_count" (the draw chances) and the lottery-access
 * flags, and from the server through serverResult and serverInt. openExchangeForm and find are
 * shared helpers used by the form and red-packet tests.
 */
package com.daltedex.module_idiomhero.jobs;

import static com.daltedex.module_idiomhero.GameTestSupport.awaitStart;
import static com.daltedex.module_idiomhero.GameTestSupport.offMainThread;
import static com.daltedex.module_idiomhero.GameTestSupport.serverInt;
import static com.daltedex.module_idiomhero.GameTestSupport.serverResult;
import static com.daltedex.module_idiomhero.GameTestSupport.settle;
import static com.daltedex.module_idiomhero.GameTestSupport.tap;
import static com.daltedex.module_idiomhero.GameTestSupport.waitFor;
import static com.daltedex.module_idiomhero.GameTestSupport.waitForTimed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.GameTestSupport.ServerRule;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.activity.GameDoneActivity;
import com.daltedex.module_idiomhero.crosswords.activity.GamePlayActivity;
import com.daltedex.module_idiomhero.crosswords.activity.HomeActivity;
import com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity;
import com.daltedex.module_idiomhero.crosswords.activity.LotteryExchangeActivity;
import com.daltedex.module_idiomhero.crosswords.data.PassLimit;
import com.daltedex.module_idiomhero.crosswords.db.AppDatabase;
import com.daltedex.module_idiomhero.crosswords.db.LevelStartEntity;
import com.daltedex.module_idiomhero.crosswords.dialog.AddHpDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryAccessDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryPrizeDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryRedPacketDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryRedPacketSuccessOptDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryTipDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryVipDialog;
import com.daltedex.module_idiomhero.crosswords.utils.LotteryHelper;
import com.daltedex.module_idiomhero.crosswords.view.lottery.LuckPanView;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The prize wheel, the winner's address form, the access prompts and the red packet. */
@RunWith(RobolectricTestRunner.class)
public class LotteryJobTest {

    /**
     * JUnit applies the rule around every test; mServer.get() is the server handle passed to
     * serverResult and serverInt to see what the app recorded there.
     */
    @Rule
    public final ServerRule mServer = new ServerRule();



    /** Home's lottery entry, one draw that spends the only chance, the server's prize, then the tip at 0. */
    @Test
    public void drawSpendsChanceAndShowsServerPrize() throws Exception {
        // setup() takes the activity through create, start and resume, so its views and first
        // dialogs exist when it returns.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(500);
        tap(home.findViewById(R.id.lottery_entry));
        // awaitStart yields the activity started from home by the entry tap, cast to the type the
        // assignment asks for.
        LotteryActivity lottery = awaitStart(home);
        settle(300);
        LuckPanView pan = lottery.findViewById(R.id.luck_pan);
        // The starting state is exactly one chance, shown on two lines under the action label.
        assertEquals("抽奖\n剩余1次", pan.getActionButton().getText().toString());

        pan.getActionButton().performClick();
        // The chance is spent on the click itself, before the VIP dialog is answered; the default
        // -1 would show that the key was never written.
        assertEquals(0, PrefUtil.getKeyInt("have_exchange_count", -1));
        assertEquals("抽奖\n剩余0次", pan.getActionButton().getText().toString());
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip instanceof LotteryVipDialog);
        // The normal draw is chosen in LotteryVipDialog; only after that does the wheel spin.
        vip.findViewById(R.id.lottery_normal).performClick();

        // The wheel turns for two seconds, then shows the prize the server drew.
        assertTrue(waitForTimed(() -> ShadowDialog.getLatestDialog() instanceof LotteryPrizeDialog));
        // The expected text is built from the server's own lottery result, so the assertion does
        // not fix which prize is drawn.
        JsonObject prize = serverResult(mServer.get(), "GET", "pixel_paint/lottery");
        int id = prize.get("prize").getAsInt();
        // prize_count is read as a float and truncated, e.g. 3.0 becomes 3.
        int count = (int) prize.get("prize_count").getAsFloat();
        // Prize 0 is no prize, 6 the phone, 5 HP, and any other id coins; for example prize 5 with
        // count 3 expects "体力x3".
        String expected = id == 0 ? "谢谢参与" : id == 6 ? "手机一部，请点「兑换奖品」填写收货信息"
                : id == 5 ? "体力x" + count : "元宝x" + count;
        TextView prizeText = ShadowDialog.getLatestDialog().findViewById(R.id.tv_prize);
        assertEquals(expected, prizeText.getText().toString());
        // Closed so the next click on the wheel's button is not behind the prize dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // No chance left: the tip dialog instead of a draw.
        pan.getActionButton().performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof LotteryTipDialog);
        assertEquals("抽奖机会已用完，完成任务可获得更多机会", ((TextView) tip.findViewById(R.id.text)).getText().toString());
        // Clicking with no chances shows the tip but does not move the count below 0.
        assertEquals(0, PrefUtil.getKeyInt("have_exchange_count", -1));
    }

    /**
     * The lottery's tasks: the labels follow the stored level and stars; with 0 HP a task's 去完成 offers
     * AddHpDialog, whose video grants HP and then starts the next level, each time it is tried.
     */
    @Test
    public void taskLabelsAndZeroHpVideoStartsNextLevel() throws Exception {
        // 29 finished levels make 30 the next level, which the video round below expects in
        // EXTRA_LEVEL.
        PrefUtil.setKey("KEY_FINISHED_LEVEL", 29);
        PrefUtil.setKey("cj_level5", true);
        // Ten levels with 3 stars each give 30 stars in the database.
        for (int level = 1; level <= 10; level++) {
            LevelStartEntity stars = new LevelStartEntity();
            stars.setLevel_Index(level);
            stars.setStar_count(3);
            // Inserted through offMainThread and before the activity is built, so the stars are
            // stored when the lottery first reads them.
            offMainThread(() -> AppDatabase.getInstance().levelStarDao().insert(stars));
        }
        // The controller is kept so the activity can be paused and resumed in every round.
        ActivityController<LotteryActivity> controller = Robolectric.buildActivity(LotteryActivity.class);
        LotteryActivity lottery = controller.setup().get();
        Button star30 = lottery.findViewById(R.id.btn_paint2_exchange);
        // The labels are filled asynchronously after setup, so the first is awaited and the rest
        // are then read directly.
        assertTrue(waitFor(() -> "领取".contentEquals(star30.getText())));
        assertEquals("已领取", ((Button) lottery.findViewById(R.id.btn_paint1_exchange)).getText().toString());
        assertEquals("领取", ((Button) lottery.findViewById(R.id.btn_paint4_exchange)).getText().toString());
        assertEquals("去完成", ((Button) lottery.findViewById(R.id.btn_8_exchange)).getText().toString());

        // Three rounds show the offer works again after a previous video has already granted HP.
        for (int round = 0; round < 3; round++) {
            // HP is drained on the server with hp/use until hp/query reports 0, because the
            // previous round left 1.
            while (serverInt(mServer.get(), "idiom_master/hp/query", "cur_hp") > 0) {
                serverResult(mServer.get(), "GET", "idiom_master/hp/use");
            }
            // Paused and resumed so the screen takes up the drained HP on resume before 去完成 is
            // clicked.
            controller.pause().resume();
            settle(500);
            lottery.findViewById(R.id.btn_8_exchange).performClick();
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(offer instanceof AddHpDialog && offer.isShowing());
            offer.findViewById(R.id.get_hp_btn).performClick();
            // A one-element array lets the lambda store the started intent while the variable
            // stays effectively final.
            Intent[] started = new Intent[1];
            assertTrue(waitForTimed(() -> (started[0] = shadowOf(lottery).getNextStartedActivity()) != null));
            assertEquals(GamePlayActivity.class.getName(), started[0].getComponent().getClassName());
            // 30 is the stored 29 finished levels plus one.
            assertEquals(30, started[0].getIntExtra("EXTRA_LEVEL", 0));
            // After the video the server holds exactly 1 HP, the amount the next round drains
            // again.
            assertEquals(1, serverInt(mServer.get(), "idiom_master/hp/query", "cur_hp"));
        }
    }

    /** The exchange button opens the address form; a full form is accepted and shows the completed view. */
    @Test
    public void exchangeFormPostsWinnerInfo() throws Exception {
        // Name, an 11-character phone and an address: every field the form checks is filled.
        LotteryExchangeActivity form = openExchangeForm();
        ((EditText) form.findViewById(R.id.username)).setText("张三");
        ((EditText) form.findViewById(R.id.userphone)).setText("13800138000");
        ((EditText) form.findViewById(R.id.useraddress)).setText("北京市海淀区1号");
        form.findViewById(R.id.btnpost).performClick();

        // Success is seen as the complete container becoming visible, awaited because the post is
        // asynchronous.
        assertTrue(waitFor(() -> form.findViewById(R.id.completecontainer).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, form.findViewById(R.id.infocontainer).getVisibility());
    }

    /** The address form's own checks: a missing address or a phone that is not 11 characters is refused before posting. */
    @Test
    public void exchangeFormRefusesMissingOrWrongFields() throws Exception {
        // The phone here has 10 characters, one short.
        LotteryExchangeActivity form = openExchangeForm();
        ((EditText) form.findViewById(R.id.username)).setText("张三");
        ((EditText) form.findViewById(R.id.userphone)).setText("1380013800");
        ((EditText) form.findViewById(R.id.useraddress)).setText("北京市海淀区1号");
        form.findViewById(R.id.btnpost).performClick();
        // The refusal is a toast; nothing is posted.
        assertEquals("手机号有误，请重新输入", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.userphone)).setText("13800138000");
        ((EditText) form.findViewById(R.id.useraddress)).setText("");
        // With the phone corrected, only the empty address is wrong now.
        form.findViewById(R.id.btnpost).performClick();
        assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());
        settle(300);
        // After both refusals the form is still showing and the completed view has not appeared.
        assertEquals(View.VISIBLE, form.findViewById(R.id.infocontainer).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.completecontainer).getVisibility());
    }

    /** The first home screen prompts for the lottery; its button opens the wheel, after which no position prompts. */
    @Test
    public void accessPromptOpensLotteryAndStopsPrompts() throws Exception {
        // No pref is set before building home, so this is the first home screen with its access
        // prompt.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(300);
        Dialog access = ShadowDialog.getLatestDialog();
        assertTrue(access instanceof LotteryAccessDialog);
        // The show flag is already stored as false while the prompt is on screen; the default true
        // would mean it was never written.
        assertFalse(PrefUtil.getKeyBoolean("KEY_SHOW_LOTTERY_ACCESS", true));

        // The button both dismisses the prompt and starts LotteryActivity.
        access.findViewById(R.id.btn_act).performClick();
        assertFalse(access.isShowing());
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LotteryActivity.class.getName(), started.getComponent().getClassName());
        // The wheel is opened with the started intent, which is what records that it was entered.
        Robolectric.buildActivity(LotteryActivity.class, started).setup();
        assertTrue(PrefUtil.getKeyBoolean(LotteryHelper.KEY_HAS_ENTER_LOTTERY, false));
        // Once entered, even a position that has never prompted no longer does.
        assertFalse(LotteryHelper.needShowDialog(LotteryHelper.BACK_FROM_LEVEL_GAME));
    }

    /** The lottery prompts' rule: before the wheel is entered each position prompts once only. */
    @Test
    public void accessPromptShowsOncePerPosition() {
        // The first call for a position returns true and records it, so the second call for it
        // returns false while another position still returns true.
        assertTrue(LotteryHelper.needShowDialog(LotteryHelper.BACK_FROM_LEVEL_GAME));
        assertFalse(LotteryHelper.needShowDialog(LotteryHelper.BACK_FROM_LEVEL_GAME));
        assertTrue(LotteryHelper.needShowDialog(LotteryHelper.WULIN_UNLOCK_DIALOG_POSITION));
    }

    /** A passed level's done screen offers the red packet; its video adds one lottery chance. */
    @Test
    public void redPacketVideoAddsOneChance() throws Exception {
        PassLimit pass = new PassLimit(1, 2);
        pass.payOff(1000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDoneActivity.class)
                .putExtra("done_level", 1)
                .putStringArrayListExtra("idiom_list", new ArrayList<>(Arrays.asList("一心一意", "三心二意")))
                .putExtra("extra_pass_limit", pass);
        // The red packet is a fragment, not a Dialog, so it is found through the fragment manager
        // rather than ShadowDialog.
        GameDoneActivity done = Robolectric.buildActivity(GameDoneActivity.class, intent).setup().get();
        LotteryRedPacketDialog[] packet = new LotteryRedPacketDialog[1];
        // The array carries the fragment found inside the lambda out to the test.
        assertTrue(waitFor(() -> (packet[0] = find(done, LotteryRedPacketDialog.class)) != null));
        settle(200);

        // Opening the packet plays the video, whose reward leads to the success fragment.
        packet[0].getView().findViewById(R.id.iv_open).performClick();
        assertTrue(waitFor(() -> find(done, LotteryRedPacketSuccessOptDialog.class) != null));
        // 2 is one chance more than the 1 the draw test starts with.
        assertEquals(2, PrefUtil.getKeyInt("have_exchange_count", -1));
    }

    /**
     * Opens the address form from a freshly built lottery and checks it starts on the unfilled
     * info view, so each caller begins from the same state.
     */
    private LotteryExchangeActivity openExchangeForm() throws Exception {
        LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        settle(300);
        lottery.findViewById(R.id.btn_lottery_exchange).performClick();
        LotteryExchangeActivity form = awaitStart(lottery);
        assertEquals(View.VISIBLE, form.findViewById(R.id.infocontainer).getVisibility());
        return form;
    }

    /**
     * Returns the first fragment of the type that already has a view, or null; fragments not yet
     * showing are skipped, so waitFor keeps retrying until the fragment is both added and laid
     * out.
     */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }
}
