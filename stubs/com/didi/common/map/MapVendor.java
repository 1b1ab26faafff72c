// Stand-in for the maker's map SDK, which can't be had here: its map vendors, as MapVendorSelector
// names them.
package com.didi.common.map;

public enum MapVendor {
    GOOGLE, DMAP_ONLY, DIDI, TENCENT
}
