/*
 * Plays the game's sounds from one shared instance. Short effects go through a SoundPool whose
 * sample IDs are loaded once in the constructor and kept in soundMap, while the home and done
 * background tracks each use a lazily created, looping MediaPlayer. Every play method rereads a
 * preference flag first, PLAY_BGM for music and PLAY_SHORT for effects, each read with true as the
 * default; switchBGM and switchShort write those flags. Starting one music track pauses the other,
 * and stopping pauses instead of releasing, so a later start resumes where the track left off.
 */
package com.daltedex.module_idiomhero.manager;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.R;

import java.util.HashMap;

public class SoundManager {

    /**
     * Created on first use and kept after pausing so it can be resumed.
     */
    MediaPlayer mHomeBgmPlayer = null;
    MediaPlayer mDoneBgmPlayer = null;

    SoundPool pool;
    /**
     * Maps the constants below to the sample IDs that SoundPool.load returned; the play methods
     * unbox these values, so each key must be filled in the constructor.
     */
    HashMap<Integer, Integer> soundMap = new HashMap<>();

    public static final int CORRECT_ANSWER_1 = 0x1;
    public static final int ERROR_ANSWER_2 = 0x2;
    public static final int CLICK_WORD_3 = 0x3;
    public static final int ENTER_PAGE_4 = 0x4;
    public static final int NERWORK_ERROR_5 = 0x5;
    public static final int CHALLENGE_SUCCESS_6 = 0x6;
    public static final int ENTER_GAME_7 = 0x7;
    public static final int PLAYER_UPGRADE_8 = 0x8;
    public static final int HOME_BGM_9 = 9;
    public static final int DONE_BGM_10 = 10;
    public static final int DELETE_CHECKED_11 = 11;
    public static final int COMPETE_CORRECT = 12;
    public static final int FIVE_FINISHED = 13;

    private volatile static SoundManager sSoundManager;

    /**
     * Stream ID from the latest playFiveFinished call, so that clip alone can be stopped or
     * paused; it stays 0 until that method plays once.
     */
    private int fiveFinishedId;

    /**
     * Returns null if the constructor threw, and the next call retries construction, so callers
     * must handle a null result.
     */
    public static SoundManager getSoundManager() {
        if (sSoundManager == null) {
            synchronized (SoundManager.class) {
                if (sSoundManager == null) {
                    try {
                        sSoundManager = new SoundManager();
                    } catch (Exception e) {
                        sSoundManager = null;
                        e.printStackTrace();
                    }
                }
            }
        }
        return sSoundManager;
    }

    SoundManager() throws Exception {
        // SoundPool.Builder exists from API 21; older devices use the legacy constructor with the
        // same limit of 20 simultaneous streams.
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder spb = new SoundPool.Builder();
            spb.setMaxStreams(20);
            pool = spb.build();
        } else {
            pool = new SoundPool(20, 0, 5);
        }

