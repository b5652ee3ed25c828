package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics, a service that can't be reached here: its trackers log each hit
 * instead of sending it.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
