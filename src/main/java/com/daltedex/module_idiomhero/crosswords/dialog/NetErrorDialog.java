/*
 * Modal network-error dialog with a cancel action and a reconnect action. The constructor builds
 * the whole view at once. Clicks on the two containers go to CancelClickListener and
 * ReconnectClickListener, which dismiss the dialog, record a stat and call the optional
 * NetErrorDialogListener set through setOnListener. Showing the dialog also records a stat.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.view.StrokeGradientColorFontTextView;
import com.daltedex.module_idiomhero.utils.TypefaceManager;

public class NetErrorDialog extends Dialog {
    /**
     * Package-private so the click listeners can read it; null until setOnListener is called, and
     * the listeners skip the callback while it is null.
     */
    NetErrorDialogListener mListener = null;
    private Context mContext;

    public interface NetErrorDialogListener {
        void onReconnect();

        void onCancel();
    }

    public NetErrorDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        initDialog();
    }

    public void setOnListener(NetErrorDialogListener listener) {
        mListener = listener;
    }

    private void initDialog() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_neterror, null, false);

        Typeface gameTypeface = TypefaceManager.getInstance().getGameTypeface();

        TextView title = rootView.findViewById(R.id.neterr_dialog_title);
        // The game typeface may be absent, in which case the title keeps the font from its layout.
        if (gameTypeface != null) {
            title.setTypeface(gameTypeface);
        }
        StrokeGradientColorFontTextView cancelbtn = rootView.findViewById(R.id.neterr_dialog_cancelbtn);
        cancelbtn.setFontTextColor(mContext.getResources().getColor(R.color.idiom_level_name_start), mContext.getResources().getColor(R.color.idiom_level_name_end));
        cancelbtn.setBorderColor(R.color.idiom_level_name_border);

        StrokeGradientColorFontTextView reconnbtn = rootView.findViewById(R.id.neterr_dialog_reconnectbtn);
        reconnbtn.setFontTextColor(mContext.getResources().getColor(R.color.idiom_level_name_start), mContext.getResources().getColor(R.color.idiom_level_name_end));
        reconnbtn.setBorderColor(R.color.idiom_level_name_border);

        // Listeners go on the containers, so a tap anywhere in a container counts, not only a tap
        // on its text.
        rootView.findViewById(R.id.neterr_dialog_cancelcon).setOnClickListener(new CancelClickListener(this));
        rootView.findViewById(R.id.neterr_dialog_reconncon).setOnClickListener(new ReconnectClickListener(this));

        setContentView(rootView);
        // With both flags off, the back key and outside taps cannot close the dialog; only the two
        // actions dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_error_dialog_show", 1);
    }
}
