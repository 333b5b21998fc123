/*
 * Builds a scaled dialog from the yuanbao task layout and wires four task buttons and a close
 * button to one shared click handler. Any tap dismisses the dialog. The handler then maps the view
 * id to its index in TASK_BUTTONS and passes that index to the listener.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.daltedex.module_idiomhero.R;

/**
 * 元宝任务弹窗: shown when today's free coin rewards are used up. Each button hands its task code
 * to the listener: 0 lottery, 1 guess, 2 Wulin, 3 play a level.
 */
public class YuanBaoTaskDialog extends Dialog implements View.OnClickListener {

    public interface OnClickListener {
        void onClick(int taskType);
    }

    /**
     * Array order defines the task codes: a button's index here is the number handed to the
     * listener, so reordering the array changes every code.
     */
    private static final int[] TASK_BUTTONS = {R.id.task_lottery, R.id.task_guess, R.id.task_wulin, R.id.task_play};

    private OnClickListener mListener;

    public YuanBaoTaskDialog(Activity activity) {
        super(activity, R.style.dialog_scale);
        setContentView(R.layout.dialog_yuanbao_task);
        for (int id : TASK_BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.task_close).setOnClickListener(this);
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissal runs first for every view, so the close button only closes the dialog, and a
        // task tap with no listener set does the same.
        dismiss();
        // Example: tapping task_wulin matches index 2, so the listener receives 2. The close
        // button's id matches no entry and reaches no listener call.
        for (int task = 0; task < TASK_BUTTONS.length; task++) {
            if (TASK_BUTTONS[task] == v.getId() && mListener != null) {
                mListener.onClick(task);
            }
        }
    }
}
