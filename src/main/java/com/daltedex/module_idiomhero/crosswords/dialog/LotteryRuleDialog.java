/*
 * Shows the lottery rules in a plain Dialog whose content is inflated and set in the constructor,
 * so the view exists before show is called. It cannot be cancelled by Back or outside taps; the
 * close view's LotteryRuleCloseClickListener is the only listener wired. onCreate then centres the
 * window and sizes it.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.utils.DensityUtil;

public class LotteryRuleDialog extends Dialog {

    private ImageView close;

    public LotteryRuleDialog(Context context) {
        this(context, 0);
    }

    public LotteryRuleDialog(Context context, int themeResId) {
        super(context, R.style.dialog_ad);
        initDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Height is fixed at 420dp converted to pixels, whatever the content needs.
        lp.height = DensityUtil.dp2px(420f);
        // Integer math on raw pixels: a 1080-pixel-wide display gives 1080 * 7 / 9 = 840.
        lp.width = display.getWidth() * 7 / 9;
        getWindow().setAttributes(lp);
    }

    private void initDialog(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_lottery_rule, null);
        setContentView(rootView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        close = rootView.findViewById(R.id.close);
        close.setOnClickListener(new LotteryRuleCloseClickListener(this));
    }
}
