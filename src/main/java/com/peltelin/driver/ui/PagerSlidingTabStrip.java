package com.peltelin.driver.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs over a ViewPager, one per page title: a tap shows the page, the shown page's tab
 * is selected and scrolled into view. On its first layout (TabStripGlobalLayoutListener) it pads
 * and, when asked, centres the first tab, sets the scroll offset and selects the pager's tab.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    final LinearLayout tabsContainer;
    ViewPager pager;
    boolean adjustOnLayout = true;
    boolean centerFirstTab;
    int leftPadding;
    int rightPadding;
    /** How far after the left padding a scrolled-to tab starts; 0 until the first layout. */
    int scrollOffset;
    int currentPosition;
    float currentPositionOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // The padding that centres the first tab must not hide the tabs beside it.
        setClipToPadding(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        leftPadding = getPaddingLeft();
        rightPadding = getPaddingRight();
    }

    /** Pads both sides on the first layout so that the first tab sits in the middle. */
    public void setCenterFirstTab(boolean centerFirstTab) {
        this.centerFirstTab = centerFirstTab;
    }

    /** Makes one tab per page of pager's adapter and follows its pages. */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tabsContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                currentPositionOffset = 0f;
                scrollToChild(PagerSlidingTabStrip.this, position, 0);
                selectTab(position);
            }
        });
        getViewTreeObserver().addOnGlobalLayoutListener(new TabStripGlobalLayoutListener(this));
    }

    /** Selects the tab at position and no other. */
    void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Scrolls to the tab at position, offset px on: a tab after the first then starts scrollOffset
     * px after the strip's left padding; the first tab scrolls fully to the start.
     */
    static void scrollToChild(PagerSlidingTabStrip strip, int position, int offset) {
        int x = strip.tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            x -= strip.scrollOffset;
        }
        strip.scrollTo(x, 0);
    }
}
