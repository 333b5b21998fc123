/*
 * Paints text in a game typeface with either a solid color or a top-to-bottom gradient. Only the
 * constructors that take an AttributeSet read the styled attributes. The context-only constructor
 * leaves the default TextView look, with no typeface or gradient. After construction, the two
 * setFontTextColor overloads switch between a solid color and a new gradient.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.utils.TypefaceManager;

public class GradientColorFontTextView extends AppCompatTextView {

    private Context mContext;

    public GradientColorFontTextView(Context context) {
        super(context);
    }

    public GradientColorFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GradientColorFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initTextView(attrs);
    }

    private void initTextView(AttributeSet attrs) {
        TypedArray attributes = mContext.obtainStyledAttributes(attrs,
                R.styleable.GradientColorFontTextView);

        int startC = attributes.getColor(
                R.styleable.GradientColorFontTextView_start_color,
                Color.parseColor("#9b5728"));

        int endColor = attributes.getColor(
                R.styleable.GradientColorFontTextView_end_color,
                Color.parseColor("#421808"));

        int strokeColor = attributes.getColor(
                R.styleable.GradientColorFontTextView_t_color,
                Color.WHITE);

        Typeface typeface = null;

        typeface = TypefaceManager.getInstance().getGameTypeface();

        if (typeface != null) {
            setTypeface(typeface);
        }

        // White is the default when t_color is not given, so only a non-white t_color gives solid
        // text. A t_color set to white on purpose also takes the gradient branch.
        if (strokeColor != Color.WHITE) {
            setTextColor(strokeColor);
            invalidate();
        } else {
            // The gradient runs vertically from y 0 to the current text size, and CLAMP holds the
            // end color past it. With a 40px text size, every row below 40px uses the end color.
            LinearGradient mLinearGradient = new LinearGradient(0, 0, 0,
                    getPaint().getTextSize(),
                    startC, endColor, Shader.TileMode.CLAMP);
            getPaint().setShader(mLinearGradient);
            invalidate();
        }
        attributes.recycle();
    }

    public void setFontTextColor(int textColor) {
        // A shader on the paint overrides its color, so it must be cleared for the solid color to
        // show.
        getPaint().setShader(null);
        setTextColor(textColor);
        invalidate();
    }

    public void setFontTextColor(int strColor, int endColor) {
        // The gradient length is taken from the text size at call time and is not rebuilt if the
        // size changes later.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, 0,
                getPaint().getTextSize(),
                strColor, endColor, Shader.TileMode.CLAMP);
        getPaint().setShader(mLinearGradient);
        invalidate();
    }
}
