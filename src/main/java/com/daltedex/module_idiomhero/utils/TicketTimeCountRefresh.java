/*
 * Countdown timer that formats the time left as MM:SS on each tick and passes that text, and the
 * final event, to one listener. It keeps the last remaining milliseconds in a public field.
 */
package com.daltedex.module_idiomhero.utils;

import android.os.CountDownTimer;

import java.text.DecimalFormat;

public class TicketTimeCountRefresh extends CountDownTimer {
    DecimalFormat dec = new DecimalFormat("##.##");
    public long millisUntilFinished;
    private TicketTimerCallBack listener;

    public TicketTimeCountRefresh(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
        // For example, 125000 ms gives 2 minutes, and 125000 % 60000 = 5000, / 1000 = 5 seconds,
        // so the text is "02:05".
        int mi = (int) Math.floor(millisUntilFinished / 1000 / 60);
        int sc = Integer.valueOf(dec.format(millisUntilFinished % (1000 * 60) / 1000));
        // Minutes and seconds below 10 get a leading zero; minutes above 99 print in full.
        String time = "" + (mi < 10 ? "0" + mi : mi) + ":";
        time += (sc < 10 ? "0" + sc : sc);
        if (listener != null) {
            listener.onTick(time);
        }
    }

    @Override
    public void onFinish() {
        this.millisUntilFinished = 0;
        if (listener != null) {
            listener.onFinish();
        }
    }

    public void setOnTicketCallBack(TicketTimerCallBack listener) {
        this.listener = listener;
    }

    public interface TicketTimerCallBack {
        void onTick(String time);

        void onFinish();
    }
}
