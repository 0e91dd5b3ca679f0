package com.callenia.baselibrary.trakerpoint.trackerdb;

/** Tracking points waiting to be reported. */
public class PointListSp {
    private static final PointListSp INSTANCE = new PointListSp();

    public static PointListSp getInstance() {
        return INSTANCE;
    }

    public void clear() {
        // This build queues no tracking points: nothing to clear.
    }
}
