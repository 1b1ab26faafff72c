package com.didichuxing.apollo.sdk;

import com.didi.sdk.business.api.ToggleService;

/** Stand-in for the toggle SDK's (Apollo's) toggle: one toggle of the app's toggle settings. */
public final class Toggle {
    private final ToggleService.Toggle toggle;

    Toggle(ToggleService.Toggle toggle) {
        this.toggle = toggle;
    }

    public boolean allow() {
        return toggle.isAllow();
    }

    /** The toggle's parameters; never null (a toggle without any gives the defaults). */
    public Experiment getExperiment() {
        return new Experiment(toggle.getExperiment());
    }

    /** The toggle's parameters. */
    public static final class Experiment {
        private final ToggleService.Experiment params;

        Experiment(ToggleService.Experiment params) {
            this.params = params;
        }

        public <T> T getParam(String name, T defaultValue) {
            return params == null ? defaultValue : params.getParam(name, defaultValue);
        }
    }
}
