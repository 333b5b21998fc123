/*
 * Plays Lottie animations packed in the app's assets, where each directory holds a data.json and
 * an images folder. startLottieAnim also installs an image delegate that loads frames itself from
 * assets. That delegate sends files whose names start with "public_" to one shared image folder,
 * so several animations can reuse them. startLottieAnimFromAsset leaves image loading to the
 * library. getBitmap and getAnimationJson read assets through the app context, log any error and
 * return null on failure.
 */
package com.daltedex.module_idiomhero.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.BaseUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class LottieAnimUtils {
    public static void startLottieAnim(LottieAnimationView view, String dir) {
        startLottieAnim(view, dir, false);
    }

    public static void startLottieAnim(LottieAnimationView view, String dir, boolean isLoop) {
        // For dir "anim/star" this gives "anim/star/data.json" and "anim/star/images/". The
        // trailing slash matters because the delegate appends file names straight to the folder.
        String jsonPath = dir + "/data.json";
        String imageFolder = dir + "/images/";

        view.setImageAssetsFolder(imageFolder);
        view.setAnimation(jsonPath);
        view.loop(isLoop);
        view.playAnimation();
        view.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(final LottieImageAsset lottieImageAsset) {
                // Each image request resolves to the animation's own folder unless the file name
                // marks it as shared.
                String fetchImageAssetPath = imageFolder + lottieImageAsset.getFileName();

                if (lottieImageAsset.getFileName().startsWith("public_")) {
                    fetchImageAssetPath = "lottie_animations/public_images/" + lottieImageAsset.getFileName();
                }
                return getBitmap(fetchImageAssetPath);
            }
        });
    }

    public static void startLottieAnimFromAsset(LottieAnimationView view, String dir, boolean isLoop) {
        String jsonPath = dir + "/data.json";
        // There is no trailing slash here, since no delegate joins names to this folder; the view
        // resolves images itself.
        String imageFolder = dir + "/images";

        view.setImageAssetsFolder(imageFolder);
        view.setAnimation(jsonPath);
        view.loop(isLoop);
        view.playAnimation();
    }

    private static final String TAG = "LottieAnimUtils";

    private static Bitmap getBitmap(String assetPath) {
        TLog.i(TAG, "fetchBitmap int asset folder.");
        Bitmap bitmap = null;
        try {
            // Any failure, such as a missing asset, is caught, so the caller gets null instead of
            // an exception.
            InputStream is = BaseUtil.getAppContext().getAssets().open(assetPath);
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            TLog.e(TAG, "fetchBitmap error : " + e.getMessage());
            TLog.printStackTrace(e);
        }
        return bitmap;
    }

    /**
     * Reads a whole asset file as UTF-8 and parses it as one JSON object.
     */
    private static JSONObject getAnimationJson(String jsonPath) {
        try {
            StringBuilder buf = new StringBuilder();
            InputStream json = BaseUtil.getAppContext().getAssets().open(jsonPath);
            BufferedReader in =
                    new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String str;

            // Line breaks are dropped. In valid JSON they can only be whitespace between tokens,
            // so the parse result is unchanged.
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }

            String data = buf.toString();
            return new JSONObject(data);
        } catch (IOException e) {
            TLog.e(TAG, "load animation json error: " + e.getMessage());
            TLog.printStackTrace(e);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Reached only after a read or parse error.
        return null;
    }
}
