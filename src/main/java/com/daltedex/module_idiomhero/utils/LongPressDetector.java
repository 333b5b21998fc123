/*
 * Detects a long press from raw touch events. A down event schedules a callback 200 ms later on
 * the main thread. An up, a cancel, a second pointer, or a move beyond the system touch slop
 * removes it. If nothing removes it, the listener gets a copy of the down event. The caller must
 * feed every event of the gesture to onTouchEvent.
 */
package com.daltedex.module_idiomhero.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class LongPressDetector {
    private int minToScroll;
    private float srcX = 0;
    private float srcY = 0;
    private DetectorHandler mHandler;
    private MotionEvent currentEvent;
    private LongPressDetector.OnLongPressListener longPressListener;
    private Runnable mLongPress = new Runnable() {
        public void run() {
            if (LongPressDetector.this.longPressListener != null) {
                LongPressDetector.this.longPressListener.onLongPress(LongPressDetector.this.currentEvent);
            }

        }
    };

    private int minTimeToLongPress = 200;

    public LongPressDetector(Context ctx, LongPressDetector.OnLongPressListener l) {
        // Touch slop in pixels, scaled for the display; a move of at most this far from the down
        // point still counts as holding still.
        this.minToScroll = ViewConfiguration.get(ctx).getScaledTouchSlop();
        this.mHandler = new LongPressDetector.DetectorHandler(Looper.getMainLooper());
        this.longPressListener = l;
    }

    public void onTouchEvent(MotionEvent event) {
        float x = 0.0F;
        float y = 0.0F;
        // Masking with 255 drops the pointer index and leaves the action codes MotionEvent
        // defines: 0 down, 1 up, 2 move, 3 cancel, 4 outside, 5 pointer down.
        switch(event.getAction() & 255) {
            case 0:
                // A copy is kept because the framework may reuse the passed event after this
                // returns. Any pending callback is removed, so only the newest down can fire.
                currentEvent = MotionEvent.obtain(event);
                mHandler.removeCallbacks(mLongPress);
                srcX = event.getX();
                srcY = event.getY();
                mHandler.postDelayed(mLongPress, minTimeToLongPress);
                return;
            case 1:
            case 3:
                mHandler.removeCallbacks(mLongPress);
                return;
            case 2:
                x = event.getX();
                y = event.getY();
                // Each axis is checked on its own. With a slop of 8, a move from (100,100) to
                // (105,109) cancels the press because y moved 9.
                if (Math.abs(srcX - x) > (float)minToScroll || Math.abs(srcY - y) > (float)minToScroll) {
                    mHandler.removeCallbacks(mLongPress);
                }

                return;
            case 4:
            default:
                return;
            // A second finger touching down ends the long-press attempt.
            case 5:
                mHandler.removeCallbacks(mLongPress);
        }
    }

    public LongPressDetector.OnLongPressListener getLongPressListener() {
        return this.longPressListener;
    }

    public void setLongPressListener(LongPressDetector.OnLongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    public interface OnLongPressListener {
        void onLongPress(MotionEvent event);
    }

    private class DetectorHandler extends Handler {
        public DetectorHandler(Looper looper) {
            super(looper);
        }
    }
}
