/*
 * A full-screen, transparent dialog that hosts one banner page at a time in its popup_banner_page
 * container. The banner list comes from arguments, and the current index survives recreation
 * through saved state. Pages reach bannerListener, which wraps a PopupCloseHandler for this
 * dialog. Their close advances the index through onClose, and their close-all dismisses the
 * dialog.
 */
package com.peltelin.driver.home.banner.internal

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.internal.fragment.PopupWebViewFragment
import com.peltelin.driver.home.banner.model.PopupBannerItem

/**
 * The home screen's popup banners: one page per banner, shown one after another. A page's close
 * shows the next banner (the dialog ends after the last); its close-all ends the dialog.
 */
class PopupDialogFragment : DialogFragment() {
    private lateinit var banners: List<PopupBannerItem.Data>
    private var index = 0

    /** Where the pages send their close events. */
    internal var bannerListener: ChildBannerEventListener? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast holds because newInstance always stores an ArrayList of banners.
        @Suppress("UNCHECKED_CAST")
        banners = requireArguments().getSerializable(KEY_BANNERS) as List<PopupBannerItem.Data>
        // A recreated dialog resumes at the banner it was showing rather than at the first.
        index = savedInstanceState?.getInt(KEY_INDEX) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_popup_banner, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Recreated with each view, so it always points to this dialog instance.
        bannerListener = PopupBannerPagerListener(PopupCloseHandler(this))
        // After recreation the child fragment manager restores the page on its own; replacing it
        // would reload the banner. showPage needs at least one banner.
        if (childFragmentManager.findFragmentById(R.id.popup_banner_page) == null) showPage()
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog starts, so it is sized here: transparent and full
        // screen.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_INDEX, index)
    }

    /**
     * Ends the dialog whatever banner is showing.
     */
    fun closeAll() = dismiss()

    /**
     * Replaces the page in the container with the banner at index.
     */
    private fun showPage() {
        childFragmentManager.beginTransaction()
            .replace(R.id.popup_banner_page, PopupWebViewFragment.newInstance(banners[index]))
            .commit()
    }

    companion object {
        const val TAG = "PopupFragment"
        private const val KEY_BANNERS = "banners"
        private const val KEY_INDEX = "index"

        /**
         * The list is copied into an ArrayList because putSerializable needs a Serializable value.
         */
        fun newInstance(banners: List<PopupBannerItem.Data>) = PopupDialogFragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_BANNERS, ArrayList(banners)) }
        }

        /** Closes the banner shown: the next one shows, or the dialog ends after the last. */
        fun onClose(owner: PopupDialogFragment) {
            // For example, with 3 banners and index 1, the index becomes 2 and the third banner
            // shows. At index 2 it becomes 3, which is not less than 3, so the dialog ends.
            owner.index++
            if (owner.index < owner.banners.size) owner.showPage() else owner.dismiss()
        }
    }
}
