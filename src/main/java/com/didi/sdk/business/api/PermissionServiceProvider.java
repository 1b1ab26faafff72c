/*
 * Looks up a fresh checker by reflection for each call and hands the check or request to it, so
 * the behaviour lives in the AbsPermission subclass the permission names. Callers get the answer
 * through CheckCallback or RequestCallback. The provider itself keeps no state between calls.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.permission.model.AbsPermission;

/**
 * Checks and requests the app's runtime permissions, each through the checker class its
 * {@link Permission} names.
 */
public final class PermissionServiceProvider {
    private static final PermissionServiceProvider INSTANCE = new PermissionServiceProvider();

    private PermissionServiceProvider() {
    }

    public static PermissionServiceProvider getInstance() {
        return INSTANCE;
    }

    /** Tells the callback whether the permission is held now. */
    public void check(Context context, Permission permission, CheckCallback callback) {
        // A new checker is made for every call, so no checker instance lasts from a check to a
        // later request.
        checker(permission).check(context, permission, callback);
    }

    /** Asks the platform for the permission (at once granted when it is held). */
    public void request(FragmentActivity activity, Permission permission, RequestCallback callback) {
        checker(permission).request(activity, permission, callback);
    }

    private static AbsPermission checker(Permission permission) {
        try {
            // The checker class must declare a no-argument constructor that can be reached from
            // here. A missing or inaccessible one, an abstract class or a constructor that throws
            // all become the IllegalStateException below.
            return permission.getCheckerClz().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // The message names the permission string, e.g. "No checker for
            // android.permission.RECORD_AUDIO", and keeps the reflective cause.
            throw new IllegalStateException("No checker for " + permission.getString(), e);
        }
    }

    /** A permission the app asks for. */
    public interface Permission {
        /** The Android permission string. */
        String getString();

        int getRequestCode();

        int getScene();

        /** Whether the page checks it when it starts. */
        boolean checkOnPageStarted();

        /** What the permission serves, as the explanation names it. */
        String getDesc();

        /** Whether the app insists: a denial is explained and asked again. */
        boolean isCompulsive();

        Class<? extends AbsPermission> getCheckerClz();
    }

    public interface CheckCallback {
        void onPermissionGranted(Permission permission);

        void onPermissionDenied(Permission permission);
    }

    /** The answer to a request. */
    public interface RequestCallback {
        void onPermissionGranted(Permission permission);

        void onPermissionDenied(Permission permission);
    }

    /** A request callback handed to a checker's own request (the record request). */
    public interface Callback extends RequestCallback {
    }

    /** Told that a request's answer is in; the receiver checks the permission. */
    public interface PermissionCallback {
        void onPermissionResult(Permission permission);
    }
}
