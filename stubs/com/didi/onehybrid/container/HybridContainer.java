// Stand-in for the maker's hybrid web SDK (OneHybrid), which can't be had here: the hybrid
// container a JS module works in (FusionWebView).
package com.didi.onehybrid.container;

import android.app.Activity;

public interface HybridContainer {
    /** The activity showing the container. */
    Activity getActivity();
}
