/*
 * Tests PagerSlidingTabStrip's layout and selection over a real ViewPager in an activity. strip
 * sets the centring and scroll offset before setViewPager, lays the strip out at 100 px high above
 * a 300 px pager on page 1, and idles the looper so layout runs. The tests then read the tab
 * container's children, the padding and the scrollOffset from that layout, or draw it into a
 * bitmap to see that tabs outside the padding are painted.
 */
package com.peltelin.driver.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PagerSlidingTabStripTest {
    private val titles = listOf("Today", "This week", "This month")

    /** A strip over a three-page pager showing page 1, laid out in an activity. */
    private fun strip(center: Boolean, scrollOffset: Int = 0, titles: List<String> = this.titles): PagerSlidingTabStrip {
        // A plain activity is enough here, as the test sets the content itself.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The pager needs an id and an adapter before the strip is attached, since setViewPager
        // reads its titles and current item.
        val pager = ViewPager(activity).apply {
            id = View.generateViewId()
            adapter = object : PagerAdapter() {
                override fun getCount() = titles.size
                override fun getPageTitle(position: Int) = titles[position]
                override fun isViewFromObject(view: View, obj: Any) = view === obj
                // Each page is an empty TextView added to the container, so isViewFromObject can
                // compare by identity.
                override fun instantiateItem(container: ViewGroup, position: Int) =
                    TextView(activity).also { container.addView(it) }
                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
            }
            // Page 1 is current before the strip is attached, so the strip has to pick the pager's
            // page up, not default to 0.
            currentItem = 1
        }
        val strip = PagerSlidingTabStrip(activity)
        strip.setCenterFirstTab(center)
        strip.scrollOffset = scrollOffset
        strip.setViewPager(pager)
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(strip, ViewGroup.LayoutParams.MATCH_PARENT, 100)
            addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, 300)
        })
        // Idling runs the layout pass, after which the widths and padding are set.
        shadowOf(Looper.getMainLooper()).idle()
        return strip
    }

    private fun selected(strip: PagerSlidingTabStrip) =
        (0 until strip.tabsContainer.childCount).filter { strip.tabsContainer.getChildAt(it).isSelected }

    @Test
    fun firstLayoutCentresFirstTabAndSelectsPagerTab() {
        val strip = strip(center = true)
        val half = strip.tabsContainer.getChildAt(0).width / 2
        assertTrue(strip.width > 0 && half > 0)
        // Centring pads both sides by half the strip minus half the first tab: for example a 720
        // px strip and a 120 px first tab give 360 - 60 = 300 px of padding.
        assertEquals(strip.width / 2 - half, strip.paddingLeft)
        assertEquals(strip.width / 2 - half, strip.paddingRight)
        // The scroll offset then points at the first tab's centre, 360 - 300 = 60 in that example.
        assertEquals(strip.width / 2 - strip.paddingLeft, strip.scrollOffset)
        assertEquals(listOf(1), selected(strip))
        assertEquals(1, strip.currentPosition)
    }

    @Test
    fun tabsBesideTheCentredFirstTabDraw() {
        val strip = strip(center = true)
        val row = strip.parent as View
        val bitmap = Bitmap.createBitmap(row.width, row.height, Bitmap.Config.ARGB_8888)
        row.draw(Canvas(bitmap))
        val right = strip.width - strip.paddingRight
        // A pixel that is not transparent in the right padding band shows tabs are drawn past the
        // padding, not clipped to it.
        assertTrue((right until strip.width).any { x -> (0 until strip.height).any { y -> bitmap.getPixel(x, y) != 0 } })
    }

    @Test
    fun aPagerWithNoPagesLaysOutEmpty() {
        // A pager with no pages gives no tabs and no failure, whether or not centring is asked
        // for.
        assertEquals(0, strip(center = true, titles = emptyList()).tabsContainer.childCount)
        assertEquals(0, strip(center = false, titles = emptyList()).tabsContainer.childCount)
    }

    @Test
    fun noCentringUnlessAskedAndSetOffsetKept() {
        val strip = strip(center = false)
        assertEquals(0, strip.paddingLeft)
        // With no offset set, the strip uses half its width; an offset that was set, 30 here,
        // stays as it is.
        assertEquals(strip.width / 2, strip.scrollOffset)
        assertEquals(30, strip(center = false, scrollOffset = 30).scrollOffset)
    }
}
