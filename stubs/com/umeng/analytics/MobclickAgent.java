// Stand-in for Umeng's statistics SDK (served, but its classes fail bytecode verification under the test
// runtime and it reports to a remote service): counts the events in memory.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        events.add(eventId);
    }

    public static void onProfileSignOff() {
        // The stand-in signs no profile in: nothing to sign off.
    }

    /** The events counted so far, oldest first. */
    public static List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
