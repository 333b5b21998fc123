/*
 * Plays the Wulin contest through CompeteActivity's fragments against a new server. The prepare
 * page shows the chances left, a start click swaps in the game fragment, and answers are chosen by
 * looking up the shown idiom in the compete_lv asset files. A wrong answer raises
 * KilledDialogFragment. After each answer the tests move the clock 1100 ms, so the delayed step to
 * the next question or to the dialog runs. The server's chance counts are read directly with
 * serverInt, so the displayed count and the stored count are checked separately.
 */
package com.daltedex.module_idiomhero.jobs;

import static com.daltedex.module_idiomhero.GameTestSupport.advance;
import static com.daltedex.module_idiomhero.GameTestSupport.awaitStart;
import static com.daltedex.module_idiomhero.GameTestSupport.serverInt;
import static com.daltedex.module_idiomhero.GameTestSupport.tap;
import static com.daltedex.module_idiomhero.GameTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.module_idiomhero.GameTestSupport.ServerRule;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.activity.CompeteActivity;
import com.daltedex.module_idiomhero.crosswords.activity.HomeActivity;
import com.daltedex.module_idiomhero.crosswords.dialog.GuessChanceDialog;
import com.daltedex.module_idiomhero.crosswords.fragment.CompeteGameFinishFragment;
import com.daltedex.module_idiomhero.crosswords.fragment.CompeteGameFragment;
import com.daltedex.module_idiomhero.crosswords.fragment.CompetePrepareFragment;
import com.daltedex.module_idiomhero.crosswords.fragment.KilledDialogFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The Wulin contest (prepare page, timed two-choice rounds, kill dialog, finish page). */
@RunWith(RobolectricTestRunner.class)
public class CompeteJobTest {

    @Rule
    public final ServerRule mServer = new ServerRule();



    /** Home entry opens the contest with the server's 3 chances; right answer advances, wrong one ends the run. */
    @Test
    public void rightAnswerAdvancesWrongAnswerEndsRunAndSpendsChanceOnServer() throws Exception {
        // Set before HomeActivity is built, so the home screen reads this value while it starts.
        PrefUtil.setKey("KEY_FINISHED_LEVEL", 2);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Half a second of clock lets the home screen's start-up posts and animations run before
        // the tap.
        advance(500);
        // Uses tap and not performClick, so the entry's tap guard always lets the click through.
        tap(home.findViewById(R.id.btn_wulin_entry));
        // The home click starts CompeteActivity, which awaitStart builds and returns.
        CompeteActivity compete = awaitStart(home);
        assertTrue(waitFor(() -> current(compete) instanceof CompetePrepareFragment));
        assertEquals("3", gameCount(compete));

        compete.findViewById(R.id.btn_start).performClick();
        assertTrue(waitFor(() -> current(compete) instanceof CompeteGameFragment));
        // A short clock move lets the first question fill the boxes before it is read.
        advance(100);
        String first = shownIdiom(compete);
        answer(compete, true);
        // 1100 ms covers the delayed step to the next question, after which the progress label
        // counts 1 of 20.
        advance(1100);
        assertEquals(" 1/20题 ", ((TextView) compete.findViewById(R.id.txt_progress)).getText().toString());
        String second = shownIdiom(compete);
        // The question must change, which shows that the right answer moved the run forward.
        assertFalse(first.equals(second));

        answer(compete, false);
        advance(1100);
        KilledDialogFragment killed = killedDialog(compete);
        assertNotNull(killed);
        // Closing the dialog instead of watching the video ends the run and returns to the prepare
        // page with one chance fewer.
        killed.getDialog().findViewById(R.id.view_close).performClick();
        assertTrue(waitFor(() -> current(compete) instanceof CompetePrepareFragment));
        assertEquals("2", gameCount(compete));

        // The started run was recorded on the server, which now holds 2 chances.
        assertEquals(2, serverInt(mServer.get(), "idiom_master/fight_competition?_token=", "left_times"));
    }

    /** The kill dialog's video continues the same round without spending a chance. */
    @Test
    public void continueVideoAfterWrongAnswerKeepsSameRound() throws Exception {
        CompeteActivity compete = Robolectric.buildActivity(CompeteActivity.class).setup().get();
        assertTrue(waitFor(() -> current(compete) instanceof CompetePrepareFragment));
        compete.findViewById(R.id.btn_start).performClick();
        advance(100);
        String question = shownIdiom(compete);
        answer(compete, false);
        advance(1100);
        KilledDialogFragment killed = killedDialog(compete);
        // After the dialog is dismissed, the game fragment must still be current and show the very
        // question that was answered wrongly.
        killed.getDialog().findViewById(R.id.btn_restart).performClick();
        assertTrue(waitFor(() -> killedDialog(compete) == null));
        assertTrue(current(compete) instanceof CompeteGameFragment);
        assertEquals(question, shownIdiom(compete));

        answer(compete, true);
        advance(1100);
        // The progress reads the same as after a first right answer, so the wrong answer did not
        // count as a step.
        assertEquals(" 1/20题 ", ((TextView) compete.findViewById(R.id.txt_progress)).getText().toString());
    }

