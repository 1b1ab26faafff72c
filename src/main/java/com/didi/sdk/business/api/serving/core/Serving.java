package com.didi.sdk.business.api.serving.core;

/** The order in service, as the record service hands it out. */
public interface Serving {
}
