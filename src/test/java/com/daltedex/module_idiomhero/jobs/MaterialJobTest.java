/*
 * Tests of the hero and pet animation materials, which app start unpacks from assets into the
 * external files directory, and of the push switch kept by ConfigUpload. The first test only reads
 * storage and the managers built from it (TitleManager for titles, PetManager for pets), so the
 * files it checks are those the application's start left there. The second removes one installed
 * hero folder, lets home fetch the server's newer materials, restarts the application and home,
 * and checks that title, hero and pet shop then come from the update. The push test reads client
 * and server state from the "lamech_pref" shared preferences through lamechPref.
 */
package com.daltedex.module_idiomhero.jobs;

import static com.daltedex.module_idiomhero.GameTestSupport.advance;
import static com.daltedex.module_idiomhero.GameTestSupport.serverResult;
import static com.daltedex.module_idiomhero.GameTestSupport.settle;
import static com.daltedex.module_idiomhero.GameTestSupport.tap;
import static com.daltedex.module_idiomhero.GameTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.android.http.DaltedexHttp;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.lamech.push.upload.ConfigUpload;
import com.daltedex.module_idiomhero.GameTestSupport.ServerRule;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.common.IdiomConstants;
import com.daltedex.module_idiomhero.crosswords.activity.HomeActivity;
import com.daltedex.module_idiomhero.crosswords.coin.CoinManager;
import com.daltedex.module_idiomhero.crosswords.dialog.PetlllustrationDialog;
import com.daltedex.module_idiomhero.crosswords.pet.datasource.PetBean;
import com.daltedex.module_idiomhero.crosswords.pet.PetManager;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;
import com.daltedex.module_idiomhero.utils.FileUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Hero and pet materials (install from assets, update from the server) and the push switch. */
@RunWith(RobolectricTestRunner.class)
public class MaterialJobTest {

    /**
     * JUnit applies the rule around every test; the app is pointed at its server, and
     * mServer.get() is used to read back what the server stored.
     */
    @Rule
    public final ServerRule mServer = new ServerRule();



    /**
     * No activity is built here, so everything checked was produced by the application's start
     * before the test body ran.
     */
    @Test
    public void appStartInstallsHeroAndPetMaterialsThatManagersRead() {
        File dir = new File(IdiomConstants.EXTERNAL_FILES_DIR);
        // The constant must match the app's getExternalFilesDir(null), or the managers would read
        // from a different place than the installer wrote.
        assertEquals(RuntimeEnvironment.getApplication().getExternalFilesDir(null).getAbsolutePath(), dir.getAbsolutePath());
        assertTrue(new File(dir, "hero/lottie_json_data.json").isFile());
        assertTrue(new File(dir, "hero/lottie_version.json").isFile());
        assertTrue(new File(dir, "hero/herolevel1/data.json").isFile());
        assertTrue(new File(dir, "hero/herolevel5/data.json").isFile());
        // The unpacked zips are not kept; only their extracted files remain.
        assertFalse(new File(dir, "hero/lottie.zip").exists());
        assertTrue(new File(dir, "pet/lottie_json_data_v2.json").isFile());
        assertTrue(new File(dir, "pet/feizhu/data.json").isFile());
        assertTrue(new File(dir, "pet/qipilang/data.json").isFile());
        assertFalse(new File(dir, "pet/lottie.zip").exists());

        TitleManager titles = TitleManager.getInstance();
        // Five titles, the first of them 初出茅庐; 10 is an upgrade threshold and 11 is not.
        assertEquals(5, titles.getTitleList().size());
        assertEquals("初出茅庐", titles.getTitleList().get(0).getNick_name());
        assertTrue(titles.isUpgradeLevel(10));
        assertFalse(titles.isUpgradeLevel(11));
        List<Integer> petIds = new ArrayList<>();
        for (PetBean pet : PetManager.getInstance().getPets()) {
            petIds.add(pet.getPet_id());
        }
        // Only the first three pet ids are checked, and in the order PetManager returns them.
        assertEquals(List.of(1001, 1002, 1003), petIds.subList(0, 3));
    }

