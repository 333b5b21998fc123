/*
 * Carries an event name and message text between components, with REFRESH_COUNT and
 * REFRESH_LOTTERYPAGE as event names.
 */
package com.daltedex.module_idiomhero.common;

/**
 * 发送的消息实体类
 */

public class MessageEvent {
    public static final String REFRESH_COUNT = "refresh_count";
    public static final String REFRESH_LOTTERYPAGE = "refresh_lotterypage";
    public String msg;
    public String event;

    /**
     * Takes the event first and the message second.
     */
    public MessageEvent(String event, String msg) {
        this.event = event;
        this.msg = msg;
    }
}
