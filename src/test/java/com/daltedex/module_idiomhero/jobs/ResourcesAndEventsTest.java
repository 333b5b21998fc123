package com.daltedex.module_idiomhero.jobs;

import static com.daltedex.module_idiomhero.GameTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.activity.HomeActivity;
import com.daltedex.module_idiomhero.crosswords.livedata.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every layout inflates in the game's theme; LiveEventBus delivers only while the observing activity lives. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesAndEventsTest {

    @Test
    public void everyLayoutInflatesInTheGameTheme() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(300);
        LayoutInflater inflater = LayoutInflater.from(home);
        List<String> failed = new ArrayList<>();
        Field[] layouts = R.layout.class.getFields();
        for (Field field : layouts) {
            int id = field.getInt(null);
            FrameLayout parent = new FrameLayout(home);
            try {
                inflater.inflate(id, parent, isMerge(home, id));
            } catch (RuntimeException e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(field.getName() + " (" + cause + ")");
            }
        }
        assertTrue(layouts.length > 0);
        assertEquals("layouts that do not inflate", new ArrayList<String>(), failed);
    }

    @Test
    public void liveEventReachesObserverUntilItsActivityIsDestroyed() throws Exception {
        LiveEventBus.Observable<Integer> channel = LiveEventBus.get().with("t6_probe", Integer.class);
        channel.post(0);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        List<Integer> received = new ArrayList<>();
        channel.observe(controller.get(), received::add);

        channel.post(1);
        settle(100);
        assertEquals(List.of(1), received);

        controller.pause().stop().destroy();
        channel.post(2);
        settle(100);
        assertEquals(List.of(1), received);
    }

    private static boolean isMerge(HomeActivity context, int layout) throws Exception {
        try (XmlResourceParser parser = context.getResources().getLayout(layout)) {
            int type;
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                // skip to the root element
            }
            return type == XmlPullParser.START_TAG && "merge".equals(parser.getName());
        }
    }
}
