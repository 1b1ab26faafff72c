// Stand-in for the maker's device-info collector SDK, which can't be had here: the app's package
// name, as the pay views give it to Intent.setPackage.
package com.didichuxing.security.safecollector;

import android.content.Context;

public final class PackageUtils {
    private PackageUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
