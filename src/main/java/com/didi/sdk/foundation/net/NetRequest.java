/*
 * An immutable request built through Builder. build copies the builder's params, so a builder can
 * keep changing and build again without touching requests it already built.
 */
package com.didi.sdk.foundation.net;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** One call of the driver API: its path under the API's base URL and its parameters. */
public final class NetRequest {
    private final String api;
    private final Map<String, Object> params;

    private NetRequest(Builder builder) {
        this.api = builder.api;
        // The copy keeps insertion order and refuses changes; a caller that tries to modify
        // getParams() gets UnsupportedOperationException.
        this.params = Collections.unmodifiableMap(new LinkedHashMap<>(builder.params));
    }

    public String getApi() {
        return api;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public static final class Builder {
        private String api;
        private final Map<String, Object> params = new LinkedHashMap<>();

        public Builder setApi(String api) {
            this.api = api;
            return this;
        }

        /** The same as setApi, as the upgrade check names it. */
        public Builder setPath(String path) {
            return setApi(path);
        }

        public Builder addParam(String key, Object value) {
            // A repeated key replaces its value in place. A null value is kept, and
            // NetRequestManager sends it as the text "null".
            params.put(key, value);
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
