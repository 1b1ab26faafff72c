package com.peltelin.driver.base;

import com.didi.sdk.business.view.BaseRawActivity;

/** The base of the app's own pages (the start page and home screen among them): the page on top is known. */
public class RawActivity extends BaseRawActivity {
}
