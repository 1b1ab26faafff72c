/*
 * Builds the page from the view model's pageInfo. onViewCreated registers back handling tied to
 * the view's lifetime and observes pageInfo through InfoObserver. It then lets the view model set
 * itself up with this fragment, and posts PageInRunnable so the page has been laid out and has a
 * height when the slide-in reads it. handleInfo rebuilds the title and the advantage rows on every
 * update. The companion's animations move the content view by the page's full height.
 */
package com.didi.sdk.business.orderselector.view.timefence

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo

/**
 * The time-fence page: while the order selector is held back it shows why (the header) and the
 * advantages, slides in, and slides out and leaves when the fence ends. Back closes the activity.
 */
class TimeFenceInterceptFragment : Fragment(R.layout.fragment_time_fence) {
    private lateinit var viewModel: TimeFenceInterceptViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Because it is tied to viewLifecycleOwner, the back callback is removed when the view is
        // destroyed, so it never outlives the page.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedCallback(this, true))
        viewModel = ViewModelProvider(this).get(TimeFenceInterceptViewModel::class.java)
        // Observed with the view's lifecycle, so updates stop once the view is gone.
        viewModel.pageInfo.observe(viewLifecycleOwner, InfoObserver(this)::onChanged)
        viewModel.setupWith(this)
        view.post(PageInRunnable(this))
    }

    fun handleInfo(info: OrderSelectorDisableInfo) {
        val view = requireView()
        // A null header sets a null title, which clears the text.
        view.findViewById<TextView>(R.id.time_fence_title).text = info.headerInfo?.title
        val list = view.findViewById<LinearLayout>(R.id.time_fence_advantages)
        // Old rows are removed first, so a repeated update does not stack duplicate advantages.
        list.removeAllViews()
        // A null advantageInfo or a null item list leaves the list empty.
        info.advantageInfo?.items?.forEach { item ->
            val row = LayoutInflater.from(view.context).inflate(R.layout.item_time_fence_advantage, list, false)
            ViewHolder(row).apply { onCreateView(row) }.bindTo(item)
            list.addView(row)
        }
    }

    companion object {
        private const val ANIM_MS = 300L

        /**
         * The info is stored in the arguments under disallowInfo, which is why
         * OrderSelectorDisableInfo is Parcelable.
         */
        fun newInstance(info: OrderSelectorDisableInfo) =
            TimeFenceInterceptFragment().apply { arguments = Bundle().apply { putParcelable("disallowInfo", info) } }

        /** Slides the content up from below the page. */
        fun animPageIn(fragment: TimeFenceInterceptFragment) {
            val content = fragment.requireView().findViewById<View>(R.id.contentView)
            // Moves from one page height down to 0, so the content rises from just below the
            // visible area into place.
            ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, fragment.requireView().height.toFloat(), 0f).apply {
                duration = ANIM_MS
                addListener(ContentVisibleListener(fragment))
                start()
            }
        }

        /** Slides the content down out of the page, then the page leaves. */
        fun animPageOut(fragment: TimeFenceInterceptFragment) {
            val content = fragment.requireView().findViewById<View>(R.id.contentView)
            // The reverse of animPageIn: the content ends one page height below its place.
            ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, 0f, fragment.requireView().height.toFloat()).apply {
                duration = ANIM_MS
                addListener(PageOutListener(fragment))
                start()
            }
        }
    }
}
