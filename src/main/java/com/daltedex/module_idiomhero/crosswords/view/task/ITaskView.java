/*
 * Contract for a task row: set its text and toggle its done mark.
 */
package com.daltedex.module_idiomhero.crosswords.view.task;

public interface ITaskView {

    public void setDone(boolean done);
    public void setTask(String task);

}
