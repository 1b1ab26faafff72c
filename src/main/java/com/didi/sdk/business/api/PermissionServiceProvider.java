package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Checks the app's runtime permissions. */
public final class PermissionServiceProvider {
    private static final PermissionServiceProvider INSTANCE = new PermissionServiceProvider();

    private PermissionServiceProvider() {
    }

    public static PermissionServiceProvider getInstance() {
        return INSTANCE;
    }

    /** Tells the callback whether the permission is held now. */
    public void check(Context context, Permission permission, CheckCallback callback) {
        if (ContextCompat.checkSelfPermission(context, permission.getString()) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGranted(permission);
        } else {
            callback.onPermissionDenied(permission);
        }
    }

    /** A permission the app asks for. */
    public interface Permission {
        /** The Android permission string. */
        String getString();
    }

    public interface CheckCallback {
        void onPermissionGranted(Permission permission);

        void onPermissionDenied(Permission permission);
    }
}
