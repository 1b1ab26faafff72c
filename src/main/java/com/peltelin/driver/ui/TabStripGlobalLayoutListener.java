/*
 * Applies one-time geometry to a PagerSlidingTabStrip once real widths exist after its first
 * layout. It unregisters itself first, so later layouts never run it again. If adjustOnLayout is
 * set and a first tab exists, it applies side padding, centring the first tab when asked, and
 * fills in a default scrollOffset. It then scrolls to and selects the pager's current item.
 */
package com.peltelin.driver.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

class TabStripGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PagerSlidingTabStrip strip;

    TabStripGlobalLayoutListener(PagerSlidingTabStrip pagerSlidingTabStrip) {
        this.strip = pagerSlidingTabStrip;
    }

    @Override
    public void onGlobalLayout() {
        // The tab container's first child, centred when asked; null for a pager with no pages,
        // whose strip stays empty.
        View firstTab = this.strip.tabsContainer.getChildAt(0);
        // removeGlobalOnLayoutListener is the only name before API 16, and
        // removeOnGlobalLayoutListener replaces it from then on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            removeLegacyLayoutListener();
        } else {
            removeLayoutListener();
        }
        if (this.strip.adjustOnLayout && firstTab != null) {
            if (this.strip.centerFirstTab) {
                // Pad both sides so the first tab can sit in the middle of the strip
                this.strip.leftPadding = this.strip.rightPadding = (this.strip.getWidth() / 2) - (firstTab.getWidth() / 2);
            }
            this.strip.setPadding(this.strip.leftPadding, this.strip.getPaddingTop(), this.strip.rightPadding, this.strip.getPaddingBottom());
            // Zero means unset. The default keeps the selected tab at the strip's centre: width
            // 1080 with leftPadding 0 gives 540, and with leftPadding 440 it gives 100.
            if (this.strip.scrollOffset == 0) {
                this.strip.scrollOffset = (this.strip.getWidth() / 2) - this.strip.leftPadding;
            }
            this.strip.currentPosition = this.strip.pager.getCurrentItem();
            // Clearing the offset makes the jump land exactly on the current tab, ignoring any
            // partial swipe.
            this.strip.currentPositionOffset = 0.0f;
            PagerSlidingTabStrip.scrollToChild(this.strip, this.strip.currentPosition, 0);
            this.strip.selectTab(this.strip.currentPosition);
        }
    }

    @SuppressWarnings("deprecation")
    private void removeLegacyLayoutListener() {
        this.strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void removeLayoutListener() {
        this.strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