        // load returns an ID at once and decodes in the background, so an effect played right
        // after the first getSoundManager call may be silent.
        soundMap.put(CORRECT_ANSWER_1, pool.load(BaseUtil.getAppContext(), R.raw.correct_answer_1, 1));
        soundMap.put(ERROR_ANSWER_2, pool.load(BaseUtil.getAppContext(), R.raw.error_answer_2, 1));
        soundMap.put(CLICK_WORD_3, pool.load(BaseUtil.getAppContext(), R.raw.click_word_3, 1));
        soundMap.put(ENTER_PAGE_4, pool.load(BaseUtil.getAppContext(), R.raw.enter_page_4, 1));
        soundMap.put(NERWORK_ERROR_5, pool.load(BaseUtil.getAppContext(), R.raw.nerwork_error_5, 1));
        soundMap.put(CHALLENGE_SUCCESS_6, pool.load(BaseUtil.getAppContext(), R.raw.challenge_success_6, 1));
        soundMap.put(ENTER_GAME_7, pool.load(BaseUtil.getAppContext(), R.raw.enter_game_7, 1));
        soundMap.put(PLAYER_UPGRADE_8, pool.load(BaseUtil.getAppContext(), R.raw.player_upgrade_8, 1));
        soundMap.put(HOME_BGM_9, pool.load(BaseUtil.getAppContext(), R.raw.home_bgm_9, 1));
        soundMap.put(DONE_BGM_10, pool.load(BaseUtil.getAppContext(), R.raw.done_bgm_10, 1));
        soundMap.put(DELETE_CHECKED_11, pool.load(BaseUtil.getAppContext(), R.raw.delete_checked_11, 1));
        soundMap.put(COMPETE_CORRECT, pool.load(BaseUtil.getAppContext(), R.raw.compete_correct, 1));
        soundMap.put(FIVE_FINISHED, pool.load(BaseUtil.getAppContext(), R.raw.five_finish, 1));
    }

    //在开始页面播放
    public void playHomePageBgm() {
        boolean playBgm = PrefUtil.getKeyBoolean("PLAY_BGM", true);
        TLog.i(SoundManager.class, "playBgm  = [%s]", playBgm);

        // With music off nothing is paused or started, so a track that is already playing keeps
        // going.
        if (!playBgm) return;


        // Pause the done track so that only one background track is heard.
        if (mDoneBgmPlayer != null && mDoneBgmPlayer.isPlaying()) {
            mDoneBgmPlayer.pause();
        }

        // Already playing: return so start is not repeated.
        if (mHomeBgmPlayer != null && mHomeBgmPlayer.isPlaying()) {
            return;
        }

        try {
            // MediaPlayer.create returns null on failure; then nothing plays, and the next call
            // tries again.
            if (mHomeBgmPlayer == null) {
                mHomeBgmPlayer = MediaPlayer.create(BaseUtil.getAppContext(), R.raw.home_bgm_9);

                if (mHomeBgmPlayer != null) {
                    mHomeBgmPlayer.setVolume(1.f, 1.f);
                    mHomeBgmPlayer.setLooping(true);
                    mHomeBgmPlayer.start();
                }
            } else {
                // The player exists but is paused, so start resumes from its saved position.
                mHomeBgmPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //在答题回合后播放
    public void playDonePageBgm() {
        boolean playBgm = PrefUtil.getKeyBoolean("PLAY_BGM", true);
        TLog.i(SoundManager.class, "playBgm  = [%s]", playBgm);

        if (!playBgm) return;


        if (mHomeBgmPlayer != null && mHomeBgmPlayer.isPlaying()) {
            mHomeBgmPlayer.pause();
        }

        if (mDoneBgmPlayer != null && mDoneBgmPlayer.isPlaying()) {
            return;
        }

        // Same lazy creation as the home track, but outside a try block, so an exception from
        // create or start reaches the caller.
        if (mDoneBgmPlayer == null) {
            mDoneBgmPlayer = MediaPlayer.create(BaseUtil.getAppContext(), R.raw.done_bgm_10);
            if (mDoneBgmPlayer == null) return;

            mDoneBgmPlayer.setVolume(1.f, 1.f);
            mDoneBgmPlayer.setLooping(true);
            mDoneBgmPlayer.start();
        } else {
            mDoneBgmPlayer.start();
        }
    }

    public void playCorrect() {
        // The flag is read on every call, so a switchShort change applies from the next effect
        // with no other state to reset.
        boolean playShort = PrefUtil.getKeyBoolean("PLAY_SHORT", true);
        TLog.i(SoundManager.class, "playShort  = [%s]", playShort);

        if (!playShort) return;

        // Arguments: left and right volume 0.8, priority 1, loop 0 (play once), rate 1 (normal
        // speed).
        pool.play(soundMap.get(CORRECT_ANSWER_1), 0.8f, 0.8f, 1, 0, 1f);
    }

    public void playError() {
        boolean playShort = PrefUtil.getKeyBoolean("PLAY_SHORT", true);
        TLog.i(SoundManager.class, "playShort  = [%s]", playShort);

        if (!playShort) return;

        pool.play(soundMap.get(ERROR_ANSWER_2), 0.8f, 0.8f, 1, 0, 1f);
    }

    public void playClickWord() {
        boolean playShort = PrefUtil.getKeyBoolean("PLAY_SHORT", true);
        TLog.i(SoundManager.class, "playShort  = [%s]", playShort);

        if (!playShort) return;

        pool.play(soundMap.get(CLICK_WORD_3), 0.8f, 0.8f, 1, 0, 1f);
    }

    public void playClickEnter() {
        boolean playShort = PrefUtil.getKeyBoolean("PLAY_SHORT", true);
        TLog.i(SoundManager.class, "playShort  = [%s]", playShort);

        if (!playShort) return;
        pool.play(soundMap.get(ENTER_PAGE_4), 0.8f, 0.8f, 1, 0, 1f);
    }

    public void playNetworkError() {
        boolean playShort = PrefUtil.getKeyBoolean("PLAY_SHORT", true);
        TLog.i(SoundManager.class, "playShort  = [%s]", playShort);

        if (!playShort) return;
        pool.play(soundMap.get(NERWORK_ERROR_5), 0.8f, 0.8f, 1, 0, 1f);
    }

    public void playChallengeSuccess() {
        boolean playShort = PrefUtil.getKeyBoolean("PLAY_SHORT", true);
        TLog.i(SoundManager.class, "playShort  = [%s]", playShort);

        if (!playShort) return;
        pool.play(soundMap.get(CHALLENGE_SUCCESS_6), 0.8f, 0.8f, 1, 0, 1f);
    }

    public void playEnterGame() {
        boolean playShort = PrefUtil.getKeyBoolean("PLAY_SHORT", true);
        TLog.i(SoundManager.class, "playShort  = [%s]", playShort);

        if (!playShort) return;
        // Plays at 0.1 volume, much quieter than the 0.8 of the other effects.
        pool.play(soundMap.get(ENTER_GAME_7), 0.1f, 0.1f, 1, 0, 1f);
    }

    public void playUpgrade() {
        boolean playShort = PrefUtil.getKeyBoolean("PLAY_SHORT", true);
        TLog.i(SoundManager.class, "playShort  = [%s]", playShort);

        if (!playShort) return;
        pool.play(soundMap.get(PLAYER_UPGRADE_8), 0.8f, 0.8f, 1, 0, 1f);
    }

    public void playDeleteChecked() {
        boolean playShort = PrefUtil.getKeyBoolean("PLAY_SHORT", true);
        TLog.i(SoundManager.class, "playShort  = [%s]", playShort);

        if (!playShort) return;
        pool.play(soundMap.get(DELETE_CHECKED_11), 0.8f, 0.8f, 1, 0, 1f);
    }

    public void playCompeteCorrect() {
        boolean playShort = PrefUtil.getKeyBoolean("PLAY_SHORT", true);
        TLog.i(SoundManager.class, "playShort  = [%s]", playShort);

        if (!playShort) return;
        pool.play(soundMap.get(COMPETE_CORRECT), 0.8f, 0.8f, 1, 0, 1f);
    }

    public void playFiveFinished() {
        boolean playShort = PrefUtil.getKeyBoolean("PLAY_SHORT", true);
        TLog.i(SoundManager.class, "playShort  = [%s]", playShort);

        if (!playShort) return;
        // The stream ID is kept for stopFiveFinish and pauseFiveFinish; with PLAY_SHORT off it is
        // not updated, so those methods act on the previous stream.
        fiveFinishedId = pool.play(soundMap.get(FIVE_FINISHED), 0.8f, 0.8f, 1, 0, 1f);
    }

    /**
     * Pauses both players instead of releasing them, so playHomePageBgm or playDonePageBgm can
     * resume them later.
     */
    public void stopBgm() {
        if (mDoneBgmPlayer != null && mDoneBgmPlayer.isPlaying()) {
            mDoneBgmPlayer.pause();
        }

        if (mHomeBgmPlayer != null && mHomeBgmPlayer.isPlaying()) {
            mHomeBgmPlayer.pause();
        }
    }

    /**
     * Acts on fiveFinishedId only; other effect streams are not tracked and cannot be stopped
     * here.
     */
    public void stopFiveFinish() {
        try {
            pool.stop(fiveFinishedId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void pauseFiveFinish() {
        try {
            pool.pause(fiveFinishedId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Saves the flag before acting, so playHomePageBgm reads it as true; turning music on starts
     * the home track even if the done track was the one paused.
     */
    public void switchBGM(boolean play) {
        PrefUtil.setKey("PLAY_BGM", play);
        if (play) {
            playHomePageBgm();
        } else {
            stopBgm();
        }
    }

    /**
     * Only stores the flag: effects already playing are not stopped, and each later play method
     * reads the new value.
     */
    public void switchShort(boolean play) {
        PrefUtil.setKey("PLAY_SHORT", play);
    }
}
