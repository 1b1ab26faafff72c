// Stand-in for the maker's Apollo toggle SDK, which can't be had here: its toggles are the app's
// toggles, read from ToggleService's store.
package com.didichuxing.apollo.sdk;

import com.didi.sdk.business.api.ToggleService;

public final class Apollo {
    private Apollo() {
    }

    /** The toggle; off when it has no setting. */
    public static Toggle getToggle(String name) {
        return getToggle(name, false);
    }

    /** The toggle; {@code allowByDefault} when it has no setting. */
    public static Toggle getToggle(String name, boolean allowByDefault) {
        return new Toggle(ToggleService.getInstance().getToggle(name, allowByDefault));
    }
}
