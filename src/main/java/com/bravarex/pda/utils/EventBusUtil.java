/*
 * Static wrappers over the default EventBus for posting MessageEvents, plain or sticky.
 */
package com.bravarex.pda.utils;

import com.bravarex.pda.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts MessageEvents on the default EventBus.
 */
public class EventBusUtil {

    public static void sendEvent(MessageEvent event) {
        // Only subscribers registered at this moment receive the event.
        EventBus.getDefault().post(event);
    }

    /**
     * EventBus keeps the last sticky MessageEvent, whatever its code, for screens registering later.
     */
    public static void sendStickyEvent(MessageEvent event) {
        EventBus.getDefault().postSticky(event);
    }
}
