/*
 * Tests of pets and titles on home, run against the server from ServerRule. Coins are earned first
 * through CoinManager so the balance exists on the server and in PrefUtil; pets are then bought in
 * PetlllustrationDialog or straight through ApiService, and home's three slots show owned pets
 * followed by the exchange entry. Titles depend on the stored "KEY_FINISHED_LEVEL" and
 * "CURRENT_TITLE_INDEX": upgradeFromHome drives the 晋级 icon, and the badge, hero animation (read
 * with heroName) and levels-to-go count are checked afterwards. The helpers wait, tap and read
 * texts so each test reads as a sequence of screen actions.
 */
package com.daltedex.module_idiomhero.jobs;

import static com.daltedex.module_idiomhero.GameTestSupport.advance;
import static com.daltedex.module_idiomhero.GameTestSupport.awaitStart;
import static com.daltedex.module_idiomhero.GameTestSupport.serverInt;
import static com.daltedex.module_idiomhero.GameTestSupport.serverResult;
import static com.daltedex.module_idiomhero.GameTestSupport.tap;
import static com.daltedex.module_idiomhero.GameTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.GameTestSupport.ServerRule;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.activity.HomeActivity;
import com.daltedex.module_idiomhero.crosswords.activity.MaterialExchangeActivity;
import com.daltedex.module_idiomhero.crosswords.coin.CoinManager;
import com.daltedex.module_idiomhero.crosswords.dialog.PetlllustrationDialog;
import com.daltedex.module_idiomhero.crosswords.model.MyPetModel;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.view.HeroLevelUpgradeView;

import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Pets (from the installed pet data, bought with server coins) and titles on home. */
@RunWith(RobolectricTestRunner.class)
public class PetAndTitleJobTest {

    /**
     * JUnit applies the rule around every test; serverInt and serverResult read coins and owned
     * pets back from its server.
     */
    @Rule
    public final ServerRule mServer = new ServerRule();



