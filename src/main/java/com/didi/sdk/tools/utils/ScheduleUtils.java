/*
 * Runs periodic tasks on one shared daemon thread, so tasks never overlap and don't keep the
 * process alive.
 */
package com.didi.sdk.tools.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs tasks later, or again and again, on one background thread. */
public final class ScheduleUtils {
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "schedule-utils");
        t.setDaemon(true);
        return t;
    });

    private ScheduleUtils() {
    }

    /** Runs the task after the initial delay, then every period (milliseconds). */
    public static ScheduledFuture<?> schedulePeriodic(Function0<Unit> task, long initialDelay, long period) {
        // Fixed rate: delay 1000 and period 5000 run at 1 s, 6 s, 11 s; a late run delays the
        // next, and a run that throws stops later runs. Cancel through the returned future.
        return EXECUTOR.scheduleAtFixedRate(task::invoke, initialDelay, period, TimeUnit.MILLISECONDS);
    }
}
