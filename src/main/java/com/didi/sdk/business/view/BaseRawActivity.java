package com.didi.sdk.business.view;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.peltelin.driver.order_serving.serving.util.ServingContext;

import java.lang.ref.WeakReference;

/**
 * The base of the app's pages: knows the page on top, and whether a page belongs to the order in
 * service and may show over the lock screen or with the map.
 */
public class BaseRawActivity extends AppCompatActivity implements ServingContext {
    private static WeakReference<BaseRawActivity> top = new WeakReference<>(null);

    protected MapPageScene canShowOnLockScreenFlag = new MapPageScene.Builder().build();
    protected boolean canShowOnLockScreen;
    protected boolean showMapPage = true;

    /** The page on top, or null when none is resumed. */
    public static BaseRawActivity getTopActivity() {
        BaseRawActivity activity = top.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    public boolean isServing() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        top = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        if (top.get() == this) {
            top = new WeakReference<>(null);
        }
        super.onDestroy();
    }

    /** Whether the page's map scene may show. */
    public static final class MapPageScene {
        public final boolean canShow;

        private MapPageScene(boolean canShow) {
            this.canShow = canShow;
        }

        public static final class Builder {
            private boolean canShow = true;

            public Builder setCanShow(boolean canShow) {
                this.canShow = canShow;
                return this;
            }

            public MapPageScene build() {
                return new MapPageScene(canShow);
            }
        }
    }
}
