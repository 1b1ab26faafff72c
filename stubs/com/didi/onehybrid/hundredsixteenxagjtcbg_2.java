// Stand-in for the maker's hybrid web SDK (OneHybrid), which can't be had here: the base of a JS
// module, the object a page's JS calls reach by the module's name on its container.
package com.didi.onehybrid;

import com.didi.onehybrid.container.hundredsixteennionfhmit;

public abstract class hundredsixteenxagjtcbg_2 {
    /** The container the module is registered on. */
    protected final hundredsixteennionfhmit mHybridContainer;

    public hundredsixteenxagjtcbg_2(hundredsixteennionfhmit hybridContainer) {
        mHybridContainer = hybridContainer;
    }
}
