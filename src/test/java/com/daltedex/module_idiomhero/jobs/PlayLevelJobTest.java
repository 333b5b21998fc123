/*
 * Drives crossword levels end to end under Robolectric. It parses level assets into a board,
 * checks every shipped level's pool against its file, and plays level 1 by tapping pool pieces
 * until the done screen starts. startLevel must run first because it closes the target dialog;
 * blanks must be taken before any tap, since filled cells later turn fixed. Results are read back
 * from the done screen's intent, PrefUtil keys, the AppDatabase level-star table and the rule's
 * server through serverInt.
 */
package com.daltedex.module_idiomhero.jobs;

import static com.daltedex.module_idiomhero.GameTestSupport.awaitStart;
import static com.daltedex.module_idiomhero.GameTestSupport.offMainThread;
import static com.daltedex.module_idiomhero.GameTestSupport.serverInt;
import static com.daltedex.module_idiomhero.GameTestSupport.settle;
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
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.GameTestSupport.ServerRule;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.GamePlayManager;
import com.daltedex.module_idiomhero.crosswords.activity.GameDoneActivity;
import com.daltedex.module_idiomhero.crosswords.activity.GamePlayActivity;
import com.daltedex.module_idiomhero.crosswords.activity.HomeActivity;
import com.daltedex.module_idiomhero.crosswords.data.LevelConfig;
import com.daltedex.module_idiomhero.crosswords.data.LevelDataBean;
import com.daltedex.module_idiomhero.crosswords.data.PassLimit;
import com.daltedex.module_idiomhero.crosswords.data.WordPiece;
import com.daltedex.module_idiomhero.crosswords.db.AppDatabase;
import com.daltedex.module_idiomhero.crosswords.db.LevelStartEntity;
import com.daltedex.module_idiomhero.crosswords.layout.WordMapGridLayout;
import com.daltedex.module_idiomhero.crosswords.view.WordBlockView;
import com.daltedex.module_idiomhero.utils.FileUtil;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Playing a crossword level, the hint prop, and the level-done screen; plus the level data. */
@RunWith(RobolectricTestRunner.class)
public class PlayLevelJobTest {

    /**
     * Each test talks to the server held by this rule; serverInt reads counters such as the ingot
     * count and current hp back from it by path and key.
     */
    @Rule
    public final ServerRule mServer = new ServerRule();



    @Test
    public void levelOneAssetParsesIntoBoard() {
        // Reads level 1 straight from assets, so the check covers both the shipped file and
        // LevelConfig's parsing without starting any activity.
        String json = FileUtil.readAssetsFile("newlevels/level_1.json", RuntimeEnvironment.getApplication());
        LevelConfig config = new LevelConfig(new Gson().fromJson(json, LevelDataBean.class));

        assertEquals(1, config.getLevelId());
        assertEquals(7, config.getScale());
        assertEquals(Arrays.asList("烟消云散", "云淡风轻", "风起云涌"), config.getIdiomList());
        WordPiece[][] map = config.getWordPieceMap();
        // y is flipped: posy 5 -> row 1. Blanks are word indices 1, 4, 7.
        assertEquals("烟", map[2][1].getWord());
        assertTrue(map[2][1].isFixed());
        assertEquals("消", map[2][2].getWord());
        // A blank still carries its answer word from the file; only isFixed tells it apart from a
        // given cell.
        assertFalse(map[2][2].isFixed());
        assertEquals("淡", map[3][3].getWord());
        assertFalse(map[3][3].isFixed());
        assertEquals("起", map[4][4].getWord());
        assertFalse(map[4][4].isFixed());
        // The last character of the third idiom is given, not blank, so it stays fixed.
        assertEquals("涌", map[4][6].getWord());
        assertTrue(map[4][6].isFixed());
        // Cells that no idiom crosses stay null rather than holding an empty piece.
        assertNull(map[0][0]);
    }

