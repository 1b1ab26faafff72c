/*
 * Handles a button click in the choose-destination dialog: it reports the no-remind flag, then
 * confirms the destination for button type 2.
 */
package com.didi.sdk.business.modesettings.dest

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.TrackServiceProvider
import kotlin.jvm.internal.Ref

class ChooseDestButtonClickCallback(private val destView: DestView,
                                    private val trackCallback: TrackServiceProvider.TrackCallback,
                                    private val noRemindFlag: Ref.BooleanRef) : DialogServiceProvider.ButtonClickCallback {

    override fun onClick(buttonType: Int, scheme: Int, key: String?) {
        // The flag is read from the BooleanRef at click time, so it reflects any later change to
        // that box, and it is tracked for every button type.
        trackCallback.track("dest_no_remind", noRemindFlag.element)
        if (buttonType == 2) {
            destView.confirmDest()
        }
    }
}
