/*
 * Rebuilds a server URL on the scheme and authority of the api_url setting. The setting is read on
 * every call, so a change to it takes effect at once.
 */
package com.didi.sdk.business.api;

import android.net.Uri;

import com.peltelin.driver.app.AppSettings;

/**
 * Builds the app's server URLs against the api_url setting: a URL written as "host/path" is
 * reached at the setting's scheme and server with the same path, so a run or test that points
 * the setting at its server gets every URL there.
 */
public final class UrlApi {
    private static final UrlApi INSTANCE = new UrlApi();

    private UrlApi() {
    }

    public static UrlApi getInstance() {
        return INSTANCE;
    }

    /** E.g. "api.driverplatform.example/biz-api/v1/" with api_url "http://127.0.0.1:8080/" gives "http://127.0.0.1:8080/biz-api/v1/". */
    public String buildUrl(String hostAndPath) {
        Uri base = Uri.parse(AppSettings.getApiUrl());
        int slash = hostAndPath.indexOf('/');
        String path = slash < 0 ? "/" : hostAndPath.substring(slash);
        return base.getScheme() + "://" + base.getEncodedAuthority() + path;
    }
}
