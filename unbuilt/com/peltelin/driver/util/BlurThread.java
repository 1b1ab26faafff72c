package com.peltelin.driver.util;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap off the main thread with BitmapBlurer.blur, then posts a BlurResultRunnable to
 * the main thread. That runnable gets this thread, so it can read blurredBitmap and the callback.
 */
final class BlurThread extends Thread {
    final Bitmap sourceBitmap;
    final int blurRadius;
    final int iterations;
    final int downscale;
    final boolean recycleSource;
    final boolean useAlpha;
    final BitmapBlurer.BlurCallback callback;
    Bitmap blurredBitmap;

    BlurThread(Bitmap sourceBitmap, int blurRadius, int iterations, int downscale, boolean recycleSource, boolean useAlpha, BitmapBlurer.BlurCallback callback) {
        this.sourceBitmap = sourceBitmap;
        this.blurRadius = blurRadius;
        this.iterations = iterations;
        this.downscale = downscale;
        this.recycleSource = recycleSource;
        this.useAlpha = useAlpha;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.blurredBitmap = BitmapBlurer.blur(this.sourceBitmap, this.blurRadius, this.iterations, this.downscale, this.recycleSource, this.useAlpha, true);
        // The post comes after blurredBitmap is assigned, so the posted runnable sees the finished
        // result.
        MainThreadPoster.post(new BlurResultRunnable(this));
    }
}
