/*
 * Checks that level stars and prize log rows written through AppDatabase's DAOs survive closing
 * the database and rebuilding it through getInstance. It also checks that inserting the same level
 * twice leaves one row holding the later star count. Every DAO call goes through offMainThread,
 * because Room refuses queries on the main thread.
 */
package com.daltedex.module_idiomhero.crosswords.db;

import static com.daltedex.module_idiomhero.GameTestSupport.offMainThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void starsAndPrizeLogSurviveReopening() {
        AppDatabase db = AppDatabase.getInstance();

        LevelStartEntity stars = new LevelStartEntity();
        stars.setLevel_Index(3);
        stars.setStar_count(2);
        offMainThread(() -> db.levelStarDao().insert(stars));
        stars.setStar_count(3);
        // This is the same level index again. The reopened database is expected to hold one row
        // with 3 stars, so this insert must replace the first one.
        offMainThread(() -> db.levelStarDao().insert(stars));

        PrizeLogEntity prize = new PrizeLogEntity();
        prize.setLevel_Index(3);
        prize.setExtra("title");
        offMainThread(() -> db.prizeLogDao().insert(prize));

        db.onDestroy();
        AppDatabase reopened = AppDatabase.getInstance();

        assertEquals(1, offMainThread(() -> reopened.levelStarDao().queryAll()).size());
        assertEquals(3, offMainThread(() -> reopened.levelStarDao().findByLevelIndex(3)).getStar_count());
        assertNull(offMainThread(() -> reopened.levelStarDao().findByLevelIndex(4)));
        assertEquals("title", offMainThread(() -> reopened.prizeLogDao().findByIndex(3)).getExtra());

        assertEquals(1, (int) offMainThread(() -> reopened.prizeLogDao().delete(prize)));
        assertNull(offMainThread(() -> reopened.prizeLogDao().findByIndex(3)));
    }
}
