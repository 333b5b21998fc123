/*
 * Shows a full-screen, semi-transparent prompt before a guessing round, displaying how many
 * chances remain and starting the round through OnClickListener.onStart. The count is kept in
 * preferences under a key built from the server date, so each new date starts from the default of
 * 3. StartClickListener decides between starting the round and showing the network error dialog.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.manager.SoundManager;

/*
 * 猜成语--开始答题提示弹窗
 */
public class GuessIdiomDialog extends Dialog {
    private Context mContext;
    private OnClickListener mListener;
    private TextView mChanceTv;
    private TextView mStartTv;
    private int mChance;
    private String mServerDate;

    public GuessIdiomDialog(Context context, String serverDate) {
        super(context, R.style.dialog_guess);
        mContext = context;
        this.mServerDate = serverDate;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        params.height = metrics.heightPixels;
        params.width = metrics.widthPixels;
        // An alpha of 0.85 makes the whole window slightly see-through over the screen behind it.
        params.alpha = 0.85f;
        getWindow().setAttributes(params);
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_guess_idiom, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        mStartTv = contentView.findViewById(R.id.guess_start_btn);
        mChanceTv = contentView.findViewById(R.id.guess_chance);

        mChance = PrefUtil.getKeyInt("GUESS_IDIOM_CHANCE" + mServerDate, 3);
        // Negative stored values, which doStartClick can write, are clamped to 0 for this session.
        if (mChance <= 0) mChance = 0;

        // A count of 0 is shown as 1: a stored -1 becomes 0 and displays " 1 ". Other values show
        // as stored, with a space on each side.
        mChanceTv.setText(" " + (mChance == 0 ? 1 : mChance) + " ");

        mStartTv.setOnClickListener(new StartClickListener(this));
    }

    final void doStartClick() {
        SoundManager.getSoundManager().playClickEnter();
        // The dialog closes first. The count is decremented and saved only when a listener exists,
        // so a round that never starts costs nothing; from 3, the key is rewritten as 2.
        dismiss();
        if (mListener != null) {
            mListener.onStart();
            mChance--;
            PrefUtil.setKey("GUESS_IDIOM_CHANCE" + mServerDate, mChance);
        }
    }

    /**
     * Both error-dialog callbacks are empty, so that dialog only informs; this dialog is not
     * dismissed.
     */
    final void showNetErrorDialog() {
        NetErrorDialog dialog = new NetErrorDialog(getContext());
        dialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onReconnect() {

            }
        });
        dialog.show();
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void onStart();
    }
}
