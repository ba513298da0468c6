/*
 * Startup and event-log entry points; both init and fireLog return without doing anything.
 */
package com.wm.firefly.common;

public class EventManager {

    public static void init(){
    }

    public static void fireLog(final String eventName)
    {
    }
}
