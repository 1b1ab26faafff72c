/*
 * Carries a scan's image and its text together in two public fields.
 */
package com.didi.cardscan.scan;

import android.graphics.Bitmap;

public class ScanResult {

    public Bitmap bitmap;
    public String text;
}
