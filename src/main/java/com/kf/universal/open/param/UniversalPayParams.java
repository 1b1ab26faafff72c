/*
 * A plain, mutable holder of the order's fields; each field starts at its type's default (0, null
 * or false) until it is set.
 */
package com.kf.universal.open.param;

/** The order a universal pay is made for. */
public class UniversalPayParams {
    public int bid;
    public String oid;
    public int orderStatus;
    public String carLevel;
    public boolean isPrepay;
    public int source;
}
