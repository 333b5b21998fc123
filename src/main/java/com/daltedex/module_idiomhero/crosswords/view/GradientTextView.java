/*
 * Draws text with an optional gradient fill, drop shadow and outline, and can cycle gradient
 * colors on a timer or pulse with a red scale animation. initAttrs reads styled attributes once
 * into flags that onDraw checks on every frame. The outline comes from a second, private TextView,
 * which is kept in step with this view's layout params, measure, layout and text and drawn beneath
 * this view's own text. The color setters rebuild the shared gradient. setmTimerTask and
 * clearTimer start and stop the periodic color changes, and scaleAnimation and resetColor enter
 * and leave the red pulsing state.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.utils.AnimationUtil;
import com.daltedex.module_idiomhero.utils.TypefaceManager;

import java.util.Timer;
import java.util.TimerTask;

public class GradientTextView extends AppCompatTextView {

    /**
     * 开始渐变的颜色
     */
    private int startColor;
    /**
     * 结束渐变的颜色
     */
    private int endColor;

    /**
     * 是否渐变
     */
    private boolean isGradient;

    /**
     * 是否是垂直渐变
     */
    private boolean isVertical;

    /**
     * 是否要阴影
     */
    private boolean isShadow;

    /**
     * 阴影颜色
     */

    private int shadowColor;
    /**
     * Shadow offsets and blur radius are passed to setShadowLayer as pixels, each defaulting to 1.
     */
    private int shadowX;
    private int shadowY;
    private int shadowRadius;
    /**
     * 是否使用描边
     */
    private boolean isStroke;
    /**
     * 描边宽度
     */
    private float strokeWidth;
    /**
     * 描边的颜色
     */
    private int strokeColor;
    private boolean useTypeface;
    /**
     * Outline copy of the text, created only when isStroke is true. The layout and drawing
     * overrides touch it only under that flag.
     */
    private TextView backGroundText = null;
    private Context mContext;
    /**
     * Shared gradient, null until built for isGradient or by scaleAnimation. onDraw puts it on the
     * paint only when isGradient or isShadow is set.
     */
    private LinearGradient mLinearGradient;

    private Timer mCountTimer;
    private TimerTask mTimerTask;

    public GradientTextView(Context context) {
        // Skips attribute reading, so every flag stays false and the view draws like a plain
        // TextView with no outline, shadow or gradient.
        super(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        startColor = attributes.getColor(R.styleable.GradientTextView_startColor, 0xFFFFFFF8);
        endColor = attributes.getColor(R.styleable.GradientTextView_endColor, 0xFFFFD007);
        strokeColor = attributes.getColor(R.styleable.GradientTextView_strokeColor, 0xFF2A1505);
        strokeWidth = attributes.getDimension(R.styleable.GradientTextView_strokeWidth, 0);
        isStroke = attributes.getBoolean(R.styleable.GradientTextView_isStroke, false);
        isGradient = attributes.getBoolean(R.styleable.GradientTextView_isGradient, false);
        isVertical = attributes.getBoolean(R.styleable.GradientTextView_isVertical, true);
        useTypeface = attributes.getBoolean(R.styleable.GradientTextView_useTypeface, false);
        isShadow = attributes.getBoolean(R.styleable.GradientTextView_isShadow, false);
        shadowX = attributes.getInt(R.styleable.GradientTextView_shadowX, 1);
        shadowY = attributes.getInt(R.styleable.GradientTextView_shadowY, 1);
        shadowRadius = attributes.getInt(R.styleable.GradientTextView_shadowRadius, 1);
        shadowColor = attributes.getColor(R.styleable.GradientTextView_shadowColor, 0);

        if (isStroke) {
            // Built from the same attrs so it picks up the same standard TextView attributes, such
            // as text size, as this view.
            backGroundText = new TextView(context, attrs);
            initBorder();
        }
        if (isGradient) {
            if (isVertical) {
                // With 48px text, the start color is at the top edge and the end color fills
                // everything from 48px down.
                mLinearGradient = new LinearGradient(0, 0, 0, getPaint().getTextSize(), startColor, endColor, Shader.TileMode.CLAMP);
            } else {
                // During construction the width is still 0, so a horizontal gradient made here has
                // zero length until onSizeChanged makes it again.
                mLinearGradient = new LinearGradient(0, 0, getWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP);
            }
        }

        // Any failure in the typeface lookup is swallowed, so the view keeps its default typeface.
        if (useTypeface) {
            Typeface typeface = null;
            try {
                typeface = TypefaceManager.getInstance().getGameTypeface();
                if (typeface != null) {
                    setTypeface(typeface);
                }
            } catch (Exception e) {

            }
            attributes.recycle();
        }
    }

    /**
     * Rebuilds the gradient in the current orientation. When isGradient is false it only stores
     * the color for later. setEndColor works the same way for the other end.
     */
    public void setStartColor(int startColor1) {
        startColor = startColor1;
        if (isGradient) {
            if (isVertical) {
                mLinearGradient = new LinearGradient(0, 0, 0, getPaint().getTextSize(), startColor, endColor, Shader.TileMode.CLAMP);
            } else {
                mLinearGradient = new LinearGradient(0, 0, getWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP);
            }
        }
        invalidate();
    }

    public void setEndColor(int endColor1) {
        endColor = endColor1;
        if (isGradient) {
            if (isVertical) {
                mLinearGradient = new LinearGradient(0, 0, 0, getPaint().getTextSize(), startColor, endColor, Shader.TileMode.CLAMP);
            } else {
                mLinearGradient = new LinearGradient(0, 0, getWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP);
            }
        }
        invalidate();
    }

    /**
     * Turns the two-pass shadow drawing in onDraw on or off from the next frame.
     */
    public void setIsShadow(boolean isShadow) {
        this.isShadow = isShadow;
        invalidate();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (isStroke) {
            // Gives the outline view the same size rules so its strokes can line up with the
            // filled glyphs.
            backGroundText.setLayoutParams(params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (isStroke) {
            // Uses the same measure specs so the outline view ends up the same size as this one.
            backGroundText.measure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a horizontal gradient depends on width, so it is rebuilt here with the real width.
        // For w = 300 it spans x 0 to 300.
        if (isGradient && !isVertical) {
            mLinearGradient = new LinearGradient(0, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isStroke) {
            backGroundText.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The first pass draws with the shadow and no shader, casting the shadow in the plain text
        // color. The shadow is then cleared and the gradient restored, so later passes fill the
        // glyphs on top without another shadow. The outline is not drawn in this branch.
        if (isShadow) {
            getPaint().setShadowLayer(shadowRadius, shadowX, shadowY, shadowColor);
            getPaint().setShader(null);
            super.onDraw(canvas);
            getPaint().clearShadowLayer();
            getPaint().setShader(mLinearGradient);
            super.onDraw(canvas);
        } else {
            if (isStroke) {
                if (backGroundText != null) {
                    CharSequence text = backGroundText.getText();
                    // Copies any text change into the outline view. postInvalidate asks for
                    // another frame so the outline is redrawn after the copy has taken the new
                    // text.
                    if (text == null || (!text.equals(this.getText()))) {
                        backGroundText.setText(this.getText());
                        this.postInvalidate();
                    }
                }
                // Drawn before super.onDraw so this view's filled text lands on top, leaving only
                // the outer stroke edge visible.
                backGroundText.draw(canvas);
            }
            if (isGradient) {
                getPaint().setShader(mLinearGradient);
            }
        }
        super.onDraw(canvas);
    }

    public void initBorder() {
        // Turns the copy's paint into a stroke of strokeWidth in strokeColor, and copies gravity
        // so the outline sits where the fill does. Needs backGroundText, which exists only when
        // isStroke is set.
        TextPaint paint = backGroundText.getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        backGroundText.setTextColor(strokeColor);
        backGroundText.setGravity(getGravity());
        if (useTypeface) {
            Typeface typeface = TypefaceManager.getInstance().getGameTypeface();

            if (typeface != null) {
                backGroundText.setTypeface(typeface);
            }
        }
    }

    /**
     * Tick counter for the color cycle, raised once per timer tick.
     */
    private int index = 0;

    private String[] startColorList = new String[]{"#ffc951", "#afc951", "#2fc951", "#3fc951"};
    private String[] endColorList = new String[]{"#6fc951", "#7fc951", "#8fc951", "#9fc951"};

    /**
     * Created during construction, so it is bound to the constructing thread's Looper. Ticks sent
     * from the Timer thread are handled there, and the setters touch the view on that thread. Each
     * tick takes index mod 4: the end color comes from startColorList and the start color from
     * endColorList. The first tick uses entry 1, and the fourth wraps back to entry 0.
     */
    private Handler mTimerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            index++;
            setEndColor(Color.parseColor(startColorList[index % endColorList.length]));
            setStartColor(Color.parseColor(endColorList[index % endColorList.length]));
        }
    };


    public void setmTimerTask() {
        mCountTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mTimerHandler.sendEmptyMessage(0);
            }
        };

        int duration1 = 350;
        int duration2 = 350;
        // The first tick comes after 350 ms and then every 350 ms until clearTimer is called.
        mCountTimer.schedule(mTimerTask, duration1, duration2);
    }

    /**
     * Cancels the task and the timer, and purge drops cancelled tasks. removeMessages(0) also
     * discards ticks already queued, so no color change follows after this returns.
     */
    public void clearTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer.purge();
            mCountTimer = null;
        }
        if (mTimerHandler != null) {
            mTimerHandler.removeMessages(0);
        }
    }

    public void scaleAnimation() {
        // Both ends are the same red, so the text turns solid red while it pulses, but only when
        // onDraw applies the gradient (isGradient or isShadow). The scale repeats until
        // clearAnimation runs.
        mLinearGradient = new LinearGradient(0, 0, 0, getPaint().getTextSize(), 0xffff0000, 0xffff0000, Shader.TileMode.CLAMP);
        ScaleAnimation scaleAnimation = AnimationUtil.initScaleAnim();
        scaleAnimation.setDuration(200);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.INFINITE);
        startAnimation(scaleAnimation);
        invalidate();
    }

    public void resetColor() {
        // Calling the setters with the stored colors rebuilds the gradient when isGradient is set,
        // replacing the red one from scaleAnimation. clearAnimation then stops the endless scale.
        setStartColor(startColor);
        setEndColor(endColor);
        clearAnimation();
    }
}
