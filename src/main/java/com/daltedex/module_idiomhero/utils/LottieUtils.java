/*
 * Plays a Lottie animation stored on the file system rather than in assets. It reads dir/data.json
 * into a string, parses it, hands the JSON to the view and starts playback. Image requests are
 * then served by a delegate that decodes files from dir/images on disk. A read or parse error is
 * logged and no animation is set, but the delegate is still installed.
 */
package com.daltedex.module_idiomhero.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.BaseUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class LottieUtils {
    public static void loadLottieFromStorage(LottieAnimationView view, final String dir, boolean isLoop) {
        try {
            // dir is a file-system path, not an asset path.
            File tempFile = new File(dir + "/data.json");
            StringBuilder buf = new StringBuilder();
            InputStream json = new FileInputStream(tempFile);
            BufferedReader in =
                    new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String str;

            while ((str = in.readLine()) != null) {
                buf.append(str);
            }

            String data = buf.toString();
            // The parsed object is passed directly, so the view never opens the file itself.
            view.setAnimation(new JSONObject(data));
            view.loop(isLoop);
            view.playAnimation();
        } catch (IOException e) {
            TLog.e(TAG, "load lottie json error: " + e.getMessage());
            TLog.printStackTrace(e);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Installed after playback starts, and even when loading failed above.
        view.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(final LottieImageAsset lottieImageAsset) {
                try {
                    DisplayMetrics dm =BaseUtil.getAppContext().getResources().getDisplayMetrics();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Tells the decoder the source images are drawn for the current screen
                    // density.
                    options.inDensity = dm.densityDpi;

                    Bitmap bitmap = null;
                    try {
                        String fetchImageAssetPath = dir + "/images/" + lottieImageAsset.getFileName();
                        // decodeFile returns null for a missing or unreadable file, so a bad image
                        // name yields null rather than an exception.
                        bitmap = BitmapFactory.decodeFile(fetchImageAssetPath, options);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return bitmap;
                } catch (Exception e) {
                    TLog.e(TAG, "set image error : " + e.getMessage());
                    TLog.printStackTrace(e);
                }

                // Reached only when reading display metrics or building the options throws.
                return null;
            }
        });
    }

    private static final String TAG = "LottieUtils";

}