    /** The server's update (its version above the assets') installed by Go is what the next start shows. */
    @Test
    public void serverMaterialUpdateShowsTitleHeroAndPetShopAfterANewStart() throws Exception {
        File dir = new File(IdiomConstants.EXTERNAL_FILES_DIR);
        // The hero animation the start installed is gone: only the update's zip can bring it back.
        FileUtil.deleteDir(new File(dir, "hero/herolevel1"));
        // Tapping gotoAck on home is what fetches and installs the server's materials.
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        tap(first.get().findViewById(R.id.gotoAck));
        // Installed: the server's version 2, one above the assets' 1.
        assertTrue(waitFor(() -> read(new File(dir, "hero/lottie_version.json")).contains("\"version_code\":2")
                && read(new File(dir, "pet/lottie_version.json")).contains("\"version_code\":2")));
        // The first home is fully destroyed before the application is created again.
        first.pause().stop().destroy();

        // A new start: the application starts again; it points the app at the setting's address, so back to this server.
        RuntimeEnvironment.getApplication().onCreate();
        DaltedexHttp.setBaseUrl("http://127.0.0.1:" + mServer.get().port() + "/");
        // 100 coins are earned so that the 10-coin pet can be bought later; the wait lasts until
        // the local balance shows them.
        CoinManager.getInst().addCoin(100).subscribe();
        assertTrue(waitFor(() -> PrefUtil.getKeyLong(CoinManager.COIN_CURRENT_NUM, 0) == 100));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The hero comes from the update's files in storage, not from the assets' fallback (which has a name).
        assertNull(((LottieAnimationView) home.findViewById(R.id.hero)).getAnimationName());
        assertTrue(new File(dir, "hero/herolevel1/data.json").isFile());
        // Advanced so home has loaded its title and level count before they are read.
        advance(1000);
        assertEquals("初出茅庐", ((TextView) home.findViewById(R.id.leveltitle)).getText().toString());
        // With no finished levels and the first threshold at 10, 10 levels are left; the count is
        // padded with a space on each side.
        assertEquals(" 10 ", ((TextView) home.findViewById(R.id.leveup_tips)).getText().toString());

        tap(home.findViewById(R.id.pets_entry));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof PetlllustrationDialog));
        Dialog pets = ShadowDialog.getLatestDialog();
        assertEquals("10 元宝购买", ((TextView) pets.findViewById(R.id.gain_pet)).getText().toString());
        // Buying goes through the updated shop and ends with the server listing pet 1001.
        pets.findViewById(R.id.gain_pet_icon).performClick();
        assertTrue(waitFor(() -> "恭喜解锁一只神宠".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("[1001]", serverResult(mServer.get(), "GET", "idiom_master/pet?_token=").get("p_id_list").toString());
    }

    /** The start syncs the push switch to its server; turnOff and turnOn reach it after the 3-second throttle. */
    @Test
    public void pushSwitchReachesItsServer() throws Exception {
        settle(100);
        // After start the switch is open and the server side is stored as 1.
        assertTrue(ConfigUpload.isOpen());
        assertEquals(1, lamechPref("GLOBAL_LAMECH_CONFIG_SERVER"));

        ConfigUpload.turnOff();
        // turnOff changes the local state at once; the server is only told after the throttle.
        assertFalse(ConfigUpload.isOpen());
        // 3100 ms passes the 3-second throttle by 100 ms, so the sync has run when the prefs are
        // read.
        advance(3100);
        // Both the client and the server flags are then 0.
        assertEquals(0, lamechPref("GLOBAL_LAMECH_CONFIG_CLIENT"));
        assertEquals(0, lamechPref("GLOBAL_LAMECH_CONFIG_SERVER"));

        ConfigUpload.turnOn();
        assertTrue(ConfigUpload.isOpen());
        advance(3100);
        assertEquals(1, lamechPref("GLOBAL_LAMECH_CONFIG_SERVER"));
    }

    /**
     * Reads an int from "lamech_pref"; -1 means the key was never written.
     */
    private static int lamechPref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("lamech_pref", Context.MODE_PRIVATE)
                .getInt(key, -1);
    }

    /**
     * Reads the whole file as UTF-8; an IOException becomes an AssertionError so read can be
     * called inside the waitFor lambdas.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
