// Stand-in for the maker's hybrid web SDK (OneHybrid), which can't be had here: the base of a JS
// module, the object a page's JS calls reach by the module's name on its container.
package com.didi.onehybrid;

import com.didi.onehybrid.container.HybridContainer;

public abstract class BaseHybridModule {
    /** The container the module is registered on. */
    protected final HybridContainer mHybridContainer;

    public BaseHybridModule(HybridContainer hybridContainer) {
        mHybridContainer = hybridContainer;
    }
}
