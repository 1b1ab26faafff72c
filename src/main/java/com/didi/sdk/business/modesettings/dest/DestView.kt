/*
 * Shows the destination dialogs through DialogServiceProvider and remembers the last shown dialog
 * and whether one is up. showChooseDestDialog hands one "don't remind" flag to both the checkbox
 * page's init callback and the button callback. confirmDest clears the showing flag and then runs
 * onConfirm.
 */
package com.didi.sdk.business.modesettings.dest

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.TrackEventService
import com.didi.sdk.business.api.TrackServiceProvider
import com.didi.sdk.business.modesettings.dest.dialog.InterceptDialogWithCheckBox
import com.didi.sdk.business.view.dialog.center_style.KfNoticeDialogFactory
import com.didi.sdk.business.view.dialog.base.AbsDialogFragment
import kotlin.jvm.internal.Ref

/**
 * The dialogs of the listen-mode destination on [activity]: the destination is confirmed
 * ([onConfirm]) through the "don't remind" dialog, and its notices close on their buttons.
 */
class DestView(private val activity: FragmentActivity, private val onConfirm: () -> Unit) {
    /**
     * Only the most recent dialog; showing another replaces the reference.
     */
    var dialog: AbsDialogFragment? = null
    var dialogShowing = false

    /** Asks before confirming the destination, with a "don't remind" checkbox. */
    fun showChooseDestDialog(info: DialogServiceProvider.DialogInfo) {
        // One mutable box handed to both callbacks, so a value one of them sets is seen by the
        // other; it starts false.
        val noRemind = Ref.BooleanRef()
        val checkBoxDialog = InterceptDialogWithCheckBox(info)
        checkBoxDialog.setOnInterceptPageInitCallBack(ChooseDestInitCallback(noRemind))
        // Tracks each reported key as its own event with the value under "value", e.g. ("x", true)
        // sends event x with {value=true}.
        val track = TrackServiceProvider.TrackCallback { key, value ->
            TrackEventService.getInstance().trackEvent(key, mapOf("value" to value))
        }
        show(checkBoxDialog, ChooseDestButtonClickCallback(this, track, noRemind))
    }

    /** A notice about the destination: button type 2 closes it, type 3 dismisses it. */
    fun showDestNotice(info: DialogServiceProvider.DialogInfo) {
        show(KfNoticeDialogFactory().create(info), DestViewClickCallback(this))
    }

    fun confirmDest() {
        dialogShowing = false
        onConfirm()
    }

    private fun show(dialog: AbsDialogFragment, callback: DialogServiceProvider.ButtonClickCallback) {
        this.dialog = DialogServiceProvider.getInstance().showDialog(activity, dialog, callback)
        // Set once the dialog is handed over; within this class only confirmDest clears it.
        dialogShowing = true
    }
}
