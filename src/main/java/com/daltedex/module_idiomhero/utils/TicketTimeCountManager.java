/*
 * Shared countdown to the next hp recovery. setUserHpModelInfo builds a new, unstarted timer only
 * when hp is below its default, sized to the time left until the next recovery point.
 * startCountTime starts that timer. Its ticks and finish go to the single listener set by
 * setOnTicketCallBack. setUserHpModelInfo must be called first, since startCountTime starts
 * whatever timer it last built.
 */
package com.daltedex.module_idiomhero.utils;

import com.daltedex.module_idiomhero.crosswords.model.UserHpModel;

public class TicketTimeCountManager {
    private static volatile TicketTimeCountManager sInstance;
    private UserHpModel mUserHpModel;
    private TicketTimeCountRefresh timeCountRefresh;
    private TicketTimerCallBack listener;
    private boolean isStart = false;

    public static TicketTimeCountManager getInstance() {
        if (sInstance == null) {
            synchronized (TicketTimeCountManager.class) {
                if (sInstance == null) {
                    sInstance = new TicketTimeCountManager();
                }
            }
        }
        return sInstance;
    }


    public void setUserHpModelInfo(UserHpModel userHpModel) {
        mUserHpModel = userHpModel;
        if (mUserHpModel == null) {
            return;
        }
        // At or above default hp nothing is built, and any existing timer is left as it was.
        if (mUserHpModel.cur_hp < mUserHpModel.default_hp) {
            stopCurrentTimer();

            // Falls back to 300 seconds per point when the model gives no positive interval.
            long recoverTime = mUserHpModel.hp_recover_time > 0 ? mUserHpModel.hp_recover_time : 5 * 60;
            long recover_ts = mUserHpModel.recover_ts;
            long cur_ts = mUserHpModel.cur_ts;
            long diff = recover_ts - cur_ts;
            // Gives the seconds to the next single point. With recover_ts - cur_ts = 700 and
            // recoverTime 300, the remainder is 100, so the countdown runs 100 seconds.
            diff %= recoverTime;

            // An exact multiple such as 600 leaves 0, so a full interval is used instead and the
            // timer never runs for zero seconds.
            if (diff == 0) {
                diff = recoverTime;
            }


            // Converts seconds to milliseconds, with one tick per second.
            timeCountRefresh = new TicketTimeCountRefresh(diff * 1000, 1000);
            timeCountRefresh.setOnTicketCallBack(new TicketTimeCountRefresh.TicketTimerCallBack() {
                @Override
                public void onTick(String time) {
                    if (listener != null) {
                        listener.onTick(time);
                    }
                }

                @Override
                public void onFinish() {
                    // Cleared so that a later startCountTime call is no longer blocked by the
                    // guard.
                    isStart = false;
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            });

        }
    }

    public void stopCurrentTimer() {
        // A built but unstarted timer is not cancelled here, and its reference is kept until it is
        // replaced.
        if (timeCountRefresh != null && isRunning()) {
            timeCountRefresh.cancel();
            timeCountRefresh = null;
            isStart = false;
        }
    }

    public void setOnTicketCallBack(TicketTimerCallBack listener) {
        this.listener = listener;
    }

    public void startCountTime() {
        if (!isStart) {
            isStart = true;
            timeCountRefresh.start();
        }

    }

    public boolean isRunning() {
        return isStart;
    }

    public interface TicketTimerCallBack {
        void onTick(String time);

        void onFinish();
    }
}
