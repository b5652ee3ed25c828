package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics exception reporter: reports an uncaught exception to the tracker,
 * then hands it on to the handler it was given.
 */
public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler previousHandler;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler previousHandler,
            Context context) {
        this.tracker = tracker;
        this.previousHandler = previousHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("type", "exception");
        hit.put("description", thread.getName() + ": " + throwable);
        hit.put("fatal", "1");
        tracker.send(hit);

        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
