/*
 * Names the two coordinate systems a location can use.
 */
package com.didi.sdk.foundation.protobuf;

/** The coordinate system of a location. */
public enum CoordinateType {
    WGS_84,
    GCJ_02
}
