/*
 * Shows a fixed list of three task rows. The constructor inflates task_layout and finds three
 * TaskItemView children by id, and updateTask pushes a text and a done flag to each in one call.
 * Only XML inflation is supported, since the sole constructor takes an AttributeSet.
 */
package com.daltedex.module_idiomhero.crosswords.view.task;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.daltedex.module_idiomhero.R;

public class TaskView extends LinearLayout {

    private TaskItemView mTaskItem1;
    private TaskItemView mTaskItem2;
    private TaskItemView mTaskItem3;

    public TaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.task_layout, this);
        mTaskItem1 = findViewById(R.id.task_item_1);
        mTaskItem2 = findViewById(R.id.task_item_2);
        mTaskItem3 = findViewById(R.id.task_item_3);
    }

    /**
     * Texts are applied before done flags. A null or empty text leaves that row's old text, while
     * every done flag overwrites the row's previous state.
     */
    public void updateTask(boolean item1done, boolean item2done, boolean item3done,
                            String task1, String task2, String task3) {
        mTaskItem1.setTask(task1);
        mTaskItem2.setTask(task2);
        mTaskItem3.setTask(task3);
        if (item1done) {
            mTaskItem1.setDone(true);
        } else {
            mTaskItem1.setDone(false);
        }
        if (item2done) {
            mTaskItem2.setDone(true);
        } else {
            mTaskItem2.setDone(false);
        }
        if (item3done) {
            mTaskItem3.setDone(true);
        } else {
            mTaskItem3.setDone(false);
        }
    }

}
