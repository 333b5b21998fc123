/*
 * Draws a prize wheel and spins it to a chosen sector. The inner Pan view paints the sectors from
 * mLabels and is the only child that turns, through its rotation. The outer view draws the still
 * pointer after its children and hosts the centre button. A tap on the button reaches
 * OnStartListener only when no spin is running, and rotateTo animates Pan's rotation and reports
 * the sector through OnRotateEndListener when it stops.
 */
package com.daltedex.module_idiomhero.crosswords.view.lottery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The lottery wheel: coloured sectors with prize labels that spin under a fixed pointer at the
 * top, and a round centre button showing the chances left. Sector 0 starts at the pointer and the
 * others follow clockwise.
 */
public class LuckPanView extends FrameLayout {
    /**
     * Sector i takes colour i % 8, so with more than eight sectors the colours repeat; with nine
     * sectors, sectors 8 and 0 are neighbours of one colour.
     */
    private static final int[] SECTOR_COLOURS = {0xFFFFC648, 0xFFFF8A65, 0xFFFFE082, 0xFFE57373,
            0xFFFFD54F, 0xFFFFAB91, 0xFFAED581, 0xFF81D4FA};
    private static final long SPIN_MS = 2000;
    private static final int SPIN_TURNS = 5;

    /** Told when the centre button is tapped. */
    public interface OnStartListener {
        void onStart();
    }

    /** Told when the wheel has stopped on the sector it was sent to. */
    public interface OnRotateEndListener {
        void onRotateEnd(int sector);
    }

    private final Pan mPan;
    private final TextView mActionButton;
    private final Paint mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPointer = new Path();
    /**
     * Starts as one empty label, so the sector step is 360 before setPrizes is called.
     */
    private String[] mLabels = {""};
    private OnStartListener mStartListener;
    /**
     * The latest spin, read by isRotating and onDetachedFromWindow.
     */
    private ValueAnimator mAnimator;

    public LuckPanView(Context context) {
        this(context, null);
    }

    public LuckPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mPan = new Pan(context);
        // Added before the button, so the button is drawn over the wheel and stays still while Pan
        // turns.
        addView(mPan, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        float density = getResources().getDisplayMetrics().density;
        // An 88 dp square; at density 3 that is 264 px.
        int size = (int) (88 * density);
        mActionButton = new TextView(context);
        mActionButton.setId(View.generateViewId());
        mActionButton.setGravity(Gravity.CENTER);
        mActionButton.setTextColor(Color.WHITE);
        mActionButton.setTextSize(14);
        mActionButton.setBackground(circle(0xFFD9534F));
        mActionButton.setOnClickListener(v -> {
            // Taps during a spin are dropped, so a second draw can't start until the wheel stops.
            if (!isRotating() && mStartListener != null) {
                mStartListener.onStart();
            }
        });
        addView(mActionButton, new LayoutParams(size, size, Gravity.CENTER));
        mPointerPaint.setColor(0xFFD9534F);
        updateActionButton(0);
    }

    private static GradientDrawable circle(int colour) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(colour);
        d.setStroke(4, 0xFFFFFFFF);
        return d;
    }

    /** The prize label of each sector, clockwise from the pointer. */
    public void setPrizes(String[] labels) {
        // The array is kept as given, not copied; its length sets the sector count used by both
        // drawing and rotateTo.
        mLabels = labels;
        mPan.invalidate();
    }

    public int getSectorCount() {
        return mLabels.length;
    }

    public void setOnStartListener(OnStartListener listener) {
        mStartListener = listener;
    }

    /** The centre button, which starts a draw. */
    public TextView getActionButton() {
        return mActionButton;
    }

    /** Shows the draws left on the centre button. */
    public void updateActionButton(int chances) {
        mActionButton.setText("抽奖\n剩余" + Math.max(chances, 0) + "次");
    }

    public boolean isRotating() {
        return mAnimator != null && mAnimator.isRunning();
    }

    /** Spins a few whole turns and stops with the middle of {@code sector} under the pointer. */
    public void rotateTo(final int sector, final OnRotateEndListener listener) {
        float step = 360f / mLabels.length;
        // Starts from the angle where the wheel rests, folded below 360, so the spin continues
        // from its current position without a jump.
        float from = mPan.getRotation() % 360f;
        // Turning the wheel clockwise by 360 - (sector + 0.5) * step brings that sector's middle
        // under the pointer. With eight sectors and sector 2, step is 45 and to is 1800 + 247.5 =
        // 2047.5.
        float to = SPIN_TURNS * 360f + (360f - (sector + 0.5f) * step);
        mAnimator = ValueAnimator.ofFloat(from, to);
        mAnimator.setDuration(SPIN_MS);
        // Decelerating, so the wheel slows into its stop instead of halting at full speed.
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(a -> mPan.setRotation((Float) a.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Folds the angle back, to 247.5 in that example, which is the same position, so
                // the next spin starts from a small value.
                mPan.setRotation(to % 360f);
                if (listener != null) {
                    listener.onRotateEnd(sector);
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            // Listeners are removed before cancel, since cancel also ends the animator and would
            // otherwise fire onRotateEnd on a detached view.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The pointer stays still above the wheel, pointing down at the top sector.
        float cx = getWidth() / 2f;
        // The pointer is a triangle one tenth of the smaller side wide and tall; in a 600 by 600
        // view it spans x 270 to 330 with its tip at (300, 60).
        float h = Math.min(getWidth(), getHeight()) / 10f;
        mPointer.reset();
        mPointer.moveTo(cx - h / 2, 0);
        mPointer.lineTo(cx + h / 2, 0);
        mPointer.lineTo(cx, h);
        mPointer.close();
        canvas.drawPath(mPointer, mPointerPaint);
    }

    /** The turning disc. */
    private class Pan extends View {
        private final Paint mSectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mOval = new RectF();

        Pan(Context context) {
            super(context);
            mTextPaint.setColor(0xFF3E2108);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setFakeBoldText(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float size = Math.min(getWidth(), getHeight());
            // Nothing is drawn until layout gives the view a size.
            if (size <= 0) {
                return;
            }
            // The radius sits four pixels inside the edge, so the 6 px rim stroke, which reaches 3
            // px outside r, stays within the view.
            float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f - 4;
            mOval.set(cx - r, cy - r, cx + r, cy + r);
            int n = mLabels.length;
            float step = 360f / n;
            mTextPaint.setTextSize(r / 8f);
            for (int i = 0; i < n; i++) {
                // Canvas angles start at 3 o'clock; -90 puts sector 0 under the pointer.
                float start = -90f + i * step;
                mSectorPaint.setStyle(Paint.Style.FILL);
                mSectorPaint.setColor(SECTOR_COLOURS[i % SECTOR_COLOURS.length]);
                canvas.drawArc(mOval, start, step, true, mSectorPaint);
                canvas.save();
                // Rotates to the sector's middle angle, so each label drawn at the top, 0.7 r from
                // the centre, lands centred in its own sector.
                canvas.rotate(i * step + step / 2, cx, cy);
                canvas.drawText(mLabels[i], cx, cy - r * 0.7f, mTextPaint);
                canvas.restore();
            }
            mSectorPaint.setStyle(Paint.Style.STROKE);
            mSectorPaint.setStrokeWidth(6);
            mSectorPaint.setColor(0xFF8C5A2B);
            canvas.drawCircle(cx, cy, r, mSectorPaint);
        }
    }
}
