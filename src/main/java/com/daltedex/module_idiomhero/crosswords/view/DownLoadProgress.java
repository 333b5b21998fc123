/*
 * Draws a download progress bar: a dark rounded track, a gradient fill proportional to
 * progress/max, a percentage label, a cloud bitmap slider at the fill's edge and a stage hint. All
 * geometry is recomputed from size and padding in each onDraw, and setProgress and setMax request
 * a redraw. Bitmaps follow window attachment: loaded when built, recycled on detach, reloaded on
 * reattach.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.daltedex.module_idiomhero.R;

import java.text.DecimalFormat;

public class DownLoadProgress extends View {

    private Paint mPaint;
    private float mBarHeight;
    private float mRadius;

    private int mReachedBarColor;
    private int mUnreachedBarColor;

    private float mMax = 100;

    private float mProgress = 0;

    private float mSliderWidth;
    private float mSliderHeight;
    private float mSliderTop;
    private float	mSliderLeft;


    /**
     * Reused across draws so onDraw allocates no rectangles; calculateDimens overwrites them every
     * time.
     */
    private RectF mRealReachedRectF = new RectF(0,0,0,0);
    private RectF mUnreachedRectF = new RectF(0,0,0,0);


    private Bitmap mBitmap;
    private Bitmap mSlider;

    private int mTextColor;



    public DownLoadProgress(Context context) {
        this(context, null);
    }

    /**
     * This constructor loads the bitmaps and sets the sizes; the one-argument constructor delegates
     * to it.
     */
    public DownLoadProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmaps();
        init();
    }

    private void loadBitmaps() {
        mBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.idiom_load_cloud);
        // The slider is a scaled copy of the decoded resource, 26 by 16 dp.
        mSlider = Bitmap.createScaledBitmap(mBitmap, (int) dp2px(26), (int) dp2px(16), true);
    }

    private void init() {
        mSliderWidth = dp2px(26);
        mSliderHeight = dp2px(16);
        mBarHeight = dp2px(12);
        mRadius = dp2px(8);
        mTextColor = Color.parseColor("#0d0d0d");
        mReachedBarColor = Color.YELLOW;
        mUnreachedBarColor = Color.parseColor("#000000");
        // One Paint serves every draw step, so each step sets its own shader, color and text size
        // first.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order sets stacking: track, then fill over it, then label, slider and hint on top.
        calculateDimens();
        drawUnReachedRectF(canvas);
        drawReachedRectF(canvas);
        drawProgress(canvas);
        drawSlider(canvas);
        drawHint(canvas);
    }
    private String mHint;
    private int endColor;
    private int startColor;
    private LinearGradient mLinearGradient;
    private void drawHint(Canvas canvas) {
        mPaint.setShader(null);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(dp2px(12));
        // Thresholds compare raw progress, not the percentage, so they match percent only when max
        // is 100; progress 45 shows the second stage text.
        if (mProgress <= 20) {
            mHint = "正在检查配置...";
        } else if (mProgress > 20 && mProgress <= 60) {
            mHint = "正在下载更新素材...";
        } else {
            mHint = "正在解压缩，本过程不消耗流量";
        }
        canvas.drawText(mHint, mRealReachedRectF.left, getHeight() / 2 + mBarHeight * 2, mPaint);
    }

    private void drawUnReachedRectF(Canvas canvas) {
        mPaint.setShader(null);
        mPaint.setColor(mUnreachedBarColor);
        canvas.drawRoundRect(mUnreachedRectF, mRadius, mRadius, mPaint);

    }


    private void drawReachedRectF(Canvas canvas) {
        endColor = Color.parseColor("#ffbb00");
        startColor = Color.parseColor("#fbedb4");
        // The gradient spans x 0 to the fill's right end, so the whole color ramp always fits the
        // filled part.
        mLinearGradient = new LinearGradient(0, 0, mRealReachedRectF.right, 0, startColor, endColor, Shader.TileMode.CLAMP);
        mPaint.setShader(mLinearGradient);
        canvas.drawRoundRect(mRealReachedRectF, mRadius, mRadius, mPaint);
    }

    private void drawSlider(Canvas canvas) {
        mPaint.setShader(null);
        mPaint.setColor(Color.WHITE);
        canvas.drawBitmap(mSlider, mSliderLeft, mSliderTop, mPaint);
    }

    private void drawProgress(Canvas canvas) {
        mPaint.setShader(null);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(dp2px(20));
        // The "#" pattern prints no fraction digits: 37.6 of 100 shows "38%".
        DecimalFormat decimalFormat = new DecimalFormat("#");
        String progress = decimalFormat.format(getProgress() * 100f / getMax()) +"%";
        canvas.drawText(progress , mUnreachedRectF.right - dp2px(36), getHeight() / 2 + mBarHeight * 2,
                mPaint);
    }

    private void calculateDimens() {
        // The fill sits 2 dp inside the track at left, top and bottom; its right edge is content
        // width times progress/max plus left padding, e.g. width 300, no padding, max 100,
        // progress 50 gives 150.
        mRealReachedRectF.left = getPaddingLeft() + dp2px(2);
        mRealReachedRectF.top = (getHeight() - mBarHeight) / 2 + + dp2px(2);
        mRealReachedRectF.right = (getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1.0f)
                * getProgress() + getPaddingLeft();
        mRealReachedRectF.bottom = (getHeight() + mBarHeight ) / 2 - dp2px(2);

        mUnreachedRectF.left = getPaddingLeft();
        mUnreachedRectF.top = (getHeight() - mBarHeight) / 2;
        mUnreachedRectF.right = getWidth() - getPaddingRight();
        mUnreachedRectF.bottom = (getHeight() + mBarHeight ) / 2;

        // Puts the slider's center on the fill's progress edge horizontally and centers it
        // vertically in the view.
        mSliderLeft = (getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1.0f)
                * getProgress() + getPaddingLeft() -mSliderWidth / 2;
        mSliderTop = (getHeight() - mSliderHeight) / 2;
    }

    public float getMax() {
        return mMax;
    }

    public float getProgress() {
        return mProgress;
    }

    public int getReachedBarColor() {
        return mReachedBarColor;
    }


    public int getUnreachedBarColor() {
        return mUnreachedBarColor;
    }


    /**
     * Does not re-clamp the current progress; setProgress clamps against the max in force when it
     * runs, so set max first.
     */
    public void setMax(int max) {
        this.mMax = max;
        invalidate();
    }

    public void setProgress(float progress) {
        this.mProgress = checkProgress(progress);
        invalidate();
    }

    public void setReachedBarColor(int mReachedBarColor) {
        this.mReachedBarColor = mReachedBarColor;
    }

    public void setUnReachedBarColor(int mUnReachedBarColor) {
        this.mUnreachedBarColor = mUnReachedBarColor;
    }

    /**
     * Clamps to the range 0 to mMax: 120 with max 100 becomes 100, and -5 becomes 0.
     */
    private float checkProgress(float progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > mMax) {
            progress = mMax;
        }
        return progress;
    }

    /**
     * Scales by display density and adds 0.5 so later int casts round to the nearest pixel: 12 dp
     * at density 2 gives 24.5.
     */
    private float dp2px(float dp){
        float scale = getContext().getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a slider cleared or recycled on detach triggers a reload, so the first attach keeps
        // the bitmaps loaded in the constructor.
        if (mSlider == null || mSlider.isRecycled()) {
            loadBitmaps();
        }
    }

    /**
     * Bitmaps are recycled and cleared on detach, and loaded again when the view is reattached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
        if (mSlider != null && !mSlider.isRecycled()) {
            mSlider.recycle();
            mSlider = null;
        }
    }
}
