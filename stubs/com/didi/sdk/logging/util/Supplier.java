package com.didi.sdk.logging.util;

/** Stand-in for the maker's logging SDK's supplier: gives a value when asked. */
public interface Supplier<T> {
    T get();
}
