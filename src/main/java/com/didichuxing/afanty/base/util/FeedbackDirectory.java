/*
 * Keeps one static handle to a "feedback" folder inside the app cache directory and creates that
 * folder on init.
 */
package com.didichuxing.afanty.base.util;

import android.content.Context;

import java.io.File;

public class FeedbackDirectory {
    private static File directory;

    /**
     * A null context leaves the field unchanged, so getDirectory returns null until a successful
     * init.
     */
    public static void initDirectory(Context context) {
        if (context == null) {
            return;
        }
        File parent = context.getCacheDir();
        directory = new File(parent, "feedback");
        ensureExists(directory);
    }

    public static File getDirectory() {
        return directory;
    }

    public static void ensureExists(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
