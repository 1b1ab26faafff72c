package com.didichuxing.omega.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's tracking (Omega) SDK, which can't be had here: where OmegaSDK and
 * TrackApi record the events they are given, in the order they came, for a run or test to read.
 */
public final class TrackedEvents {
    /** One tracked event: its name, the duration it was given (or null) and a copy of its params. */
    public static final class Event {
        public final String name;
        public final String duration;
        public final Map<String, Object> params;

        Event(String name, String duration, Map<String, Object> params) {
            this.name = name;
            this.duration = duration;
            this.params = params == null ? Collections.<String, Object>emptyMap() : new HashMap<>(params);
        }
    }

    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());

    private TrackedEvents() {
    }

    public static void record(String name, String duration, Map<String, Object> params) {
        EVENTS.add(new Event(name, duration, params));
    }

    /** The events recorded so far, oldest first. */
    public static List<Event> all() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
