/*
 * Adds a "no remind" checkbox to the intercept dialog while its views are being set up.
 */
package com.didi.sdk.business.modesettings.dest

import android.view.LayoutInflater
import android.widget.CheckBox
import com.didi.sdk.business.modesettings.R
import com.didi.sdk.business.modesettings.dest.dialog.InterceptDialogWithCheckBox
import kotlin.jvm.internal.Ref

class ChooseDestInitCallback(val noRemindFlag: Ref.BooleanRef) : InterceptDialogWithCheckBox.OnInterceptPageInitCallBack {

    override fun onViewInit(dialog: InterceptDialogWithCheckBox) {
        // If the dialog has no content layout, no checkbox is added.
        dialog.contentLayout?.let {
            // attachToRoot is true, so the returned view is the content layout itself, and the
            // lookup below searches everything inside it.
            val noRemindCheckBoxView = LayoutInflater.from(it.context).inflate(
                    R.layout.layout_dialog_checkbox, it, true)
            val noRemindCheckBox = noRemindCheckBoxView.findViewById<CheckBox>(R.id.checkBoxView)
            // The listener receives this callback, which gives it access to noRemindFlag.
            noRemindCheckBox.setOnCheckedChangeListener(NoRemindCheckedChangeListener(this))
        }
    }
}
