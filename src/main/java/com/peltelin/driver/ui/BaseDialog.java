/*
 * Template for dialogs set up in onCreate. The layout from getLayoutId() is set first, then
 * initViews runs, then bindListeners, so views found in initViews already exist when listeners are
 * bound.
 */
package com.peltelin.driver.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * A dialog that inflates {@link #getLayoutId()}, then finds its views and binds their listeners.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        bindListeners();
    }

    protected abstract void initViews();

    protected abstract void bindListeners();

    /**
     * Package-private, so concrete subclasses must be in this package.
     */
    abstract int getLayoutId();
}