    @Test
    public void everyShippedLevelLoadsWithItsBlanksInThePool() throws Exception {
        // The manager on a plain host: starting the game screen itself costs seconds per run.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Levels 1 to 100 are expected as newlevels/level_N.json; a false from initData fails the
        // test with that level number in the message.
        for (int level = 1; level <= 100; level++) {
            // A new manager for each level, so no pool state is carried from one level into the
            // next.
            GamePlayManager manager = new GamePlayManager(host);
            assertTrue("level " + level, manager.initData(level));
            // initAnswerGrid fills this detached GridView's adapter; the pieces are read from the
            // adapter, not from child views, because the grid is never laid out.
            GridView poolView = new GridView(host);
            manager.initAnswerGrid(poolView);
            List<String> pieces = new ArrayList<>();
            for (int i = 0; i < poolView.getAdapter().getCount(); i++) {
                pieces.add(((WordPiece) poolView.getAdapter().getItem(i)).getWord());
            }
            // The blanks as the level file marks them: the words at its answer indices.
            String json = FileUtil.readAssetsFile("newlevels/level_" + level + ".json", host);
            LevelDataBean.ConfBean conf = new Gson().fromJson(json, LevelDataBean.class).getData().getConf();
            List<String> answers = new ArrayList<>();
            // Each answer entry indexes into the conf word list; for level 1, indices 1, 4 and 7
            // give 消, 淡 and 起.
            for (int index : conf.getAnswer()) {
                answers.add(conf.getWord().get(index));
            }
            // Both sides are sorted because the pool may order pieces differently from the file;
            // duplicates are kept, so a repeated blank word must appear twice in the pool.
            Collections.sort(answers);
            Collections.sort(pieces);
            // An empty answer list would make the equality pass trivially, hence this separate
            // check.
            assertFalse("level " + level, answers.isEmpty());
            assertEquals("level " + level, answers, pieces);
        }
    }

    @Test
    public void playingLevelOneOpensDoneScreen() throws Exception {
        GamePlayActivity play = startLevel(1);
        // sortedPool orders the pieces by a fixed list, so the check does not depend on the pool's
        // layout order.
        assertEquals(Arrays.asList("消", "淡", "起"), sortedPool(play));

        GameDoneActivity done = solveLevelOne(play);

        // The done screen learns the outcome only through these extras; no other state is passed
        // in.
        Intent intent = done.getIntent();
        assertEquals(1, intent.getIntExtra(GameDoneActivity.DONE_LEVEL, 0));
        assertEquals(Arrays.asList("烟消云散", "云淡风轻", "风起云涌"),
                intent.getStringArrayListExtra(GameDoneActivity.IDIOM_LIST));
        // A straight three-tap solve passes; doneHomeOpensHomeAndFailedLevelNextRestartsIt builds
        // a failing PassLimit by hand for the opposite case.
        PassLimit limit = intent.getParcelableExtra(GameDoneActivity.EXTRA_PASS_LIMIT);
        assertTrue(limit.isPassed());
        // Solving records 1 as the finished level and turns the guide message off.
        assertEquals(1, PrefUtil.getKeyInt("KEY_FINISHED_LEVEL", 0));
        assertFalse(PrefUtil.getKeyBoolean("KEY_SHOW_GUIDE_MSG", true));
    }

    @Test
    public void wrongPieceIsMarkedAndCanBeTakenBack() throws Exception {
        GamePlayActivity play = startLevel(1);
        // Collected before any tap, since confirmed cells become fixed and blanks() would then
        // miss them.
        List<WordBlockView> blanks = blanks(play);
        tapPool(play, "淡"); // into 消's cell: the column 烟?云散 is complete but wrong
        settle(100);
        List<WordBlockView> filled = filled(blanks);
        assertEquals(1, filled.size());
        assertEquals("淡", filled.get(0).getCurrentWord());
        // A piece that completes an idiom wrongly stays in its cell, but isCorrect reports false.
        assertFalse(filled.get(0).isCorrect());

        filled.get(0).performClick(); // takes the piece back to the pool
        settle(100);
        assertTrue(filled(blanks).isEmpty());
        // The wrong fill counts for nothing: the finished level stays 0.
        assertEquals(0, PrefUtil.getKeyInt("KEY_FINISHED_LEVEL", 0));

        // After the take-back the pool again holds 消, 淡 and 起, so the normal solve still reaches
        // the done screen.
        GameDoneActivity done = solveLevelOne(play);
        assertEquals(1, done.getIntent().getIntExtra(GameDoneActivity.DONE_LEVEL, 0));
    }

