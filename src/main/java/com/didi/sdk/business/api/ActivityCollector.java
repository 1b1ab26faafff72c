/*
 * An eager singleton that keeps activities as weak references in one list, so a recorded activity
 * can still be garbage collected. addActivity appends even when the same activity is already
 * listed, giving two entries.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The app's open pages, so that they can be closed together. */
public final class ActivityCollector {
    private static final ActivityCollector INSTANCE = new ActivityCollector();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityCollector() {
    }

    public static ActivityCollector getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }
}
