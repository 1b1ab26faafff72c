package com.peltelin.driver.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs once after the strip's first layout pass and then unregisters itself; it derives padding
 * and scroll offset from measured widths, which are only known after layout.
 */
class TabStripGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final /* synthetic */ PagerSlidingTabStrip strip;

    TabStripGlobalLayoutListener(PagerSlidingTabStrip pagerSlidingTabStrip) {
        this.strip = pagerSlidingTabStrip;
    }

    @Override
    public void onGlobalLayout() {
        // The tab container's first child, centred when asked; null for a pager with no pages,
        // whose strip stays empty.
        View firstTab = this.strip.tabsContainer.getChildAt(0);
        // removeOnGlobalLayoutListener exists only from API 16, so older versions use the
        // deprecated name.
        if (Build.VERSION.SDK_INT < 16) {
            removeLegacyLayoutListener();
        } else {
            removeLayoutListener();
        }
        if (this.strip.adjustOnLayout && firstTab != null) {
            PagerSlidingTabStrip pagerSlidingTabStrip = this.strip;
            if (this.strip.centerFirstTab) {
                // Pad both sides so the first tab can sit in the middle of the strip
                int i = firstTab.getWidth() / 2;
                pagerSlidingTabStrip.leftPadding = pagerSlidingTabStrip.rightPadding = (this.strip.getWidth() / 2) - i;
            }
            pagerSlidingTabStrip.setPadding(pagerSlidingTabStrip.leftPadding, this.strip.getPaddingTop(), pagerSlidingTabStrip.rightPadding, this.strip.getPaddingBottom());
            pagerSlidingTabStrip = this.strip;
            // A non-zero scroll offset is kept; only zero is replaced. With the numbers above the
            // new value is 540 - 440 = 100.
            if (pagerSlidingTabStrip.scrollOffset == 0) {
                pagerSlidingTabStrip.scrollOffset = (this.strip.getWidth() / 2) - this.strip.leftPadding;
            }
            pagerSlidingTabStrip = this.strip;
            // Restores the pager's current page with zero offset before selecting it, so the strip
            // starts aligned to a whole tab.
            pagerSlidingTabStrip.currentPosition = pagerSlidingTabStrip.pager.getCurrentItem();
            this.strip.currentPositionOffset = 0.0f;
            pagerSlidingTabStrip = this.strip;
            PagerSlidingTabStrip.access$11500(pagerSlidingTabStrip, pagerSlidingTabStrip.currentPosition, 0);
            pagerSlidingTabStrip = this.strip;
            pagerSlidingTabStrip.selectTab(pagerSlidingTabStrip.currentPosition);
        }
    }

    @SuppressWarnings("deprecation")
    private void removeLegacyLayoutListener() {
        this.strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @TargetApi(16)
    private void removeLayoutListener() {
        this.strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
