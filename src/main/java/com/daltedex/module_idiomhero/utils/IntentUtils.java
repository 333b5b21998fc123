/*
 * Starts the game's screens with the extras each one reads, and sends entry to the play screen
 * through an optional full-screen video ad. goToPlay asks shouldShowFullScreenAd, which defers to
 * a shared play counter unless the caller is the level-done screen. When an ad is due, the play
 * screen opens only from the ad's closed or failed callback; otherwise it opens at once. Each
 * route into the play screen records one play with that counter right after starting the activity,
 * so the counter sees every launch whichever path is taken.
 */
package com.daltedex.module_idiomhero.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.FullScreenVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.crosswords.activity.GameDoneActivity;
import com.daltedex.module_idiomhero.crosswords.activity.GamePlayActivity;
import com.daltedex.module_idiomhero.crosswords.activity.GuessDoneActivity;
import com.daltedex.module_idiomhero.crosswords.activity.GuessIdiomActivity;
import com.daltedex.module_idiomhero.crosswords.activity.LevelListActivity;
import com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity;
import com.daltedex.module_idiomhero.crosswords.data.PassLimit;
import com.daltedex.module_idiomhero.manager.PlayCountAssist;
import com.daltedex.module_idiomhero.manager.SoundManager;

import java.util.ArrayList;
import java.util.List;

public class IntentUtils {
    /**
     * Holds the same text as Intent.ACTION_VIEW; goToHome uses it to build an implicit intent.
     */
    public static final String INTENT_ACTION_VIEW = "android.intent.action.VIEW";

    public static void goToPlay(Context context, int level, View view) {
        // A new ad helper is built on each call. The callback captures context and level, so the
        // launch happens later, when the ad ends, not here.
        if (shouldShowFullScreenAd(context)) {
            final FullScreenVideoAdHelper fullScreenVideoAdHelper = new FullScreenVideoAdHelper(context, AdConstants.AD_THIRD_PLAY_FULLSCREEN_TU);
            fullScreenVideoAdHelper.setCallback(new IVideoRewardCallback() {
                // Full-screen and complete events are ignored and only closed and failed go on to
                // the game, so a finished ad still waits for the user to close it.
                @Override
                public void onVideoFull(View view, List adInfoList) {
                }

                @Override
                public void onVideoClosed(View view, List adInfoList) {
                    Intent intent = new Intent(context, GamePlayActivity.class);
                    intent.putExtra("EXTRA_LEVEL", level);
                    context.startActivity(intent);
                    PlayCountAssist.getInstance().recordPlayCount();
                }

                // A failed ad falls back to the same launch as a closed one, so the player still
                // reaches the play screen.
                @Override
                public void onVideoFailed(View view, List adInfoList) {
                    Intent intent = new Intent(context, GamePlayActivity.class);
                    intent.putExtra("EXTRA_LEVEL", level);
                    context.startActivity(intent);
                    PlayCountAssist.getInstance().recordPlayCount();
                }

                @Override
                public void onVideoComplete(View view, List adInfoList) {
                }
            });

            // The launch now depends wholly on the callbacks set above; nothing after this line
            // starts the game.
            fullScreenVideoAdHelper.startShowAD(view, null);
        } else {
            Intent intent = new Intent(context, GamePlayActivity.class);
            intent.putExtra("EXTRA_LEVEL", level);
            context.startActivity(intent);
            PlayCountAssist.getInstance().recordPlayCount();
        }
    }

    private static boolean shouldShowFullScreenAd(Context context) {
        //这里判断是GameDoneActivity进入的GamePlayActivity，则不展示广告
        if (context instanceof GameDoneActivity) {
            return false;
        }
        return PlayCountAssist.getInstance().shouldShowFullScreenAd();
    }

    /**
     * doneIdiomList must be an ArrayList at run time, since it is cast to pass it as a
     * string-array-list extra. passLimit travels as an intent extra, so it must be Parcelable or
     * Serializable.
     */
    public static void goToDone(Context context, int doneLevel, List<String> doneIdiomList, PassLimit passLimit) {
        Intent intent = new Intent(context, GameDoneActivity.class);
        intent.putExtra("done_level", doneLevel);
        intent.putStringArrayListExtra("idiom_list", (ArrayList<String>) doneIdiomList);
        intent.putExtra("extra_pass_limit", passLimit);
        context.startActivity(intent);
    }

    public static void goToHome(Context context) {
        // The click sound plays before the home screen is requested.
        SoundManager.getSoundManager().playClickEnter();
        Intent callHome = new Intent(INTENT_ACTION_VIEW);
        callHome.setData(Uri.parse("matrix://www.idiomhero.com/page/home"));
        // Setting the package limits resolution to this app's own activities that handle the URI,
        // so no other app can answer it.
        callHome.setPackage(context.getApplicationContext().getPackageName());
        context.startActivity(callHome);
    }

    public static void gotoLevelList(Context context) {
        Intent intent = new Intent(context, LevelListActivity.class);
        context.startActivity(intent);
    }

    public static void gotoLotteryActivity(Context context) {
        Intent intent = new Intent(context, LotteryActivity.class);
        context.startActivity(intent);
    }

    public static void gotoGuessDoneActivity(Context context,int doneLevel){
        Intent intent = new Intent(context, GuessDoneActivity.class);
        intent.putExtra("guess_done_level", doneLevel);
        context.startActivity(intent);
    }

    public static void gotoGuessIdiom(Context context,String todayStr){
        Log.i("zwm","initView");
        Intent intent = new Intent(context, GuessIdiomActivity.class);
        // Always starts at level 1 and uses the same level key as goToPlay; todayStr is passed
        // through unchanged.
        final int currentLevel = 1;
        intent.putExtra("EXTRA_LEVEL", currentLevel);
        intent.putExtra("GUESS_TODAY_DATE", todayStr);
        context.startActivity(intent);
    }

}
