/*
 * A single task row: inflates the task_item layout into this ConstraintLayout, keeps its text view
 * and done image, and implements ITaskView by updating just those two children.
 */
package com.daltedex.module_idiomhero.crosswords.view.task;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;

public class TaskItemView extends ConstraintLayout implements ITaskView {

    private TextView mTask;
    private ImageView mTaskDone;

    public TaskItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.task_item, this);
        mTask = findViewById(R.id.task_tv);
        mTaskDone = findViewById(R.id.task_done);
    }

    @Override
    public void setDone(boolean done) {
        // GONE rather than INVISIBLE, so an unfinished row also gives up the image's space in the
        // layout.
        if (done) {
            mTaskDone.setVisibility(VISIBLE);
        } else {
            mTaskDone.setVisibility(GONE);
        }
    }

    @Override
    public void setTask(String task) {
        // Null or empty text is ignored, so the row keeps whatever text it showed before.
        if (!TextUtils.isEmpty(task)) {
            mTask.setText(task);
        }
    }

}
