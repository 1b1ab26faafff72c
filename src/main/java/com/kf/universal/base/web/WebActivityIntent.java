/*
 * An Intent that targets the pay web page by its action and carries the page's URL under
 * EXTRA_URL, which WebActivity reads with the same key.
 */
package com.kf.universal.base.web;

import android.content.Intent;

/** Opens the pay web page (WebActivity) at webUrl. */
public class WebActivityIntent extends Intent {
    public static final String ACTION = "com.kf.universal.action.WEB";
    /**
     * Package-private, so WebActivity in the same package reads the very key that setWebUrl
     * writes.
     */
    static final String EXTRA_URL = "web_url";

    public WebActivityIntent() {
        super(ACTION);
    }

    public String getWebUrl() {
        return getStringExtra(EXTRA_URL);
    }

    public void setWebUrl(String url) {
        putExtra(EXTRA_URL, url);
    }
}
