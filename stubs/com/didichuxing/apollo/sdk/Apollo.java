package com.didichuxing.apollo.sdk;

import com.didi.sdk.business.api.ToggleService;

/**
 * Stand-in for the maker's toggle SDK (Apollo), which can't be had here: it reads the app's own
 * toggle settings ({@link ToggleService}, store "driver_toggles"), so one store serves both.
 */
public final class Apollo {
    private Apollo() {
    }

    public static Toggle getToggle(String name) {
        return new Toggle(ToggleService.getInstance().getToggle(name));
    }
}
