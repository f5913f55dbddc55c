/*
 * Hands out the library's default EventBus, fetching it once on first call and caching it in a
 * static field.
 */
package com.bralanor.quranwtow.eventbus;

import org.greenrobot.eventbus.EventBus;

public class GlobalBus {

    private static EventBus bus;

    public static EventBus getBus() {
        if (bus == null)
            bus = EventBus.getDefault();
        return bus;
    }

}
