/*
 * The context and arguments are fixed at construction, while the view arrives later through
 * attachView, so mView is null until that call.
 */
package com.didi.sdk.business.view.base;

import android.content.Context;
import android.os.Bundle;

/** A page's presenter: its context, the page's arguments and the view it drives. */
public abstract class PresenterGroup<V> {
    protected final Context mContext;
    protected final Bundle mArguments;
    protected V mView;

    public PresenterGroup(Context context, Bundle arguments) {
        this.mContext = context;
        this.mArguments = arguments;
    }

    public void attachView(V view) {
        this.mView = view;
    }
}