    @Test
    public void hintFillsCellThenRewardVideoGrantsTwo() throws Exception {
        GamePlayActivity play = startLevel(2);
        List<WordBlockView> blanks = blanks(play);
        // Level 2 has six blanks, so one hint leaves five open and the fill count below stays
        // meaningful.
        assertEquals(6, blanks.size());
        TextView count = play.findViewById(R.id.hint_count);
        // The counter starts at one hint.
        assertEquals("1", count.getText().toString());

        // The first tap spends that hint by filling one blank with its correct word.
        play.findViewById(R.id.hint_prop).performClick();
        settle(300);
        List<WordBlockView> filled = filled(blanks);
        assertEquals(1, filled.size());
        assertTrue(filled.get(0).isCorrect());
        // With no hints left, the label shows + and the stored HINT_PROP_COUNT drops to 0, so the
        // next tap takes the reward path instead of filling.
        assertEquals("+", count.getText().toString());
        assertEquals(0, PrefUtil.getKeyInt("HINT_PROP_COUNT", -1));

        assertTrue(waitForTimed(() -> play.findViewById(R.id.hint_prop).isEnabled())); // locked 800 ms after a tap
        // With zero hints this tap goes to the reward video; the grant lands after the click
        // returns, hence waitFor.
        play.findViewById(R.id.hint_prop).performClick();
        assertTrue(waitFor(() -> "2".equals(count.getText().toString())));
        // Settling and checking again shows the count holds at 2, so the reward did not also spend
        // a hint; still only one blank is filled.
        settle(500);
        assertEquals("2", count.getText().toString());
        assertEquals(2, PrefUtil.getKeyInt("HINT_PROP_COUNT", -1));
        assertEquals(1, filled(blanks).size());
    }

    @Test
    public void doneScreenStoresStarsPaysCoinsAndNextSpendsHp() throws Exception {
        GameDoneActivity done = solveLevelOne(startLevel(1));
        TextView coinText = done.findViewById(R.id.normal_icon_text);
        // The coin label and the server's ingot count both update after the screen starts, so the
        // test waits until both are set.
        assertTrue(waitForTimed(() -> coinText.getText().length() > 0 && serverInt(mServer.get(), "idiom_master/ingot", "cnt") > 0));
        int coins = Integer.parseInt(coinText.getText().toString());
        // Any of these payout amounts is accepted; whichever is shown must then match the server
        // exactly.
        assertTrue(Arrays.asList(5, 7, 9, 10, 15).contains(coins));
        assertEquals(coins, serverInt(mServer.get(), "idiom_master/ingot", "cnt"));
        TextView tickets = done.findViewById(R.id.ticket_count);
        // The ticket label on the done screen settles at 10.
        assertTrue(waitFor(() -> "10".equals(tickets.getText().toString())));

        // The DAO is called through offMainThread rather than on the test thread; the three-tap
        // solve stores 3 stars for level 1.
        LevelStartEntity stars = offMainThread(() -> AppDatabase.getInstance().levelStarDao().findByLevelIndex(1));
        assertNotNull(stars);
        assertEquals(3, stars.getStar_count());

        // Next starts level 2; the server's current hp then reads 9.
        done.findViewById(R.id.next).performClick();
        GamePlayActivity next = awaitStart(done);
        settle(300);
        assertEquals(2, next.getIntent().getIntExtra(GamePlayActivity.EXTRA_LEVEL, 0));
        assertEquals(9, serverInt(mServer.get(), "idiom_master/hp/query", "cur_hp"));
        assertFalse(PrefUtil.getKeyBoolean("KEY_FIRST_DONE", true));
    }

    @Test
    public void doneHomeOpensHomeAndFailedLevelNextRestartsIt() throws Exception {
        // The done screen is fed a hand-built result for level 11 instead of playing that level.
        PassLimit failed = new PassLimit(11, 4);
        failed.payOff(10 * 60 * 1000L); // too slow and no combo: no star
        // The idiom list is empty because this test never reads the idioms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDoneActivity.class)
                .putExtra(GameDoneActivity.DONE_LEVEL, 11)
                .putStringArrayListExtra(GameDoneActivity.IDIOM_LIST, new ArrayList<>())
                .putExtra(GameDoneActivity.EXTRA_PASS_LIMIT, failed);
        GameDoneActivity done = Robolectric.buildActivity(GameDoneActivity.class, intent).setup().get();
        TextView tickets = done.findViewById(R.id.ticket_count);
        assertTrue(waitFor(() -> "10".equals(tickets.getText().toString())));

        done.findViewById(R.id.home).performClick();
        // Home leaves as an implicit VIEW intent; resolving it through the package manager shows
        // the manifest routes it to HomeActivity.
        Intent home = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, home.getAction());
        assertEquals(Uri.parse("matrix://www.idiomhero.com/page/home"), home.getData());
        ResolveInfo target = done.getPackageManager().resolveActivity(home, 0);
        assertEquals(HomeActivity.class.getName(), target.activityInfo.name);
        // Leaving through Home clears the KEY_FIRST_UPGRADE flag.
        assertFalse(PrefUtil.getKeyBoolean("KEY_FIRST_UPGRADE", true));

