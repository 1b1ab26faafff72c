/*
 * Holds a log prefix and layer orders; markers sit above fences.
 */
package com.didi.sdk.foundation.map.hotmap

private const val TAG = "DrawMarkerAndFence --> "
private const val Z_INDEX_MARKER = 89
private const val Z_INDEX_FENCE = 88
