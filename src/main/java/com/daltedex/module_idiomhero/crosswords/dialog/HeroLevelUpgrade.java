/*
 * Plain platform dialog with the default theme and no content or behaviour of its own.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Dialog;
import android.content.Context;

public class HeroLevelUpgrade extends Dialog {

    public HeroLevelUpgrade(Context context) {
        super(context);
    }

}
