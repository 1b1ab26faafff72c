package com.didi.sdk.business.api.push;

/** A handler of the push service's events. */
public interface EventHandler {
}
