package com.didi.sdk.business.api.push;

/** A listener of typed push messages. */
public interface Listener<T> {
}
