/*
 * Builds a non-cancelable popup with a close image and an action image, each wired to its own
 * listener that receives this dialog. The layout is inflated and wired in the constructor, so the
 * views exist before onCreate later sizes the window relative to the screen.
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

public class LotteryAccessDialog extends Dialog {
    private ImageView close;
    private ImageView btn;

    int mRecordValue;

    public LotteryAccessDialog(Context context) {
        this(context, 0);
    }

    public LotteryAccessDialog(Context context, int themeResId) {
        super(context, R.style.dialog_ad);
        initDialog(context);
    }

    /**
     * Stores the value in mRecordValue, which has package access, so classes in this package can
     * read it.
     */
    public void setRecordValuePre(int recordValuePre) {
        this.mRecordValue = recordValuePre;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.height = DensityUtil.dp2px(370);
        // Width is 65% of the display width, e.g. a 1080 px wide display gives 1080 * 13 / 20 =
        // 702 px, while the height stays at 370 dp on any screen.
        p.width = d.getWidth() * 13 / 20;
        getWindow().setAttributes(p);
    }

    private void initDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialo_lottery_acc, null);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        close = view.findViewById(R.id.close);
        btn = view.findViewById(R.id.btn_act);
        close.setOnClickListener(new LotteryAccessCloseClickListener(this));
        btn.setOnClickListener(new LotteryAccessActionClickListener(this));
    }
}
