/*
 * Exercises the guess-the-idiom flow: the home entry's route to GuessIdiomActivity, a round on the
 * board, and GuessDoneActivity after won and lost rounds. The daily chance count lives in PrefUtil
 * under "GUESS_IDIOM_CHANCE" followed by today's date. Most tests launch the guess screen directly
 * with the extras the home entry sends, "EXTRA_LEVEL" and "GUESS_TODAY_DATE", so a round can be
 * played without going through home. To answer an idiom, the helpers take the last four cells on
 * the board, read each cell's correct character, and click the matching unused piece in the answer
 * grid. Each click is checked to land in its cell.
 */
package com.daltedex.module_idiomhero.jobs;

import static com.daltedex.module_idiomhero.GameTestSupport.awaitStart;
import static com.daltedex.module_idiomhero.GameTestSupport.serverInt;
import static com.daltedex.module_idiomhero.GameTestSupport.settle;
import static com.daltedex.module_idiomhero.GameTestSupport.tap;
import static com.daltedex.module_idiomhero.GameTestSupport.waitFor;
import static com.daltedex.module_idiomhero.GameTestSupport.waitForTimed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.GameTestSupport.ServerRule;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.activity.GuessDoneActivity;
import com.daltedex.module_idiomhero.crosswords.activity.GuessIdiomActivity;
import com.daltedex.module_idiomhero.crosswords.activity.HomeActivity;
import com.daltedex.module_idiomhero.crosswords.dialog.GuessChanceDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.GuessIdiomDialog;
import com.daltedex.module_idiomhero.crosswords.view.WordBlockView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The guess-the-idiom entry, a round, and the done screen. */
@RunWith(RobolectricTestRunner.class)
public class GuessJobTest {

    @Rule
    public final ServerRule mServer = new ServerRule();
    /**
     * Today's local date in ISO yyyy-MM-dd form, used both to build the chance key and as the
     * expected date extra.
     */
    private String mToday;

    @Before
    public void setUp() throws Exception {
        // Computed once per test, so every key and expectation within a test refers to the same
        // day.
        mToday = LocalDate.now().toString();
    }


