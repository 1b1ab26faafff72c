// Stand-in for the maker's Apollo toggle SDK, which can't be had here: one toggle of the app's
// toggles (ToggleService), whether it is allowed and its experiment's params.
package com.didichuxing.apollo.sdk;

import com.didi.sdk.business.api.ToggleService;

public final class Toggle {
    private final ToggleService.Toggle toggle;

    Toggle(ToggleService.Toggle toggle) {
        this.toggle = toggle;
    }

    public boolean allow() {
        return toggle.isAllow();
    }

    public ToggleService.Experiment getExperiment() {
        return toggle.getExperiment();
    }
}
