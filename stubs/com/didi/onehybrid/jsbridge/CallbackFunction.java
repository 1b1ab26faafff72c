// Stand-in for the maker's hybrid web SDK (OneHybrid), which can't be had here: the JS callback
// handed to an exported module method with the page's arguments (no module here calls it back).
package com.didi.onehybrid.jsbridge;

public final class CallbackFunction {
}
