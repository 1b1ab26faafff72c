/*
 * Reads each toggle fresh from the private preferences on every call, so a change to the stored
 * JSON is seen by the next lookup. getToggle parses the stored value into a Toggle. The Toggle's
 * Experiment answers typed parameter lookups from the same JSON's params object. Nothing is cached
 * between calls.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import com.peltelin.driver.app.AppHolder;

/**
 * The app's feature toggles. Each toggle is a setting in {@link #PREFS}: its name maps to
 * {@code {"allow": true, "params": {...}}}; a toggle without a setting is off (or on, where its
 * caller's default says so). Location reporting names it ToggleServiceProvider, its toggles
 * switches: {@link #getSwitch}, {@link Toggle#isOn}, {@link Toggle#getParams}, {@link Experiment#getValue}.
 */
public final class ToggleService {
    /**
     * The name of the preferences file that every lookup reads.
     */
    public static final String PREFS = "driver_toggles";
    private static final ToggleService INSTANCE = new ToggleService();

    private ToggleService() {
    }

    public static ToggleService getInstance() {
        return INSTANCE;
    }

    /**
     * Off unless its stored setting has allow true.
     */
    public Toggle getToggle(String name) {
        return getToggle(name, false);
    }

    public Toggle getSwitch(String name) {
        return getToggle(name);
    }

    /** The toggle, allowed by default when it has no setting or its setting names no "allow". */
    public Toggle getToggle(String name, boolean allowByDefault) {
        SharedPreferences prefs = AppHolder.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        JSONObject json;
        try {
            // A name with no stored value parses "{}", which gives the default allow and empty
            // params.
            json = new JSONObject(prefs.getString(name, "{}"));
        } catch (org.json.JSONException e) {
            json = new JSONObject();
        }
        // optBoolean also accepts the strings "true" and "false": e.g. {"allow":"true"} gives
        // true, while a value such as 1 gives the default.
        return new Toggle(json.optBoolean("allow", allowByDefault), json.optJSONObject("params"));
    }

    public static final class Toggle {
        private final boolean allow;
        private final Experiment experiment;

        Toggle(boolean allow, JSONObject params) {
            this.allow = allow;
            // Null params become an empty object, so getParam never reads null and answers with
            // defaults.
            this.experiment = new Experiment(params == null ? new JSONObject() : params);
        }

        /**
         * isAllow, allow and isOn all return the same flag, as getParams and getExperiment return
         * the same Experiment.
         */
        public boolean isAllow() {
            return allow;
        }

        public boolean allow() {
            return allow;
        }

        public boolean isOn() {
            return allow;
        }

        public Experiment getParams() {
            return experiment;
        }

        public Experiment getExperiment() {
            return experiment;
        }
    }

    public static final class Experiment {
        private final JSONObject params;

        Experiment(JSONObject params) {
            this.params = params;
        }

        /** The parameter as the type of its default, or the default when it is missing. */
        @SuppressWarnings("unchecked")
        public <T> T getParam(String name, T defaultValue) {
            // A value that does not convert to the default's type gives 0, false or NaN, not the
            // default: e.g. {"n":"abc"} with default 5 gives 0.
            if (!params.has(name)) {
                return defaultValue;
            }
            // The default's runtime class picks the conversion, and numbers convert between types:
            // e.g. {"n":"7"} with default 5 gives 7, and {"n":2.9} with default 5 gives 2.
            if (defaultValue instanceof Long) {
                return (T) Long.valueOf(params.optLong(name));
            } else if (defaultValue instanceof Integer) {
                return (T) Integer.valueOf(params.optInt(name));
            } else if (defaultValue instanceof Double) {
                return (T) Double.valueOf(params.optDouble(name));
            } else if (defaultValue instanceof Boolean) {
                return (T) Boolean.valueOf(params.optBoolean(name));
            }
            // Any other default type, String and null included, gets the value as text, e.g.
            // {"n":7} with default "x" gives "7".
            return (T) params.optString(name);
        }

        public <T> T getValue(String name, T defaultValue) {
            return getParam(name, defaultValue);
        }
    }
}