    /** Buying 飞猪 (10 coins) from the pet dialog spends server coins and puts it in home's first slot. */
    @Test
    public void buyingPetSpendsCoinsAndShowsItInHomeSlot() throws Exception {
        // Earned before home is built, so home and the pet dialog see the 100-coin balance.
        earnCoins(100);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        advance(1000);
        LottieAnimationView slot1 = home.findViewById(R.id.lottie_sc_1);
        // With no pet owned, the first slot shows the exchange animation from the bundled assets
        // path.
        assertEquals("lottie/petexchange/data.json", slot1.getAnimationName());

        tap(home.findViewById(R.id.pets_entry));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof PetlllustrationDialog));
        Dialog pets = ShadowDialog.getLatestDialog();
        // 飞猪 is the dialog's first selection, so its price and skill are shown without picking it.
        assertEquals("10 元宝购买", text(pets, R.id.gain_pet));
        assertEquals("额外获得体力值 +1\n\n", text(pets, R.id.petskill));

        pets.findViewById(R.id.gain_pet_icon).performClick();
        assertTrue(waitFor(() -> "恭喜解锁一只神宠".equals(ShadowToast.getTextOfLatestToast())));
        // The owned marker and the balance are awaited together: 100 - 10 = 90.
        assertTrue(waitFor(() -> pets.findViewById(R.id.textHasGet).getVisibility() == View.VISIBLE
                && PrefUtil.getKeyLong(CoinManager.COIN_CURRENT_NUM, 0) == 90));
        assertEquals(View.GONE, pets.findViewById(R.id.gain_pet_icon).getVisibility());
        // The server's balance and owned list agree with the local ones.
        assertEquals(90, serverInt(mServer.get(), "idiom_master/ingot?_token=", "cnt"));
        assertEquals("[1001]", serverResult(mServer.get(), "GET", "idiom_master/pet?_token=").get("p_id_list").toString());

        pets.findViewById(R.id.close).performClick();
        // Closing the dialog refreshes the slots; the first now plays the pet's installed
        // animation from storage.
        assertTrue(waitFor(() -> "pet/feizhu/data.json".equals(slot1.getAnimationName())));
        LottieAnimationView slot2 = home.findViewById(R.id.lottie_sc_2);
        assertEquals("lottie/petexchange/data.json", slot2.getAnimationName());
        // The exchange entry moves to the second slot with tag "11", and the pet's slot carries no
        // tag.
        assertEquals("11", slot2.getTag());
        assertNull(slot1.getTag());

        // The owned pet's slot opens the pet dialog again; only the exchange slot leads on.
        Dialog closed = ShadowDialog.getLatestDialog();
        advance(1000);
        slot1.playAnimation(); // the pet's animation loops for ever on a device
        slot1.performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != closed
                && ShadowDialog.getLatestDialog() instanceof PetlllustrationDialog));
    }

    /** 30 coins do not buy 奇皮狼 (60): refused before the server is asked, nothing owned. */
    @Test
    public void petCostingMoreThanBalanceIsRefused() throws Exception {
        earnCoins(30);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        advance(1000);
        tap(home.findViewById(R.id.pets_entry));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof PetlllustrationDialog));
        Dialog pets = ShadowDialog.getLatestDialog();
        // Selecting 奇皮狼 changes the price to 60, twice the 30-coin balance.
        pets.findViewById(R.id.mQipilangRb).performClick();
        assertEquals("60 元宝购买", text(pets, R.id.gain_pet));

        pets.findViewById(R.id.gain_pet_icon).performClick();
        // The toast comes from the local check; the server values below show nothing was bought.
        assertTrue(waitFor(() -> "您的元宝不足哦！".equals(ShadowToast.getTextOfLatestToast())));
        advance(500);
        // The buy button stays visible, as nothing is owned.
        assertEquals(View.VISIBLE, pets.findViewById(R.id.gain_pet_icon).getVisibility());
        assertEquals(30, serverInt(mServer.get(), "idiom_master/ingot?_token=", "cnt"));
        assertEquals("[]", serverResult(mServer.get(), "GET", "idiom_master/pet?_token=").get("p_id_list").toString());

        pets.findViewById(R.id.close).performClick();
        advance(500);
        // The first slot is still the exchange entry.
        assertEquals("lottie/petexchange/data.json",
                ((LottieAnimationView) home.findViewById(R.id.lottie_sc_1)).getAnimationName());
    }

    /** With two pets owned, home's third slot is the exchange entry: it lists the owned pets. */
    @Test
    public void exchangeSlotOpensMaterialExchangeListingOwnedPets() throws Exception {
        List<MyPetModel> owned = new ArrayList<>();
        for (String pet : new String[]{"1001", "1003"}) {
            // Bought straight through ApiService, without the UI, to set up the owned pets.
            ApiService.getInstance().getPet(pet, new SimpleCallBack<MyPetModel>() {
                @Override
                public void onSuccess(MyPetModel model) {
                    owned.add(model);
                }

                @Override
                public void onError(CooHttpException e) {
                }
            });
            // One purchase at a time, so the server owns them in this order.
            int count = owned.size() + 1;
            assertTrue(waitFor(() -> owned.size() == count));
        }
        // The server lists both pets in the order they were bought.
        assertEquals("[1001,1003]", serverResult(mServer.get(), "GET", "idiom_master/pet?_token=").get("p_id_list").toString());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LottieAnimationView slot3 = home.findViewById(R.id.lottie_sc_3);
        // With two pets in slots one and two, the third slot holds the exchange entry with its
        // "11" tag.
        assertTrue(waitFor(() -> "lottie/petexchange/data.json".equals(slot3.getAnimationName())));
        assertEquals("11", slot3.getTag());
        // The exchange animation loops for ever on a device; Robolectric plays an endless loop twice.
        slot3.playAnimation();

        slot3.performClick();
        MaterialExchangeActivity exchange = awaitStart(home);
        TextView list = exchange.findViewById(R.id.txt_exchange_pets);
        // The owned pets are listed by name, 飞猪 then 七匹狼, in purchase order.
        assertTrue(waitFor(() -> list.getText().toString().equals("已收集的宠物：\n飞猪\n七匹狼")));
    }

    /** The title badge opens the title list. */
    @Test
    public void titleBadgeOpensTitleList() throws Exception {
        // Home is built without finished levels, so the title list is shown as it is at start.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        advance(500);
        tap(home.findViewById(R.id.leveltitlecontainer));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_jianghutouxian) != null));
        List<String> titles = new ArrayList<>();
        collectTexts(ShadowDialog.getLatestDialog().findViewById(R.id.rv_jianghutouxian), R.id.tv_touxian, titles);
        // The list runs from the highest title down, the reverse of TitleManager's order, where
        // 初出茅庐 comes first.
        assertEquals(List.of("一代宗师", "威震江湖", "名震一方", "小有名气", "初出茅庐"), titles);
    }

    /** At 10 and then 30 finished levels, 晋级 raises the title; badge, hero and count follow. */
    @Test
    public void levelUpIconUpgradesTitle() throws Exception {
        // 10 finished levels reach the first threshold, so the 晋级 icon shows.
        PrefUtil.setKey("KEY_FINISHED_LEVEL", 10);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        advance(500);
        assertEquals("初出茅庐", ((TextView) home.findViewById(R.id.leveltitle)).getText().toString());
        upgradeFromHome(home);
        assertEquals("小有名气", ((TextView) home.findViewById(R.id.leveltitle)).getText().toString());
        assertEquals("herolevel2", heroName(home));
        assertEquals(View.GONE, home.findViewById(R.id.imgunlock_levelup).getVisibility());
        // The icon is gone after upgrading, and the count is the 20 levels from 10 to the next
        // threshold at 30.
        assertEquals(" 20 ", ((TextView) home.findViewById(R.id.leveup_tips)).getText().toString());

        // 30 finished levels reach the next threshold; pausing and resuming makes home reload
        // them.
        PrefUtil.setKey("KEY_FINISHED_LEVEL", 30);
        controller.pause().resume();
        advance(500);
        upgradeFromHome(home);
        assertEquals("名震一方", ((TextView) home.findViewById(R.id.leveltitle)).getText().toString());
        assertEquals("herolevel3", heroName(home));
        // Two upgrades take the stored index from 0 to 2.
        assertEquals(2, PrefUtil.getKeyInt("CURRENT_TITLE_INDEX", 0));
        assertEquals(View.GONE, home.findViewById(R.id.imgunlock_levelup).getVisibility());
        // At 30 finished the count shows 30 levels to the next title.
        assertEquals(" 30 ", ((TextView) home.findViewById(R.id.leveup_tips)).getText().toString());
    }

    /** Below the next threshold there is no level-up icon, only the count of levels to go. */
    @Test
    public void belowThresholdShowsLevelsToNextTitle() throws Exception {
        // 25 finished with title index 1 stays below the threshold at 30.
        PrefUtil.setKey("KEY_FINISHED_LEVEL", 25);
        PrefUtil.setKey("CURRENT_TITLE_INDEX", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        advance(500);
        assertEquals("小有名气", ((TextView) home.findViewById(R.id.leveltitle)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.imgunlock_levelup).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.leveup_tipscon).getVisibility());
        // 30 - 25 gives 5 levels still to go.
        assertEquals(" 5 ", ((TextView) home.findViewById(R.id.leveup_tips)).getText().toString());
    }

    // ---- helpers ----

    /** Taps 晋级, lets the upgrade view play and home reload, then closes the upgrade view. */
    private static void upgradeFromHome(HomeActivity home) throws InterruptedException {
        // The icon must be visible first; the upgrade works only when the threshold is reached.
        View levelUp = home.findViewById(R.id.imgunlock_levelup);
        assertEquals(View.VISIBLE, levelUp.getVisibility());
        tap(levelUp);
        advance(2000);
        ViewGroup content = home.findViewById(android.R.id.content);
        // The upgrade view is added as the last child of the content view, so it is read from
        // there.
        View upgrade = content.getChildAt(content.getChildCount() - 1);
        assertTrue(upgrade instanceof HeroLevelUpgradeView);
        // Its gotoAck closes the view; advancing afterwards lets home show the new title.
        upgrade.findViewById(R.id.gotoAck).performClick();
        advance(500);
    }

    /** The name ("nm") of the animation that home's hero view shows. */
    private static String heroName(HomeActivity home) throws ReflectiveOperationException {
        // The private composition field is read by reflection and cast to a JSONObject, whose "nm"
        // is the name; optString returns "" when the key is absent.
        Field composition = LottieAnimationView.class.getDeclaredField("composition");
        composition.setAccessible(true);
        return ((JSONObject) composition.get(home.findViewById(R.id.hero))).optString("nm");
    }

    /** Earns coins on the server through the app's coin manager (as a video reward does). */
    private static void earnCoins(long n) throws InterruptedException {
        // subscribe() starts the add; the wait holds until the local balance equals n, so it
        // assumes a starting balance of 0.
        CoinManager.getInst().addCoin(n).subscribe();
        assertTrue(waitFor(() -> PrefUtil.getKeyLong(CoinManager.COIN_CURRENT_NUM, 0) == n));
    }

    private static String text(Dialog dialog, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // dialog has no such view.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Walks the tree depth first in child order, so the texts are collected in the order they
     * appear in the list.
     */
    private static void collectTexts(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), id, out);
            }
        }
    }
}
