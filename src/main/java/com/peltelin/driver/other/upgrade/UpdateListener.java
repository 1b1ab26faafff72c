package com.peltelin.driver.other.upgrade;

/**
 * Declares two no-argument callbacks, onUpdate and onDismiss, for implementers to receive.
 */
public interface UpdateListener {

    void onUpdate();

    void onDismiss();
}
