/*
 * Wraps a Uri.Builder parsed from a URL. addParam appends an encoded pair, so a repeated key
 * appears twice, and returns this for chaining.
 */
package com.peltelin.driver.util;

import android.net.Uri;

/** Adds query parameters to a URL. */
public final class UrlBuilder {
    private final Uri.Builder builder;

    public UrlBuilder(String url) {
        builder = Uri.parse(url).buildUpon();
    }

    public UrlBuilder addParam(String key, String value) {
        builder.appendQueryParameter(key, value);
        return this;
    }

    public String build() {
        return builder.build().toString();
    }
}
