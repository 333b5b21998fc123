/*
 * Exercises skins and the settings menu through real activities. The home and level skin entries
 * open SkinUnlockDialog or ChangeSkinDialogFragment depending on SkinStatusManager's status for
 * each type; buying draws on CoinManager's balance and the server's ingots. Applying a skin
 * reskins the screen only after a delayed event, so tests advance the clock past it.
 * SkinStatusManager is a singleton whose status the tests set directly before building activities.
 * The settings tests read SoundManager's private players by reflection to see whether music and
 * effects really play.
 */
package com.daltedex.module_idiomhero.jobs;

import static com.daltedex.module_idiomhero.GameTestSupport.advance;
import static com.daltedex.module_idiomhero.GameTestSupport.awaitStart;
import static com.daltedex.module_idiomhero.GameTestSupport.settle;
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
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.GameTestSupport.ServerRule;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.activity.GamePlayActivity;
import com.daltedex.module_idiomhero.crosswords.activity.HomeActivity;
import com.daltedex.module_idiomhero.crosswords.activity.LevelSkinPreviewActivity;
import com.daltedex.module_idiomhero.crosswords.activity.RoleBgSkinPreviewActivity;
import com.daltedex.module_idiomhero.crosswords.activity.WebActivity;
import com.daltedex.module_idiomhero.crosswords.coin.CoinManager;
import com.daltedex.module_idiomhero.crosswords.dialog.SkinUnlockDialog;
import com.daltedex.module_idiomhero.crosswords.fragment.ChangeSkinDialogFragment;
import com.daltedex.module_idiomhero.crosswords.fragment.SkinStatusManager;
import com.daltedex.module_idiomhero.crosswords.layout.SlideMenuLayout;
import com.daltedex.module_idiomhero.manager.SoundManager;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Skins (unlock, buy, apply, preview) and the settings menu (music and sound switches). */
@RunWith(RobolectricTestRunner.class)
public class SkinAndSettingsJobTest {

    /**
     * Backs the ingot and skin calls; serverInt reads its counters back.
     */
    @Rule
    public final ServerRule mServer = new ServerRule();



    @Test
    public void homeSkinEntryOffersUnlockVideoWhileSkinsAreLocked() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(500);

        tap(home.findViewById(R.id.rl_home_changeskin));
        settle(100);
        // While skins are locked, the entry opens SkinUnlockDialog, not the picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SkinUnlockDialog);
        // Opening it sets SHOW_CHANGE_SKIN_TAG and hides the new-skin tag on home.
        assertTrue(PrefUtil.getKeyBoolean("SHOW_CHANGE_SKIN_TAG", false));
        assertEquals(View.GONE, home.findViewById(R.id.img_change_skin_tag).getVisibility());

