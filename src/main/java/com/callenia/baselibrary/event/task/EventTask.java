package com.callenia.baselibrary.event.task;

import org.greenrobot.eventbus.EventBus;

/** Hands page events to their subscribers through the app's event bus. */
public class EventTask {
    private static final EventTask INSTANCE = new EventTask();

    public static EventTask getInstance() {
        return INSTANCE;
    }

    public void post(EventMsg msg) {
        if (msg != null) EventBus.getDefault().post(msg);
    }
}
