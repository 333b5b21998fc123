/*
 * Draws a horizontal progress bar as two rounded rectangles centred vertically: a track spanning
 * the padded width and, over it, a reached part growing from the left padding in proportion to
 * progress/max. setProgress clamps into 0..mMax and invalidates. onDraw then recomputes both
 * rectangles from the current size, padding and progress, so size changes need no extra handling.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TimeProgressbar extends View {

    /**
     * 进度条高度
     */
    private float mBarHeight;
    private float mRadius;
    /**
     * 已到达的进度条颜色
     */
    private int mReachedBarColor;
    /**
     * 未到达的进度条颜色
     */
    private int mUnreachedBarColor;




    /**
     * 最大进度
     */
    private int mMax = 100;
    /**
     * 当前进度
     */
    private int mProgress = 0;


    /**
     * 画笔
     */
    private Paint mPaint;

    /**
     * 用于定义的圆角矩形
     */
    private RectF mUnreachedRectF = new RectF(0, 0, 0, 0);
    private RectF mReachedRectF = new RectF(0, 0, 0, 0);

    public TimeProgressbar(Context context) {
        super(context);
        init();
    }

    public TimeProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化变量
     */
    private void init() {
        // 默认进度条高度 3dp
        mBarHeight = dp2px(3f);
        // The radius is half the nominal height, but dp2px adds 0.5 to each result without
        // truncating. At density 2 the bar is therefore 6.5 px tall with a 3.5 px radius.
        mRadius = dp2px(1.5f);
        // 默认 reached color
        mReachedBarColor = Color.parseColor("#ffffff");
        // 默认 unreached color
        mUnreachedBarColor = Color.parseColor("#000000");
        // 初始化畫筆
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 抗鋸齒
        mPaint.setAntiAlias(true);
        // 设置圆角
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The track is drawn first so the reached part paints over it; swapping the two calls would
     * hide the progress behind the track.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // calculate mReachedRectF and mUnreachedRectF
        calculateRectF();

        // 繪製未達到的進度條
        drawUnReachedRectF(canvas);

        // 繪製由開始轉到當前進度的進度條
        drawReachedRectF(canvas);

    }


    /**
     * 繪製未達到的進度條
     *
     * @param canvas 画布
     */
    private void drawUnReachedRectF(Canvas canvas) {
        mPaint.setColor(mUnreachedBarColor);
        canvas.drawRoundRect(mUnreachedRectF, mRadius, mRadius,mPaint);
    }

    /**
     * 繪製由開始轉到當前進度的進度條
     *
     * @param canvas 画布
     */
    private void drawReachedRectF(Canvas canvas) {
        mPaint.setColor(mReachedBarColor);
        canvas.drawRoundRect(mReachedRectF, mRadius, mRadius, mPaint);
    }

    /**
     * 计算绘图的两个Rect
     */
    private void calculateRectF() {
        // 計算 已達到進度 圓角矩形
        mReachedRectF.left = getPaddingLeft();
        // Top and bottom sit half the bar height either side of the vertical midline: with a view
        // height of 40 and a 6.5 px bar, top is 16.75 and bottom 23.25.
        mReachedRectF.top = (getHeight() - mBarHeight) / 2.0f;
        // Scales the content width by progress/max and shifts it by the left padding; the 1.0f
        // forces float division. Example: width 220, padding 10 on each side, max 100 and progress
        // 25 give 200 / 100 * 25 + 10 = 60. At progress 0, right equals left.
        mReachedRectF.right = (getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1.0f) * getProgress() + getPaddingLeft();
        mReachedRectF.bottom = (getHeight() + mBarHeight) / 2.0f;

        // 計算 未達到進度 圓角矩形
        mUnreachedRectF.left = getPaddingLeft();
        mUnreachedRectF.top = (getHeight() - mBarHeight) / 2.0f;
        mUnreachedRectF.right = getWidth() - getPaddingRight();
        mUnreachedRectF.bottom = (getHeight() + mBarHeight) / 2.0f;
    }

    public int getMax() {
        return mMax;
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * 设置当前的进度
     *
     * @param progress 當前进度
     */
    public void setProgress(int progress) {
        mProgress = checkProgress(progress);
        invalidate();
    }

    /**
     * 检查进度值
     *
     * @param progress 当前进度 小于0时 赋值为0;当前进度大于最大进度 赋值为最大进度
     */
    private int checkProgress(int progress) {
        if (progress < 0) {
            return 0;
        } else if (progress > mMax) {
            return mMax;
        } else {
            return progress;
        }
    }


    /**
     * dp转换为px
     *
     * @param dpValue dp
     * @return px
     */
    private float dp2px(float dpValue) {
        return dpValue * getContext().getResources().getDisplayMetrics().density + 0.5f;
    }

}
