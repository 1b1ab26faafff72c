/*
 * Button type 2 only clears dialogShowing, and type 3 dismisses the dialog; any other type is
 * ignored.
 */
package com.didi.sdk.business.modesettings.dest

import com.didi.sdk.business.api.DialogServiceProvider

class DestViewClickCallback(private val destView: DestView) : DialogServiceProvider.ButtonClickCallback {

    override fun onClick(buttonType: Int, schemeType: Int, data: String?) {
        when (buttonType) {
            2 -> {
                destView.dialogShowing = false
            }
            3 -> {
                // Does nothing if destView has no dialog.
                destView.dialog?.dismiss()
            }

        }
    }
}
