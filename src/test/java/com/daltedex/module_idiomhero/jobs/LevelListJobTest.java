/*
 * Opens the level list from home's select button and checks which levels it lets the player start.
 * With two levels finished, levels 1 to 3 are open and 4 onward are locked. Clicking an open level
 * spends one HP on the server and starts GamePlayActivity with that level number. A locked level
 * only shows a toast. At zero HP even an open level offers the refill dialog, and the refill does
 * not start the level. levelItem finds the row showing a number by searching the list for a
 * matching label, then climbing to the nearest ancestor that handles clicks.
 */
package com.daltedex.module_idiomhero.jobs;

import static com.daltedex.module_idiomhero.GameTestSupport.awaitStart;
import static com.daltedex.module_idiomhero.GameTestSupport.serverInt;
import static com.daltedex.module_idiomhero.GameTestSupport.serverResult;
import static com.daltedex.module_idiomhero.GameTestSupport.tap;
import static com.daltedex.module_idiomhero.GameTestSupport.settle;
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
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.GameTestSupport.ServerRule;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.activity.GamePlayActivity;
import com.daltedex.module_idiomhero.crosswords.activity.HomeActivity;
import com.daltedex.module_idiomhero.crosswords.activity.LevelListActivity;
import com.daltedex.module_idiomhero.crosswords.dialog.AddHpDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The level list opened from home; unlocked levels spend HP and start, locked ones do not. */
@RunWith(RobolectricTestRunner.class)
public class LevelListJobTest {

    @Rule
    public final ServerRule mServer = new ServerRule();



    @Test
    public void unlockedLevelSpendsHpAndStartsThatLevel() throws Exception {
        // Two finished levels make level 3 the next one to play.
        PrefUtil.setKey("KEY_FINISHED_LEVEL", 2);
        LevelListActivity list = openLevelList();

        // Levels 1-3 are open (two passed + the next one); 4 on are locked; 10 is a promotion level.
        assertEquals(View.GONE, levelItem(list, 3).findViewById(R.id.img_lock).getVisibility());
        assertEquals(View.VISIBLE, levelItem(list, 4).findViewById(R.id.img_lock).getVisibility());
        assertEquals(View.VISIBLE, levelItem(list, 10).findViewById(R.id.img_prom).getVisibility());

        // An open level spends one HP (10 to 9) and starts with its own number in EXTRA_LEVEL.
        levelItem(list, 3).performClick();
        Intent[] started = new Intent[1];
        assertTrue(waitForTimed(() -> (started[0] = shadowOf(list).getNextStartedActivity()) != null));
        assertEquals(GamePlayActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(3, started[0].getIntExtra("EXTRA_LEVEL", 0));
        assertEquals(9, serverInt(mServer.get(), "idiom_master/hp/query", "cur_hp"));
    }

    @Test
    public void lockedLevelOnlyToastsAndZeroHpOffersRefillWithoutStarting() throws Exception {
        LevelListActivity list = openLevelList();

        levelItem(list, 5).performClick();
        assertEquals(" 普通关卡, 完成上一关即可解锁!", ShadowToast.getTextOfLatestToast());
        // A locked level starts nothing and spends nothing; HP stays at 10.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(10, serverInt(mServer.get(), "idiom_master/hp/query", "cur_hp"));

        // Ten uses take server HP to 0, so even open level 1 now asks for a refill.
        for (int i = 0; i < 10; i++) {
            serverResult(mServer.get(), "GET", "idiom_master/hp/use");
        }
        levelItem(list, 1).performClick();
        assertTrue(waitForTimed(() -> ShadowDialog.getLatestDialog() instanceof AddHpDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.get_hp_btn).performClick();
        // The refill reaches the server some time after the click, so HP is polled until it is
        // back at 10.
        assertTrue(waitForTimed(() -> serverInt(mServer.get(), "idiom_master/hp/query", "cur_hp") == 10));
        assertFalse(dialog.isShowing());
        // The refill does not start the level: the player taps again.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /**
     * Home settles before the tap; the list then fills some time later, so the helper waits for
     * the label "1".
     */
    private LevelListActivity openLevelList() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(500);
        tap(home.findViewById(R.id.select_guanka_btn));
        LevelListActivity list = awaitStart(home);
        assertTrue(waitForTimed(() -> findLabel(list.findViewById(R.id.rv_level_list), "1") != null));
        return list;
    }

    /** The list item showing the given level number. */
    private static View levelItem(Activity list, int level) {
        // Labels match by exact text, so level 1 never matches the label of level 10.
        View label = findLabel(list.findViewById(R.id.rv_level_list), String.valueOf(level));
        assertNotNull("level " + level + " not shown", label);
        View item = label;
        // The label itself has no click listener; the loop climbs to the first ancestor that has
        // one, the row.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        return item;
    }

    private static View findLabel(View view, String text) {
        // Depth-first search: a view matches only when both the id and the exact text agree, and
        // the first match in child order wins.
        if (view.getId() == R.id.tv_level_index && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findLabel(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
