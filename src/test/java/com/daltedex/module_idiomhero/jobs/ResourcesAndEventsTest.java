/*
 * Robolectric tests for resource and event-bus behaviour. Layout inflation and outline colour are
 * checked through reflection on R.layout and on a private field of GradientTextView. The screen
 * geometry checks share assertWhole, which assertPoolAboveHint also uses for the last answer
 * piece. The event test first posts before any observer exists, then ties an observer to a
 * HomeActivity lifecycle and drives that activity through pause, stop and destroy.
 */
package com.daltedex.module_idiomhero.jobs;

import static com.daltedex.module_idiomhero.GameTestSupport.settle;
import static com.daltedex.module_idiomhero.GameTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.daltedex.module_idiomhero.GameTestSupport.ServerRule;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.activity.GamePlayActivity;
import com.daltedex.module_idiomhero.crosswords.activity.GuessIdiomActivity;
import com.daltedex.module_idiomhero.crosswords.activity.HomeActivity;
import com.daltedex.module_idiomhero.crosswords.livedata.LiveEventBus;
import com.daltedex.module_idiomhero.crosswords.view.GradientTextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout inflates in the game's theme and the screens keep their controls whole at the
 * default screen size; LiveEventBus delivers only while the observing activity lives.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesAndEventsTest {

    @Rule
    public final ServerRule mServer = new ServerRule();

    @Test
    public void everyLayoutInflatesInTheGameTheme() throws Exception {
        // The inflater is taken from a live HomeActivity, so each layout resolves its attributes
        // against that activity's theme rather than a bare application context.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(300);
        LayoutInflater inflater = LayoutInflater.from(home);
        List<String> failed = new ArrayList<>();
        Field[] layouts = R.layout.class.getFields();
        for (Field field : layouts) {
            // The R.layout fields are static ints, so no instance is passed.
            int id = field.getInt(null);
            FrameLayout parent = new FrameLayout(home);
            try {
                // A layout whose root is merge throws unless it is inflated into a parent with
                // attachToRoot true, so the flag comes from reading the root tag first.
                inflater.inflate(id, parent, isMerge(home, id));
            } catch (RuntimeException e) {
                // Inflation errors arrive wrapped, so the chain is followed to its innermost cause
                // to report the real reason next to the layout name.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(field.getName() + " (" + cause + ")");
            }
        }
        // This keeps the test from passing vacuously if reflection finds no layouts.
        assertTrue(layouts.length > 0);
        // Comparing against an empty list makes a failure print every failing layout at once.
        assertEquals("layouts that do not inflate", new ArrayList<String>(), failed);
    }

    @Test
    public void outlinedTextWithoutGivenColorsDrawsAnOpaqueOutline() throws Exception {
        GradientTextView text = new GradientTextView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.isStroke, "true").build());
        // The outline is a private TextView inside GradientTextView, so it is read by reflection.
        Field outline = GradientTextView.class.getDeclaredField("backGroundText");
        outline.setAccessible(true);
        // Only isStroke is set, so this is the no-colour path, and alpha 0xFF means fully opaque.
        assertEquals(0xFF, Color.alpha(((TextView) outline.get(text)).getCurrentTextColor()));
    }

    @Test
    public void poolsLieWholeAboveTheirButtonsAndPetsShowNoLock() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(500);
        // The parent of pets_entry is the row checked for clipping and for a visible lock icon or
        // locked label.
        ViewGroup pets = (ViewGroup) home.findViewById(R.id.pets_entry).getParent();
        assertWhole(pets);
        for (int i = 0; i < pets.getChildCount(); i++) {
            View child = pets.getChildAt(i);
            // A child fails only if it is shown and is either the lock view or a TextView with
            // that label.
            assertFalse(child.isShown() && (child.getId() == R.id.pet_lock
                    || child instanceof TextView && "未解锁".contentEquals(((TextView) child).getText())));
        }

        Intent guess = new Intent().putExtra("EXTRA_LEVEL", 1).putExtra("GUESS_TODAY_DATE", "2024-01-01");
        assertPoolAboveHint(Robolectric.buildActivity(GuessIdiomActivity.class, guess).setup().get());
        Intent level = new Intent().putExtra(GamePlayActivity.EXTRA_LEVEL, 2);
        assertPoolAboveHint(Robolectric.buildActivity(GamePlayActivity.class, level).setup().get());
    }

    @Test
    public void liveEventReachesObserverUntilItsActivityIsDestroyed() throws Exception {
        LiveEventBus.Observable<Integer> channel = LiveEventBus.get().with("t6_probe", Integer.class);
        // This value is posted before anyone observes, and the later assertion expects only 1, so
        // the earlier post must not be replayed.
        channel.post(0);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        List<Integer> received = new ArrayList<>();
        // The activity is the lifecycle owner, which is what lets its destruction end delivery.
        channel.observe(controller.get(), received::add);

        channel.post(1);
        settle(100);
        assertEquals(List.of(1), received);

        // After destroy, posting 2 must leave the received list at just 1.
        controller.pause().stop().destroy();
        channel.post(2);
        settle(100);
        assertEquals(List.of(1), received);
    }

    /** Every piece of the pool is laid out, and the last one lies whole above the hint button. */
    private static void assertPoolAboveHint(Activity activity) throws InterruptedException {
        GridView pool = activity.findViewById(R.id.answer_grid);
        assertTrue(waitFor(() -> pool.getAdapter() != null && pool.getAdapter().getCount() > 0));
        settle(300);
        // Equal counts mean every adapter item got a child view, not just those that fit.
        assertEquals(pool.getAdapter().getCount(), pool.getChildCount());
        View last = pool.getChildAt(pool.getChildCount() - 1);
        assertWhole(last);
        int[] piece = new int[2];
        int[] hint = new int[2];
        last.getLocationOnScreen(piece);
        activity.findViewById(R.id.hint_prop).getLocationOnScreen(hint);
        // Index 1 is the y coordinate, so the bottom of the last piece must be at or above the
        // hint's top.
        assertTrue(piece[1] + last.getHeight() <= hint[1]);
    }

    private static void assertWhole(View view) {
        Rect shown = new Rect();
        // This returns false if the view is entirely clipped or off screen.
        assertTrue(view.getGlobalVisibleRect(shown));
        // Only height is compared, so vertical clipping fails the check and horizontal clipping
        // does not.
        assertEquals(view.getHeight(), shown.height());
    }

    private static boolean isMerge(HomeActivity context, int layout) throws Exception {
        try (XmlResourceParser parser = context.getResources().getLayout(layout)) {
            int type;
            // Skips the document start and any text before the first element.
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                // skip to the root element
            }
            // A document with no element reaches END_DOCUMENT and yields false.
            return type == XmlPullParser.START_TAG && "merge".equals(parser.getName());
        }
    }
}
