/*
 * Underlines a text view's text by replacing its paint flags, then turns anti-aliasing back on.
 */
package com.daltedex.module_idiomhero.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class TextStyleUtil {

    public static void setUnderline(TextView textView) {
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }

}