    /** Level 6 reached, the guess entry fetches the server date and opens the guess screen. */
    @Test
    public void guessEntryOpensGuessScreenWithServerDate() throws Exception {
        // Six finished levels open the guess entry without the unlock dialog that a fresh install
        // gets.
        PrefUtil.setKey("KEY_FINISHED_LEVEL", 6);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets the home screen's start-up work run before the tap.
        settle(500);

        tap(home.findViewById(R.id.guess_entry));
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null));
        assertEquals(GuessIdiomActivity.class.getName(), started[0].getComponent().getClassName());
        // The date the entry fetches from the server is expected to equal the local date here.
        assertEquals(mToday, started[0].getStringExtra("GUESS_TODAY_DATE"));
        // The default of 0 makes a missing level extra fail the check.
        assertEquals(1, started[0].getIntExtra("EXTRA_LEVEL", 0));
    }

    /** No chance left today gives the chance dialog; its video opens the guess screen. */
    @Test
    public void noChanceLeftShowsChanceDialogWhoseVideoOpensGuessScreen() throws Exception {
        // The watched flag skips the unlock dialog, and a zero under today's key means no chance
        // is left.
        PrefUtil.setKey("hasWatchGuessAD", true);
        PrefUtil.setKey("GUESS_IDIOM_CHANCE" + mToday, 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(500);

        tap(home.findViewById(R.id.guess_entry));
        assertTrue(waitFor(() -> shown(GuessChanceDialog.class) != null));
        // Nothing has started while the chance dialog is up; navigation waits for its video.
        assertNull(shadowOf(home).getNextStartedActivity());

        Dialog chance = shown(GuessChanceDialog.class);
        chance.findViewById(R.id.gain_chance_video).performClick();
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null));
        assertEquals(GuessIdiomActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(mToday, started[0].getStringExtra("GUESS_TODAY_DATE"));
        assertFalse(chance.isShowing());
    }

    /** Start takes a chance, answering the first idiom moves to the second, +15 s adds time. */
    @Test
    public void roundAnswersFirstIdiomAndAddsFifteenSeconds() throws Exception {
        GuessIdiomActivity play = openGuessScreen();
        // A fresh day shows three chances, padded with spaces as the view formats them.
        assertEquals(" 3 ", ((TextView) shown(GuessIdiomDialog.class).findViewById(R.id.guess_chance)).getText().toString());
        shown(GuessIdiomDialog.class).findViewById(R.id.guess_start_btn).performClick();
        // Start takes one chance: 3 becomes 2. The default 3 passed to getKeyInt is used only if
        // the key is missing.
        assertEquals(2, PrefUtil.getKeyInt("GUESS_IDIOM_CHANCE" + mToday, 3));

        TextView idiomIndex = play.findViewById(R.id.tv_stroke_gradient);
        // Index "0" marks the first idiom; currentCells is null until four cells are laid out, so
        // the wait covers both.
        assertTrue(waitFor(() -> "0".contentEquals(idiomIndex.getText()) && currentCells(play) != null));
        // Level 1's first idiom is fixed by the game data, so its exact text is asserted.
        assertEquals("一心一意", answerCurrentIdiom(play));
        assertTrue(waitForTimed(() -> "1".contentEquals(idiomIndex.getText())));
        assertEquals("三心二意", correctIdiom(currentCells(play)));
        // After the move, game_land holds exactly four children, the second idiom's cells only.
        assertEquals(4, ((ViewGroup) play.findViewById(R.id.game_land)).getChildCount());

        // Second idiom's countdown is 25 + 1 s; the video's reward lifts it to 41 s minus elapsed time.
        TextView timer = play.findViewById(R.id.level_name);
        play.findViewById(R.id.add_15s_time).performClick();
        // The click first shows the video hint toast; the reward arrives later, so the timer is
        // polled.
        assertEquals("看完一小段视频，即可领取奖励哦", ShadowToast.getTextOfLatestToast());
        // Above 26 s can only come from the reward, since the countdown starts at 26 s and only
        // falls.
        assertTrue(waitFor(() -> seconds(timer) > 26));
    }

    /**
     * Eight answered idioms reach the done screen with its rewards; Again and Home. The
     * round is played without Start, so the wall-clock countdown never runs out mid-round.
     */
    @Test
    public void fullRoundReachesDoneScreenWhoseAgainRestartsAndHomeGoesHome() throws Exception {
        GuessIdiomActivity play = openGuessScreen();
        TextView idiomIndex = play.findViewById(R.id.tv_stroke_gradient);
        // A round has eight idioms. Each wait needs the index to advance and the new first cell to
        // be empty, so no click lands on cells of the idiom just answered.
        for (int i = 0; i < 8; i++) {
            String index = String.valueOf(i);
            assertTrue(waitForTimed(() -> index.contentEquals(idiomIndex.getText())
                    && currentCells(play) != null && !currentCells(play)[0].isFilled()));
            answerCurrentIdiom(play);
        }
        // The eighth answer starts the done screen; awaitStart yields it from the play screen.
        GuessDoneActivity done = awaitStart(play);
        // The level extra counts the idioms answered, 8 for a full round.
        assertEquals(8, done.getIntent().getIntExtra(GuessDoneActivity.GUESS_DONE_LEVEL, 0));
        assertEquals(View.VISIBLE, done.findViewById(R.id.guess_reward).getVisibility());
        // The reward is checked several ways: the toast, the exchange count rising from its
        // default 1 to 2, and the server totals of 50 coins and 12 HP.
        assertTrue(waitFor(() -> "已领取体力x2，元宝x50，抽奖机会x1".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, PrefUtil.getKeyInt("have_exchange_count", 1));
        assertEquals(50, serverInt(mServer.get(), "idiom_master/ingot", "cnt"));
        assertEquals(12, serverInt(mServer.get(), "idiom_master/hp/query", "cur_hp"));
        TextView chances = done.findViewById(R.id.guess_chance);
        // Chances still read 3 because the round never used Start, so none was taken.
        assertTrue(waitFor(() -> " 3 ".contentEquals(chances.getText())));

        // Again restarts the guess screen for the same date and finishes the done screen.
        done.findViewById(R.id.guess_again).performClick();
        Intent again = shadowOf(done).getNextStartedActivity();
        assertEquals(GuessIdiomActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(mToday, again.getStringExtra("GUESS_TODAY_DATE"));
        assertTrue(done.isFinishing());

        // Home is reached through a deep-link URI rather than an explicit component.
        done.findViewById(R.id.guess_back).performClick();
        Intent home = shadowOf(done).getNextStartedActivity();
        assertEquals("matrix://www.idiomhero.com/page/home", String.valueOf(home.getData()));
    }

    /** A lost round shows the steps left; with no chance left only the gain button shows. */
    @Test
    public void lostRoundWithoutChanceShowsStepsLeftAndGainButton() throws Exception {
        // No chance left today; level 3 stands for a lost round with three idioms answered.
        PrefUtil.setKey("GUESS_IDIOM_CHANCE" + mToday, 0);
        Intent intent = new Intent().putExtra(GuessDoneActivity.GUESS_DONE_LEVEL, 3);
        GuessDoneActivity done = Robolectric.buildActivity(GuessDoneActivity.class, intent).setup().get();
        // Steps left are 8 − 3 = 5.
        assertEquals(" 5 ", ((TextView) done.findViewById(R.id.guess_step)).getText().toString());
        assertEquals(View.VISIBLE, done.findViewById(R.id.guess_fail_rl).getVisibility());
        // Both visibility changes arrive later, so they are polled together. With no chance left,
        // Again is hidden and the gain button shows.
        assertTrue(waitFor(() -> done.findViewById(R.id.gain_chance).getVisibility() == View.VISIBLE
                && done.findViewById(R.id.guess_again).getVisibility() == View.GONE));
        assertEquals(" 0 ", ((TextView) done.findViewById(R.id.guess_chance)).getText().toString());
        // A lost round leaves the exchange count at its default of 1, unlike the won round.
        assertEquals(1, PrefUtil.getKeyInt("have_exchange_count", 1));
    }

    // ---- steps ----

    private GuessIdiomActivity openGuessScreen() throws Exception {
        // The same two extras the home entry sends: level 1 and today's date.
        Intent intent = new Intent().putExtra("EXTRA_LEVEL", 1).putExtra("GUESS_TODAY_DATE", mToday);
        GuessIdiomActivity play = Robolectric.buildActivity(GuessIdiomActivity.class, intent).setup().get();
        // The guess screen opens with its start dialog showing; callers rely on that dialog.
        assertNotNull(shown(GuessIdiomDialog.class));
        return play;
    }

    /**
     * Returns the first shown dialog of the given type in Robolectric's shown list, or null when
     * none matches.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) {
                return d;
            }
        }
        return null;
    }

    /** Taps the pool characters of the idiom on the board in order; returns that idiom. */
    private static String answerCurrentIdiom(Activity play) throws InterruptedException {
        // The cells are captured once. Characters are placed in order, so a repeated character, as
        // in 一心一意, fills cells 0 and 2 from two separate pool pieces.
        WordBlockView[] cells = currentCells(play);
        String idiom = correctIdiom(cells);
        for (int i = 0; i < 4; i++) {
            String ch = String.valueOf(idiom.charAt(i));
            View[] piece = new View[1];
            // poolPiece only returns free pieces and the grid may change after each click, so
            // every character is polled.
            assertTrue(waitForTimed(() -> (piece[0] = poolPiece(play, ch)) != null));
            piece[0].performClick();
            assertEquals(ch, cells[i].getCurrentWord());
        }
        return idiom;
    }

    /** The four cells of the idiom now on the board. */
    private static WordBlockView[] currentCells(Activity play) {
        ViewGroup land = play.findViewById(R.id.game_land);
        int n = land.getChildCount();
        // Fewer than four children means no idiom is on the board yet.
        if (n < 4) {
            return null;
        }
        WordBlockView[] cells = new WordBlockView[4];
        for (int i = 0; i < 4; i++) {
            // The current idiom is the last four children; with n = 8 they are indices 4 to 7.
            cells[i] = (WordBlockView) land.getChildAt(n - 4 + i);
        }
        return cells;
    }

    private static String correctIdiom(WordBlockView[] cells) {
        StringBuilder idiom = new StringBuilder();
        for (WordBlockView cell : cells) {
            // getCorrectWord gives each cell's expected character, whatever the player has filled
            // in.
            idiom.append(cell.getCorrectWord());
        }
        return idiom.toString();
    }

    /** An unused pool piece showing the character, as laid out in the answer grid. */
    private static View poolPiece(Activity play, String ch) {
        GridView grid = play.findViewById(R.id.answer_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            TextView text = item.findViewById(R.id.text_entity);
            // A used piece hides its word_container, which separates free pieces from placed ones
            // with the same character.
            if (item.findViewById(R.id.word_container).getVisibility() == View.VISIBLE
                    && ch.contentEquals(text.getText())) {
                // The text view itself is returned and clicked, not the grid item.
                return text;
            }
        }
        return null;
    }

    private static int seconds(TextView timer) {
        String text = timer.getText().toString();
        // Drops the last character, a unit suffix: a timer text of 26 digits-plus-suffix parses to
        // 26. Text without that shape throws NumberFormatException.
        return Integer.parseInt(text.substring(0, text.length() - 1));
    }
}
