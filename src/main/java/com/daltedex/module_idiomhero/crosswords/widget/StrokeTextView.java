/*
 * Draws outlined text by pairing this view with a hidden second TextView whose paint only strokes
 * the glyphs. Each constructor builds that twin from the same arguments, so it shares size and
 * font, and then init turns it into the outline. Layout params, measuring and layout are mirrored
 * onto the twin, and its text is copied over in onMeasure or setTextContent. onDraw paints the
 * twin first so the normal fill lands on top of the stroke.
 */
package com.daltedex.module_idiomhero.crosswords.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;

public class StrokeTextView extends AppCompatTextView {
    /**
     * Never added to a parent; it is only measured, laid out and drawn by hand from this view's
     * callbacks.
     */
    private TextView borderText = null;  //用于描边的TextView

    public StrokeTextView(Context context) {
        super(context);
        borderText = new TextView(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderText = new TextView(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderText = new TextView(context, attrs, defStyle);
        init();
    }

    public void init() {
        //获得描边TextView里的画笔
        TextPaint tp1 = borderText.getPaint();
        tp1.setStrokeWidth(10);  //设置描边宽度
        tp1.setStyle(Paint.Style.STROKE);  //对文字只描边

        //设置描边颜色
        borderText.setTextColor(getResources().getColor(R.color.idiom_word_leveup_tips_border));

        // Gravity is copied once here, so a later setGravity on this view does not reach the
        // outline.
        borderText.setGravity(getGravity());
    }

    /**
     * 设置描边颜色
     * @param color 颜色资源id
     */
    public void setBorderColor(int color) {
        borderText.setTextColor(getResources().getColor(color));
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Plain setText on this view does not touch the twin, so the text is compared and copied
        // on every measure to keep the outline in step.
        CharSequence tt = borderText.getText();  //每次都获取，保证同步
        if (tt == null || !tt.equals(this.getText())) {
            borderText.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderText.layout(left, top, right, bottom);

    }

    //设置TextView文字内容
    public void setTextContent(CharSequence text) {
        super.setText(text);
        borderText.setText(text);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        borderText.draw(canvas);   //先绘制外层描边文字
        super.onDraw(canvas);      //再绘制内部文字
    }
}
