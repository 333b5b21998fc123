// Stand-in for Lottie's LottieAnimationView (real class and member names): a plain renderer that shows a still.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Draws no frames: it shows the animation's first image as a still, while a ValueAnimator running
 * from 0 to 1 over the animation's length keeps the play, loop and progress state and calls the
 * listeners as the real view does.
 */
public class LottieAnimationView extends ImageView {
    private static final long DEFAULT_DURATION_MS = 1000L;

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private long duration = DEFAULT_DURATION_MS;
    private float speed = 1f;
    private String animationName;
    private JSONObject composition;
    private String imageAssetsFolder;
    private ImageAssetDelegate imageAssetDelegate;
    private boolean wasAnimatingWhenDetached;

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
    }

    /** setAnimation(String): an animation json in the assets. */
    public void setAnimation(String assetName) {
        animationName = assetName;
        JSONObject json = null;
        // Reads and parses the asset at once on the calling thread, whereas Lottie loads an asset
        // animation in the background.
        try (InputStream in = getContext().getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            json = new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            // No readable animation: the view keeps no still and plays for the default length.
        }
        setComposition(json);
    }

    /** setAnimation(JSONObject): an animation json already read. */
    public void setAnimation(JSONObject json) {
        animationName = null;
        setComposition(json);
    }

    public String getAnimationName() {
        return animationName;
    }

    public void setImageAssetsFolder(String folder) {
        imageAssetsFolder = folder;
        showStill();
    }

    public void setImageAssetDelegate(ImageAssetDelegate delegate) {
        imageAssetDelegate = delegate;
        showStill();
    }

    public void setProgress(float progress) {
        animator.setCurrentFraction(progress);
    }

    /**
     * Lottie plays backwards for a negative speed; this stub only divides the animator's length by
     * the speed and keeps no direction of play.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        animator.setDuration((long) (duration / speed));
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    /** addAnimatorUpdateListener: the animated value is the progress, a float from 0 to 1. */
    public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    public void loop(boolean loop) {
        animator.setRepeatCount(loop ? ValueAnimator.INFINITE : 0);
    }

    public boolean isAnimating() {
        return animator.isRunning();
    }

    /** playAnimation(): from the start. */
    public void playAnimation() {
        animator.start();
    }

    /** resumeAnimation(): goes on from the current progress. */
    public void resumeAnimation() {
        if (animator.isPaused()) {
            animator.resume();
        } else if (!animator.isRunning()) {
            float progress = animator.getAnimatedFraction();
            animator.start();
            animator.setCurrentFraction(progress);
        }
    }

    public void cancelAnimation() {
        wasAnimatingWhenDetached = false;
        animator.cancel();
    }

    public void pauseAnimation() {
        animator.pause();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (wasAnimatingWhenDetached) {
            wasAnimatingWhenDetached = false;
            resumeAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (isAnimating()) {
            cancelAnimation();
            wasAnimatingWhenDetached = true;
        }
        super.onDetachedFromWindow();
    }

    private void setComposition(JSONObject json) {
        composition = json;
        duration = DEFAULT_DURATION_MS;
        if (json != null) {
            double frameRate = json.optDouble("fr", 0);
            double frames = json.optDouble("op", 0) - json.optDouble("ip", 0);
            if (frameRate > 0 && frames > 0) {
                duration = (long) (frames / frameRate * 1000);
            }
        }
        animator.setDuration((long) (duration / speed));
        showStill();
    }

    /** Shows the first image the animation names, through the delegate or from the assets folder. */
    private void showStill() {
        JSONArray assets = composition == null ? null : composition.optJSONArray("assets");
        if (assets == null) {
            return;
        }
        for (int i = 0; i < assets.length(); i++) {
            JSONObject asset = assets.optJSONObject(i);
            String fileName = asset == null ? "" : asset.optString("p");
            // Lottie decodes embedded images whose path starts with data:, but this stub skips
            // them. It also tries only the first image that names a file, and shows nothing when
            // that one gives no bitmap.
            if (fileName.isEmpty() || fileName.startsWith("data:")) {
                continue;
            }
            Bitmap bitmap = null;
            if (imageAssetDelegate != null) {
                bitmap = imageAssetDelegate.fetchBitmap(new LottieImageAsset(fileName));
            } else if (imageAssetsFolder != null) {
                String folder = imageAssetsFolder.endsWith("/") ? imageAssetsFolder : imageAssetsFolder + "/";
                try (InputStream in = getContext().getAssets().open(folder + fileName)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    // The image is missing: no still.
                }
            }
            if (bitmap != null) {
                setImageBitmap(bitmap);
            }
            return;
        }
    }
}
