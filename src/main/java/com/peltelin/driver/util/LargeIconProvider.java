package com.peltelin.driver.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.peltelin.driver.R;
import com.peltelin.driver.app.AppHolder;

/** The large icon of the app's notifications: the launcher icon. */
public final class LargeIconProvider {
    private LargeIconProvider() {
    }

    public static Bitmap getLargeIcon() {
        return BitmapFactory.decodeResource(AppHolder.getApplication().getResources(), R.drawable.ic_launcher);
    }
}
