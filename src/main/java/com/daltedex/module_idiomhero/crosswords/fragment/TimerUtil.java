/*
 * Counts down whole seconds on a ForegroundTimer and reports each remaining value to an
 * ITaskTimeListener on the UI thread. doTimeStart creates and schedules one GameTimerTask, and
 * each run decrements mTotalSeconds, posts the new value and cancels itself at zero or below.
 * doTimePause drops the task but keeps the remaining count, so a later doTimeStart resumes from
 * it, while increaseTime and resetTime change the count the next tick uses.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.thread.ForegroundTimer;
import com.daltedex.dialer.base.baseutil.thread.UiThreadExecutor;
import com.daltedex.module_idiomhero.crosswords.listener.ITaskTimeListener;

import java.util.TimerTask;

public class TimerUtil {

    private static final String TAG = "TimerUtil";

    private GameTimerTask mTimerTask;

    private ITaskTimeListener mTaskTimeListener;

    private int mTotalSeconds;

    public TimerUtil(ITaskTimeListener listener, int totalSeconds){
        this.mTotalSeconds = totalSeconds;
        mTaskTimeListener = listener;
    }

    /**
     * 开始计时
     */
    public void doTimeStart(){
        TLog.i(TAG, "doTimeStart !!!");
        // A non-null task means one is already scheduled, so repeated calls don't schedule a
        // second task.
        if (mTimerTask == null) {
            mTimerTask = new GameTimerTask();
            // With no seconds left, nothing is scheduled and the listener gets no tick.
            if (mTotalSeconds > 0) {
                ForegroundTimer.schedule(mTimerTask, 0, 1000);
            }
        }
    }

    /**
     * 取消Timer任务
     */
    private void cancelTimerTask() {
        TLog.i(TAG, "cancelTimerTask " + this);
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    public void doTimePause(){
        // Same effect as cancelTimerTask but without logging; the count is left untouched, so
        // after pausing at 6, a restart reports 5 next.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     *  延长倒计时 秒数
     * @param delaySeconds
     */
    public void increaseTime(int delaySeconds){
        mTotalSeconds += delaySeconds;
    }

    public void resetTime(int totalSeconds){
        this.mTotalSeconds = totalSeconds;
    }

    private class GameTimerTask extends TimerTask {

        @Override
        public void run() {
            // Decrements before reporting, so starting from 11 the first report is 10.
            mTotalSeconds--;
            if (mTaskTimeListener != null) {
                UiThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Reads mTotalSeconds when the UI runnable executes, not when it was
                        // posted.
                        mTaskTimeListener.onTimeChanged(mTotalSeconds);
                    }
                });
            }
            // The task stops after reporting 0, or any lower value that resetTime may have set.
            if (mTotalSeconds <= 0) {
                cancelTimerTask();
            }
        }

    }

}
