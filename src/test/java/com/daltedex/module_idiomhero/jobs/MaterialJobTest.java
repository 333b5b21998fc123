package com.daltedex.module_idiomhero.jobs;

import static com.daltedex.module_idiomhero.GameTestSupport.advance;
import static com.daltedex.module_idiomhero.GameTestSupport.settle;
import static com.daltedex.module_idiomhero.GameTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.lamech.push.upload.ConfigUpload;
import com.daltedex.module_idiomhero.GameTestSupport.ServerRule;
import com.daltedex.module_idiomhero.common.IdiomConstants;
import com.daltedex.module_idiomhero.crosswords.material.MaterialManager;
import com.daltedex.module_idiomhero.crosswords.pet.datasource.PetBean;
import com.daltedex.module_idiomhero.crosswords.pet.PetManager;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Job 22 (hero and pet materials: install from assets, update from the server) and Job 24 (push switch). */
@RunWith(RobolectricTestRunner.class)
public class MaterialJobTest {

    @Rule
    public final ServerRule mServer = new ServerRule();



    @Test
    public void appStartInstallsHeroAndPetMaterialsThatManagersRead() {
        File dir = new File(IdiomConstants.EXTERNAL_FILES_DIR);
        assertEquals(RuntimeEnvironment.getApplication().getExternalFilesDir(null).getAbsolutePath(), dir.getAbsolutePath());
        assertTrue(new File(dir, "hero/lottie_json_data.json").isFile());
        assertTrue(new File(dir, "hero/lottie_version.json").isFile());
        assertTrue(new File(dir, "hero/herolevel1/data.json").isFile());
        assertTrue(new File(dir, "hero/herolevel5/data.json").isFile());
        assertFalse(new File(dir, "hero/lottie.zip").exists());
        assertTrue(new File(dir, "pet/lottie_json_data_v2.json").isFile());
        assertTrue(new File(dir, "pet/feizhu/data.json").isFile());
        assertTrue(new File(dir, "pet/qipilang/data.json").isFile());
        assertFalse(new File(dir, "pet/lottie.zip").exists());

        TitleManager titles = TitleManager.getInstance();
        assertEquals(5, titles.getTitleList().size());
        assertEquals("初出茅庐", titles.getTitleList().get(0).getNick_name());
        assertTrue(titles.isUpgradeLevel(10));
        assertFalse(titles.isUpgradeLevel(11));
        List<Integer> petIds = new ArrayList<>();
        for (PetBean pet : PetManager.getInstance().getPets()) {
            petIds.add(pet.getPet_id());
        }
        assertEquals(List.of(1001, 1002, 1003), petIds.subList(0, 3));
    }

    @Test
    public void heroUpdateInstallsOnlyANewerServerVersion() throws Exception {
        File dir = new File(IdiomConstants.EXTERNAL_FILES_DIR);
        List<String> events = new CopyOnWriteArrayList<>();

        // Signed out (no session): nothing is asked.
        SharedPreferences session = RuntimeEnvironment.getApplication().getSharedPreferences("dialer_base_pref_essential", Context.MODE_PRIVATE);
        String cookie = session.getString("seattle_tp_cookie", "");
        session.edit().remove("seattle_tp_cookie").commit();
        MaterialManager.getInstance().downloadHeroLottie(recorder(events));
        assertEquals(List.of("downloadFailed"), events);

        session.edit().putString("seattle_tp_cookie", cookie).commit();
        // Installed version 1 = the server's: nothing to fetch.
        events.clear();
        MaterialManager.getInstance().downloadHeroLottie(recorder(events));
        assertTrue(waitFor(() -> !events.isEmpty()));
        assertEquals(List.of("unzipSuccess"), events);
        assertFalse(new File(dir, "hero/placeholder").exists());

        // An older install (version 0): the server's version 1 is downloaded, unpacked and recorded.
        Files.write(new File(dir, "hero/lottie_version.json").toPath(), "{\"version_code\":0}".getBytes(StandardCharsets.UTF_8));
        events.clear();
        MaterialManager.getInstance().downloadHeroLottie(recorder(events));
        assertTrue(waitFor(() -> events.contains("unzipSuccess")));
        assertEquals(List.of("downloadSuccess", "unzipSuccess"), events);
        assertTrue(new File(dir, "hero/placeholder/data.json").isFile());
        assertTrue(read(new File(dir, "hero/lottie_json_data.json")).contains("hero/placeholder"));
        assertTrue(read(new File(dir, "hero/lottie_version.json")).replace(" ", "").contains("\"version_code\":1"));
    }

    /** The start syncs the push switch to its server; turnOff and turnOn reach it after the 3-second throttle. */
    @Test
    public void pushSwitchReachesItsServer() throws Exception {
        settle(100);
        assertTrue(ConfigUpload.isOpen());
        assertEquals(1, lamechPref("GLOBAL_LAMECH_CONFIG_SERVER"));

        ConfigUpload.turnOff();
        assertFalse(ConfigUpload.isOpen());
        advance(3100);
        assertEquals(0, lamechPref("GLOBAL_LAMECH_CONFIG_CLIENT"));
        assertEquals(0, lamechPref("GLOBAL_LAMECH_CONFIG_SERVER"));

        ConfigUpload.turnOn();
        assertTrue(ConfigUpload.isOpen());
        advance(3100);
        assertEquals(1, lamechPref("GLOBAL_LAMECH_CONFIG_SERVER"));
    }

    private static int lamechPref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("lamech_pref", Context.MODE_PRIVATE)
                .getInt(key, -1);
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static MaterialManager.IDownloadCallback recorder(List<String> events) {
        return new MaterialManager.IDownloadCallback() {
            @Override
            public void onDownloadSuccess() {
                events.add("downloadSuccess");
            }

            @Override
            public void onDownloadFailed() {
                events.add("downloadFailed");
            }

            @Override
            public void onUnzipSuccess() {
                events.add("unzipSuccess");
            }

            @Override
            public void onUnzipFailed() {
                events.add("unzipFailed");
            }
        };
    }
}
