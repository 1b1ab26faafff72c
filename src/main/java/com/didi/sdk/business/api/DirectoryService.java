/*
 * An eager singleton whose getters both go through dir, which names a log subfolder under the
 * chosen parent and creates it when missing.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import com.peltelin.driver.app.AppHolder;

import java.io.File;

/** The app's directories. */
public final class DirectoryService {
    private static final DirectoryService INSTANCE = new DirectoryService();

    private DirectoryService() {
    }

    public static DirectoryService getInstance() {
        return INSTANCE;
    }

    /** The app's log files, in its private storage. */
    public File getLogDir() {
        return dir(AppHolder.getApplication().getFilesDir());
    }

    /** Log files others may collect, in the app's external storage (private storage without one). */
    public File getExtraLogDir() {
        Context app = AppHolder.getApplication();
        // getExternalFilesDir returns null when shared storage is unavailable, for example when it
        // is unmounted, and then the private files folder is used instead.
        File external = app.getExternalFilesDir(null);
        return dir(external != null ? external : app.getFilesDir());
    }

    private static File dir(File parent) {
        File dir = new File(parent, "log");
        // mkdirs does nothing when the folder already exists, so repeated calls leave it
        // unchanged.
        dir.mkdirs();
        return dir;
    }
}
