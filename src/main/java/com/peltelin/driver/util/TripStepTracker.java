/*
 * Hands each trip step, as a TripStepTrackTask, to one shared background thread, so steps run in
 * call order and the caller never waits.
 */
package com.peltelin.driver.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Tracks the driver's steps through a trip (hh_trip_step_sd), off the caller's thread. */
public final class TripStepTracker {
    /**
     * A daemon thread, so queued tracks never keep the JVM from exiting.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "trip-step-track");
        thread.setDaemon(true);
        return thread;
    });

    private TripStepTracker() {
    }

    public static void trackTripStep(String page, String slideId, String orderId) {
        WORKER.execute(new TripStepTrackTask(page, slideId, orderId));
    }
}