        // The unlock video sets key_skin_unlock after the click returns, then
        // KEY_SHOULD_SHOW_UNLOCK_SKIN is set and the dialog is closed.
        dialog.findViewById(R.id.unlock).performClick();
        assertTrue(waitFor(() -> PrefUtil.getKeyBoolean("key_skin_unlock", false)));
        assertTrue(PrefUtil.getKeyBoolean("KEY_SHOULD_SHOW_UNLOCK_SKIN", false));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ownedHeroSkinAppliedFromRolePreviewReskinsHome() throws Exception {
        // Types 0 to 2 are all set to SKIN_RECOVERED before home is built, so the entry opens the
        // picker rather than the unlock dialog.
        SkinStatusManager skins = SkinStatusManager.getInstance();
        for (int type = 0; type <= 2; type++) {
            skins.setStatus(type, SkinStatusManager.SKIN_RECOVERED);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(500);
        // The alternate hero stays hidden until a role skin is applied.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.hero_new).getVisibility());

        tap(home.findViewById(R.id.rl_home_changeskin));
        settle(100);
        ChangeSkinDialogFragment picker = (ChangeSkinDialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("ChangeSkinDialogFragment");
        assertNotNull(picker);
        // A recovered skin offers CHANGE, not BUY.
        assertEquals(ChangeSkinDialogFragment.CHANGE, ((TextView) picker.getView().findViewById(R.id.btn_buy)).getText().toString());

        picker.getView().findViewById(R.id.iv_btn_preview).performClick();
        RoleBgSkinPreviewActivity preview = awaitStart(home);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.icon_free).getVisibility());
        preview.findViewById(R.id.btn_change).performClick();
        // Applying from the preview finishes it and moves the role status to SKIN_CHANGED at once;
        // the visible reskin comes later.
        assertTrue(preview.isFinishing());
        assertEquals(SkinStatusManager.SKIN_CHANGED, skins.getStatus(SkinStatusManager.TYPE_ROLE));

        // The EventBus ChangeSkinEvent follows 500 ms later; HomeFragment's subscriber swaps the hero.
        advance(600);
        assertEquals(View.VISIBLE, home.findViewById(R.id.hero_new).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.hero).getVisibility());
        // The picker is dismissed along with the reskin.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("ChangeSkinDialogFragment"));
    }

    @Test
    public void levelSkinBoughtWithCoinsThenAppliedReskinsLevel() throws Exception {
        GamePlayActivity play = startLevel();
        play.findViewById(R.id.skin_icon).performClick();
        settle(100);
        ChangeSkinDialogFragment picker = (ChangeSkinDialogFragment)
                play.getSupportFragmentManager().findFragmentByTag("xx");
        TextView buy = picker.getView().findViewById(R.id.btn_buy);
        assertEquals(ChangeSkinDialogFragment.BUY, buy.getText().toString());
        // The level skin costs 1000, which is exactly what is added below, so a successful buy
        // leaves 0.
        assertEquals("1000", ((TextView) picker.getView().findViewById(R.id.tv_cost)).getText().toString());

        // No coins on the server: refused, still locked.
        buy.performClick();
        // The refusal arrives as a toast after the click returns, hence waitFor.
        assertTrue(waitFor(() -> "您的元宝不足哦".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(SkinStatusManager.SKIN_DEFAULT, SkinStatusManager.getInstance().getStatus(SkinStatusManager.TYPE_LEVEL));

        // subscribe starts the add; the test then waits for the balance cached in PrefUtil to
        // reach 1000.
        CoinManager.getInst().addCoin(1000).subscribe();
        assertTrue(waitFor(() -> PrefUtil.getKeyLong(CoinManager.COIN_CURRENT_NUM, 0) == 1000));
        buy.performClick();
        assertTrue(waitFor(() -> SkinStatusManager.getInstance().getStatus(SkinStatusManager.TYPE_LEVEL) == SkinStatusManager.SKIN_RECOVERED));
        // The buy spends the whole 1000: the local balance and the server's ingots both end at 0.
        assertEquals(0, PrefUtil.getKeyLong(CoinManager.COIN_CURRENT_NUM, -1));
        assertEquals(0, serverInt(mServer.get(), "idiom_master/ingot?_token=x", "cnt"));
        // The same button switches to CHANGE in place, so the next click applies instead of buying
        // again.
        assertEquals(ChangeSkinDialogFragment.CHANGE, buy.getText().toString());

        buy.performClick();
        // The status changes as soon as the click returns, while the icon only changes after the
        // delay.
        assertEquals(SkinStatusManager.SKIN_CHANGED, SkinStatusManager.getInstance().getStatus(SkinStatusManager.TYPE_LEVEL));
        advance(600);
        assertEquals(R.drawable.idiom_dati_skin_skin_01, drawableRes(play.findViewById(R.id.skin_icon)));
        assertNull(play.getSupportFragmentManager().findFragmentByTag("xx"));
    }

    @Test
    public void lockedLevelSkinUnlockedByVideoInPreviewReskinsLevel() throws Exception {
        GamePlayActivity play = startLevel();
        // Before any skin the level shows the default skin icon.
        assertEquals(R.drawable.idiom_skin_play, drawableRes(play.findViewById(R.id.skin_icon)));
        play.findViewById(R.id.skin_icon).performClick();
        settle(100);
        ChangeSkinDialogFragment picker = (ChangeSkinDialogFragment)
                play.getSupportFragmentManager().findFragmentByTag("xx");
        picker.getView().findViewById(R.id.iv_btn_preview).performClick();
        LevelSkinPreviewActivity preview = awaitStart(play);
        // A locked level skin shows the video badge in the preview instead of the free icon.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.iv_ad).getVisibility());

        // The video both unlocks and applies the skin; the preview finishes after the click
        // returns.
        preview.findViewById(R.id.btn_change).performClick();
        assertTrue(waitFor(preview::isFinishing));
        assertEquals(SkinStatusManager.SKIN_CHANGED, SkinStatusManager.getInstance().getStatus(SkinStatusManager.TYPE_LEVEL));
        advance(600);
        assertEquals(R.drawable.idiom_dati_skin_skin_01, drawableRes(play.findViewById(R.id.skin_icon)));
    }

    @Test
    public void settingsMenuSlidesInAndItsSwitchesRuleMusicAndSoundEffects() throws Exception {
        // Gives every media source a 60-second duration, so the shadow player can prepare and
        // report playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(500);
        // The home music player is private to SoundManager and read by reflection.
        MediaPlayer bgm = field(SoundManager.getSoundManager(), "mHomeBgmPlayer");
        assertTrue(bgm.isPlaying());

        tap(home.findViewById(R.id.settings_entry));
        // Advances past the menu's slide-in.
        advance(700);
        View decor = home.getWindow().getDecorView();
        // View.computeScroll runs as part of drawing, so one draw into a throwaway bitmap lets any
        // pending scroll of the menu catch up before getScrollX is read.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        TextView music = home.findViewById(R.id.open_music);
        TextView sound = home.findViewById(R.id.open_sound);
        View menu = (View) music.getParent();
        // Climbs from the music switch up to the enclosing SlideMenuLayout.
        while (!(menu instanceof SlideMenuLayout)) {
            menu = (View) menu.getParent();
        }
        assertTrue(((SlideMenuLayout) menu).isShow());
        // A scroll of 0 means the menu has slid fully into view.
        assertEquals(0, menu.getScrollX());
        // The label names the action a tap would take, so while music plays it offers to close it.
        assertEquals(home.getString(R.string.idiom_close_bgm), music.getText().toString());

        music.performClick();
        assertFalse(PrefUtil.getKeyBoolean("PLAY_BGM", true));
        assertFalse(bgm.isPlaying());
        assertEquals(home.getString(R.string.idiom_open_bgm), music.getText().toString());
        // Even an explicit play request stays silent while PLAY_BGM is off.
        SoundManager.getSoundManager().playHomePageBgm();
        assertFalse(bgm.isPlaying());

        SoundPool pool = field(SoundManager.getSoundManager(), "pool");
        // Clears earlier plays, so only the effects from the taps below are counted.
        shadowOf(pool).clearPlayed();
        sound.performClick();   // turns effects off, then plays the click effect: silent
        assertFalse(PrefUtil.getKeyBoolean("PLAY_SHORT", true));
        assertEquals(home.getString(R.string.idiom_open_short), sound.getText().toString());
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.enter_page_4));
        sound.performClick();   // back on: the click effect sounds
        assertTrue(PrefUtil.getKeyBoolean("PLAY_SHORT", false));
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.enter_page_4));

        // Turning music back on restarts the same player.
        music.performClick();
        assertTrue(PrefUtil.getKeyBoolean("PLAY_BGM", false));
        assertTrue(bgm.isPlaying());
    }

    @Test
    public void settingsMenuPrivacyAndUserLinksOpenTheirPagesInWebScreen() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(500);
        tap(home.findViewById(R.id.settings_entry));
        advance(700);
        // Both pages are bundled assets, loaded through file URLs.
        assertEquals("file:///android_asset/privacy.html", openedPage(home, R.id.open_privacy));
        assertEquals("file:///android_asset/policy.html", openedPage(home, R.id.open_user));
    }

    /** Taps a settings link and returns the page that the web screen it starts loads. */
    private static String openedPage(HomeActivity home, int link) throws Exception {
        tap(home.findViewById(link));
        // The started intent is only recorded, not launched, so the web screen is built from it by
        // hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ViewGroup content = web.findViewById(android.R.id.content);
        // The WebView is the first child of the content view; its shadow records the last URL
        // loaded.
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    private static GamePlayActivity startLevel() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePlayActivity.class)
                .putExtra(GamePlayActivity.EXTRA_LEVEL, 1);
        // Unlike PlayLevelJobTest's helper, this one does not close a target dialog.
        GamePlayActivity play = Robolectric.buildActivity(GamePlayActivity.class, intent).setup().get();
        settle(300);
        return play;
    }

    private static int drawableRes(ImageView view) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, which the tests
        // compare against skin drawables.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only on the runtime class itself, so a field declared in a
        // superclass is not found and this throws.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
