/*
 * Times one interval at a time through a lazily created shared instance. start records the current
 * time and an optional tracking type. logElapsedTime then computes the elapsed milliseconds,
 * reports them to Logger in seconds, and resets the tracker, so a second call returns null until
 * start runs again.
 */
package com.lornelio.ruelala.core.util;

public class PerformanceTracker {

    private static final String TAG = PerformanceTracker.class.getCanonicalName();

    private static PerformanceTracker instance;
    private long startTime;
    private boolean ended;
    private Integer currentTrackingType = null;

    private PerformanceTracker() {
        // Default constructor.
    }

    public static PerformanceTracker getInstance() {
        if (instance == null) {
            instance = new PerformanceTracker();
            LogSafe.d(TAG, "Creating new performance tracker");
        }
        return instance;
    }

    public void start() {
        currentTrackingType = null;
        startTracker();
    }

    public void start(Integer trackingType) {
        currentTrackingType = trackingType;
        startTracker();
    }

    private void startTracker() {
        startTime = System.currentTimeMillis();
        ended = false;
        LogSafe.d(TAG, "start:" + startTime);
    }

    private long end() {
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;

        LogSafe.d(TAG, "elapsed:" + elapsedTime);

        // Setting startTime back to 0 makes isStarted false as well as marking ended, so both
        // checks in logElapsedTime block a repeat.
        resetTracker();

        return elapsedTime;
    }

    private void resetTracker() {
        ended = true;
        this.startTime = 0;
    }

    public Long logElapsedTime(Integer defaultTrackingType) {
        Long elapsedTime = null;
        if (isStarted() && !isEnded()) {
            // A type given to start wins; otherwise defaultTrackingType is unboxed to int, so it
            // must be non-null in that case.
            int trackingType = currentTrackingType != null ? currentTrackingType : defaultTrackingType;

            elapsedTime = end();
            // Milliseconds are divided by 1000, so 1500 ms is logged as "1.5".
            Logger.getInstance().logTimingOfType(trackingType, "" + (elapsedTime.doubleValue() / 1000));
        }
        return elapsedTime;
    }

    public boolean isStarted() {
        return startTime != 0;
    }

    public boolean isEnded() {
        return ended;
    }
}
