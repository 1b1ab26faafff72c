/*
 * One shared instance shows each dialog fragment, tagged with its simple class name.
 * findFragmentByTag with that name finds it, and two dialogs of the same class share the tag.
 */
package com.didi.sdk.business.view

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows the app's dialog fragments. */
class DialogHelper private constructor() {
    /** Shows the dialog under its class name; [flags] is kept for the callers' priorities (0: normal). */
    fun show(manager: FragmentManager, dialog: DialogFragment, flags: Int) {
        dialog.show(manager, dialog.javaClass.simpleName)
    }

    companion object {
        private val instance = DialogHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
