/*
 * Keeps the count-up's current value, target and per-frame step in package fields that
 * AmountAnimHandler, built with this view, can reach. setAmount formats any value for display.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.util.AttributeSet;

import java.text.DecimalFormat;

/** A text view that counts up to an amount, one frame every 20 ms (AmountAnimHandler). */
public class AmountTextView extends DidiTextView {
    /** Frames of a count-up: one second at 20 ms a frame. */
    private static final int FRAMES = 50;

    float currentAmount;
    float targetAmount;
    float step;
    final AmountAnimHandler animHandler = new AmountAnimHandler(this);

    public AmountTextView(Context context) {
        super(context);
    }

    public AmountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts up from 0 to amount, ending exactly on it. */
    public void countUpTo(float amount) {
        // Pending frames of an earlier count-up are removed first, so a new call restarts from 0
        // instead of leaving frames of both queued.
        animHandler.removeMessages(1);
        targetAmount = amount;
        currentAmount = 0;
        // For example, an amount of 12.5 gives a step of 0.25 for each of the 50 frames.
        step = amount / FRAMES;
        animHandler.sendEmptyMessage(1);
    }

    /** Shows amount, with up to two decimals. */
    public void setAmount(float amount) {
        // For example, 12.5 shows as "12.5", 3 as "3" and 1.234 as "1.23", since the pattern drops
        // trailing zeros.
        setText(new DecimalFormat("0.##").format(amount));
    }
}
