/*
 * Checks under Robolectric that, with default settings, the full-screen ad flag comes up on every
 * third play: before each of six plays it records 'A' if an ad is due or '-' if not, then counts
 * the play.
 */
package com.daltedex.module_idiomhero.manager;

import static org.junit.Assert.assertEquals;

import com.daltedex.module_idiomhero.common.IdiomHeroEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayCountAssistTest {

    @Test
    public void fullScreenAdComesBeforeEveryThirdPlayByDefault() {
        IdiomHeroEntry.init(null);
        PlayCountAssist assist = PlayCountAssist.getInstance();
        StringBuilder seen = new StringBuilder();
        for (int play = 1; play <= 6; play++) {
            seen.append(assist.shouldShowFullScreenAd() ? 'A' : '-');
            assist.recordPlayCount();
        }
        // The check runs before each play is recorded, so 'A' at plays 3 and 6 means an ad is due
        // once two and then five plays have been recorded.
        assertEquals("--A--A", seen.toString());
    }
}
