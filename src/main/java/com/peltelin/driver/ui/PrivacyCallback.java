package com.peltelin.driver.ui;

/** What the consent dialog's four taps report. */
public interface PrivacyCallback {
    void onAgree();

    void onDisagree();

    /** The user agreement link. */
    void onLinkClick();

    /** The privacy policy link. */
    void onPrivacyLinkClick();
}
