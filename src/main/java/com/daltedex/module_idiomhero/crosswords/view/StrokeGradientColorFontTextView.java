/*
 * Draws an outlined text view by keeping a second, unattached TextView behind itself and painting
 * it first on the same canvas. The constructor styles the fill, either a solid color or a vertical
 * gradient shader, before styling the outline, because the outline step reads the stroke flag set
 * while styling the fill. The layout-params, measure and layout overrides mirror each call onto
 * the hidden view so both have the same size. onDraw copies the current text across before each
 * draw.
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
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.utils.TypefaceManager;

/**
 * Text view that draws a stroked copy of its text behind a gradient or solid fill.
 */
public class StrokeGradientColorFontTextView extends AppCompatTextView {

    private TextView borderText = null;
    private Context mContext;
    /**
     * Read from attributes in initTextView; it decides whether the hidden view is outlined and
     * whether setting a single color clears the gradient.
     */
    boolean isStroke = true;

    public StrokeGradientColorFontTextView(Context context) {
        this(context, null);
    }

    public StrokeGradientColorFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public StrokeGradientColorFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built from the same attributes so it picks up the same text, size and padding as this
        // view.
        borderText = new TextView(context, attrs, defStyleAttr);
        mContext = context;
        initTextView(attrs);
        initBorder();
    }

    private void initTextView(AttributeSet attrs) {
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.GradientColorFontTextView);

        int startColor = array.getColor(R.styleable.GradientColorFontTextView_start_color, Color.parseColor("#9b5728"));
        int endColor = array.getColor(R.styleable.GradientColorFontTextView_end_color, Color.parseColor("#421808"));
        // The default Color.WHITE is the int -1 (0xFFFFFFFF), so when t_color is absent or white
        // the check below fails and the gradient branch runs.
        int tColor = array.getColor(R.styleable.GradientColorFontTextView_t_color, Color.WHITE);
        isStroke = array.getBoolean(R.styleable.GradientColorFontTextView_isFontStroke, true);
        Typeface gameTypeface = TypefaceManager.getInstance().getGameTypeface();
        if (gameTypeface != null) {
            setTypeface(gameTypeface);
        }
        if (tColor != -1) {
            setTextColor(tColor);
            invalidate();
        } else {
            // The gradient runs from y=0 to y=textSize; with a 40px text size, start color is at
            // the top and end color at 40px, and rows below 40px clamp to the end color.
            LinearGradient linearGradient = new LinearGradient(0, 0, 0, getPaint().getTextSize(),
                    startColor, endColor, Shader.TileMode.CLAMP);
            getPaint().setShader(linearGradient);
            invalidate();
        }
        array.recycle();
    }

    private void initBorder() {

        TextPaint bPaint = borderText.getPaint();
        if (isStroke) {
            // STROKE paints only glyph outlines; with width 12 the outline extends about 6px
            // beyond each edge, showing around the fill drawn over it.
            bPaint.setStrokeWidth(12);// set border strokeWidth
            bPaint.setStyle(Paint.Style.STROKE);
        }
        borderText.setTextColor(getResources().getColor(R.color.black_trans_80));
        borderText.setGravity(getGravity());
        Typeface gameTypeface = TypefaceManager.getInstance().getGameTypeface();
        if (gameTypeface != null) {
            borderText.setTypeface(gameTypeface);
        }
    }

    public void setFontTextColor(int color) {
        if (isStroke) {
            // A shader takes precedence over the plain color, so the gradient is cleared first for
            // the new color to show.
            getPaint().setShader(null);
        }
        setTextColor(color);
        invalidate();
    }

    public void setFontTextColor(final int startColor, final int endColor) {
        // Posted so it runs after layout, when getMeasuredHeight is set. For height 100 the
        // gradient spans y=70 to 100, so the top 70% is the start color.
        post(new Runnable() {
            @Override
            public void run() {
                LinearGradient linearGradient = new LinearGradient
                        (0, getMeasuredHeight() * 0.7f, 0, getMeasuredHeight(),
                                startColor, endColor, Shader.TileMode.CLAMP);
                getPaint().setShader(linearGradient);
                invalidate();
            }
        });
    }

    public void setBorderColor(int color) {
        // Takes a color resource id, not a color value.
        borderText.setTextColor(getResources().getColor(color));
    }

    public void setBorderWidth(float width) {
        borderText.getPaint().setStrokeWidth(width);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Shares the same params object so the hidden view matches this view's size.
        borderText.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The hidden view is never attached to a parent, so it must be measured and laid out by
        // hand or it would have zero size.
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean c, int l, int t, int r, int b) {
        super.onLayout(c, l, t, r, b);
        borderText.layout(l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas d) {
        if (borderText != null) {
            CharSequence curText = borderText.getText();
            // Copies the text only when it differs, so setText is not called on every frame.
            if (curText == null || !curText.equals(this.getText())) {
                borderText.setText(this.getText());
            }
        }
        // Drawn before super.onDraw so the fill lands on top and only the outline's outer part
        // stays visible.
        borderText.draw(d);
        super.onDraw(d);
    }
}
