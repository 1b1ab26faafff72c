/*
 * Gives every page a static lookup of the top page, plus default answers for the serving and
 * display questions. getTopActivity asks AppHolder for the top activity. It keeps that activity
 * only if it is one of these pages and is not finishing. isServing is false unless a subclass
 * overrides it, and pages show the map by default.
 */
package com.didi.sdk.business.view;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.peltelin.driver.app.AppHolder;
import com.peltelin.driver.order_serving.serving.util.ServingContext;

/**
 * The base of the app's pages: knows the page on top, and whether a page belongs to the order in
 * service and may show over the lock screen or with the map.
 */
public class BaseRawActivity extends AppCompatActivity implements ServingContext {
    /**
     * Built with the builder's default, so canShow is true here.
     */
    protected MapPageScene canShowOnLockScreenFlag = new MapPageScene.Builder().build();
    protected boolean canShowOnLockScreen;
    protected boolean showMapPage = true;

    /** The page on top (the app's resumed activity, AppHolder), or null when it is none of these pages. */
    public static BaseRawActivity getTopActivity() {
        Activity activity = AppHolder.getTopActivity();
        // A finishing page counts as none, so callers never receive a page that is closing.
        return activity instanceof BaseRawActivity && !activity.isFinishing() ? (BaseRawActivity) activity : null;
    }

    public boolean isServing() {
        return false;
    }

    /** Whether the page's map scene may show. */
    public static final class MapPageScene {
        public final boolean canShow;

        private MapPageScene(boolean canShow) {
            this.canShow = canShow;
        }

        public static final class Builder {
            /**
             * Defaults to true, so calling build() without setCanShow allows the scene.
             */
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