        // Next after a failed result restarts level 11 rather than moving on to 12.
        done.findViewById(R.id.next).performClick();
        GamePlayActivity again = awaitStart(done);
        settle(300);
        assertEquals(11, again.getIntent().getIntExtra(GamePlayActivity.EXTRA_LEVEL, 0));
        // The restart also spends hp, leaving 9 on the server.
        assertEquals(9, serverInt(mServer.get(), "idiom_master/hp/query", "cur_hp"));
        // The extra settle gives the star write time to land; a failed run stores 0 stars for
        // level 11.
        settle(300);
        assertEquals(0, offMainThread(() -> AppDatabase.getInstance().levelStarDao().findByLevelIndex(11)).getStar_count());
    }

    // ---- steps ----

    private GamePlayActivity startLevel(int level) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePlayActivity.class)
                .putExtra(GamePlayActivity.EXTRA_LEVEL, level);
        GamePlayActivity play = Robolectric.buildActivity(GamePlayActivity.class, intent).setup().get();
        // Lets the board build before the dialog is looked up.
        settle(300);
        // The target dialog opens first; its start button closes it and starts the clock.
        Dialog target = ShadowDialog.getLatestDialog();
        // getLatestDialog may return null or a dialog that is already closed; in either case the
        // click is skipped and play goes on unchanged.
        if (target != null && target.isShowing()) {
            target.findViewById(R.id.guanqia_start).performClick();
            settle(100);
        }
        // Fails early if the board never filled with cells.
        assertTrue(((WordMapGridLayout) play.findViewById(R.id.game_land)).getChildCount() > 0);
        return play;
    }

    /** Taps the level-1 pool pieces in board order; the selection moves to the next blank itself. */
    private GameDoneActivity solveLevelOne(GamePlayActivity play) throws Exception {
        // Tapping out of order drops a piece into the wrong cell, as
        // wrongPieceIsMarkedAndCanBeTakenBack shows with 淡.
        for (String ch : new String[]{"消", "淡", "起"}) {
            tapPool(play, ch);
            settle(100);
        }
        // The last correct piece completes the level and starts GameDoneActivity, which awaitStart
        // returns.
        GameDoneActivity done = awaitStart(play);
        settle(300);
        return done;
    }

    private static void tapPool(GamePlayActivity play, String ch) {
        GridView pool = play.findViewById(R.id.answer_grid);
        for (int i = 0; i < pool.getChildCount(); i++) {
            View item = pool.getChildAt(i);
            TextView text = item.findViewById(R.id.text_entity);
            // The visibility check skips cells whose word container is hidden, so the same piece
            // is not tapped twice.
            if (ch.equals(text.getText().toString())
                    && item.findViewById(R.id.word_container).getVisibility() == View.VISIBLE) {
                text.performClick();
                return;
            }
        }
        // Throwing instead of returning makes a missing or already used piece fail the test at the
        // tap itself.
        throw new AssertionError("no free piece " + ch);
    }

    private static List<String> sortedPool(GamePlayActivity play) {
        GridView pool = play.findViewById(R.id.answer_grid);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < pool.getChildCount(); i++) {
            words.add(((TextView) pool.getChildAt(i).findViewById(R.id.text_entity)).getText().toString());
        }
        // The order list fixes the expected sequence, so the assert does not depend on where each
        // piece sits in the grid.
        List<String> order = Arrays.asList("消", "淡", "起");
        // Sorts by position in the order list; a word not in the list gets index -1 and sorts
        // first, which then fails the equality check.
        words.sort((a, b) -> order.indexOf(a) - order.indexOf(b));
        return words;
    }

    /** The board's blank cells (confirmed cells become fixed later, so take them before playing). */
    private static List<WordBlockView> blanks(GamePlayActivity play) {
        ViewGroup board = play.findViewById(R.id.game_land);
        List<WordBlockView> blanks = new ArrayList<>();
        for (int i = 0; i < board.getChildCount(); i++) {
            // Children that are not WordBlockView are skipped; fixed cells hold the given
            // characters and are left out.
            if (board.getChildAt(i) instanceof WordBlockView && !((WordBlockView) board.getChildAt(i)).isFixed()) {
                blanks.add((WordBlockView) board.getChildAt(i));
            }
        }
        return blanks;
    }

    private static List<WordBlockView> filled(List<WordBlockView> cells) {
        List<WordBlockView> filled = new ArrayList<>();
        for (WordBlockView cell : cells) {
            // isFilled is true for any placed piece, right or wrong, so callers check isCorrect
            // separately.
            if (cell.isFilled()) {
                filled.add(cell);
            }
        }
        return filled;
    }
}