    /** Losing the last chance shows the finish page; then the home entry offers the chance dialog instead. */
    @Test
    public void noChancesLeftShowsFinishPageAndHomeOffersChanceDialog() throws Exception {
        CompeteActivity compete = Robolectric.buildActivity(CompeteActivity.class).setup().get();
        assertTrue(waitFor(() -> current(compete) instanceof CompetePrepareFragment));
        // Three runs, each lost at once. Before each start the prepare page must count 3, then 2,
        // then 1.
        for (int left = 3; left > 0; left--) {
            assertEquals(String.valueOf(left), gameCount(compete));
            compete.findViewById(R.id.btn_start).performClick();
            advance(100);
            answer(compete, false);
            advance(1100);
            killedDialog(compete).getDialog().findViewById(R.id.view_close).performClick();
            // A short clock move lets the next page settle before the count is read again.
            advance(100);
        }
        assertTrue(current(compete) instanceof CompeteGameFinishFragment);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GuessChanceDialog);
        // The server holds 0 after three started runs, which matches what the screen shows.
        assertEquals(0, serverInt(mServer.get(), "idiom_master/fight_competition?_token=", "left_times"));

        PrefUtil.setKey("KEY_FINISHED_LEVEL", 2);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        advance(1000);
        // Keeps the dialog that was latest before the tap, so the wait below accepts only a new
        // GuessChanceDialog and not the one left from the contest.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(home.findViewById(R.id.btn_wulin_entry));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof GuessChanceDialog));
        // No activity was started, because the chance dialog takes the contest screen's place when
        // no chances are left.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    // ---- helpers ----

    private static Fragment current(CompeteActivity compete) {
        // Returns the fragment that now sits in the container view, which tells the prepare, game
        // and finish pages apart.
        return compete.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Searches all fragments instead of the container, because the kill dialog is a dialog
     * fragment. isAdded skips one that is no longer attached. Returns null when none is found.
     */
    private static KilledDialogFragment killedDialog(CompeteActivity compete) {
        for (Fragment f : compete.getSupportFragmentManager().getFragments()) {
            if (f instanceof KilledDialogFragment && f.isAdded()) {
                return (KilledDialogFragment) f;
            }
        }
        return null;
    }

    private static String gameCount(CompeteActivity compete) {
        return ((TextView) compete.findViewById(R.id.txt_game_count)).getText().toString();
    }

    /** The four boxes as shown, the blank one as '_'. */
    private static String shownIdiom(CompeteActivity compete) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.box_a, R.id.box_b, R.id.box_c, R.id.box_d}) {
            // Each box holds its character in a text_entity child, and the blank box's text is
            // empty.
            String t = ((TextView) compete.findViewById(id).findViewById(R.id.text_entity)).getText().toString();
            s.append(t.isEmpty() ? "_" : t);
        }
        return s.toString();
    }

    /** Clicks the right or the wrong option of the shown question, judged against the compete assets. */
    private static void answer(CompeteActivity compete, boolean right) throws Exception {
        // Works for either option order. With the correct word on the left, right=true clicks
        // rl_left_word and right=false clicks rl_right_word; with the correct word on the right,
        // the two swap.
        String shown = shownIdiom(compete);
        String correct = correctWord(shown);
        String left = ((TextView) compete.findViewById(R.id.txt_left)).getText().toString();
        boolean leftIsCorrect = left.equals(correct);
        int id = leftIsCorrect == right ? R.id.rl_left_word : R.id.rl_right_word;
        compete.findViewById(id).performClick();
    }

    private static String correctWord(String shown) throws Exception {
        // blank is 0-based while the asset's position is 1-based, hence blank + 1 below.
        int blank = shown.indexOf('_');
        // The three level files are searched in order, and the first matching item is taken.
        for (String file : new String[]{"compete_lv1.json", "compete_lv2.json", "compete_lv3.json"}) {
            JSONArray items;
            try (InputStream in = BaseUtil.getAppContext().getAssets().open(file)) {
                items = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.getJSONObject(i);
                String words = o.getString("words");
                // An item matches when its position agrees, it has four characters, and masking
                // that position gives exactly the shown text. For blank 1 that is words[0], then
                // '_', then words[2..3].
                if (o.getInt("position") == blank + 1 && words.length() == 4
                        && (words.substring(0, blank) + "_" + words.substring(blank + 1)).equals(shown)) {
                    return String.valueOf(words.charAt(blank));
                }
            }
        }
        // With no match in any file, the test fails and names the shown question.
        throw new AssertionError("question not in compete assets: " + shown);
    }
}
