/*
 * Each toggle overwrites the flag held by the given callback, so the flag always holds the box's
 * latest checked state.
 */
package com.didi.sdk.business.modesettings.dest

import android.widget.CompoundButton

/** Records the "don't remind" checkbox in the destination dialog's flag. */
class NoRemindCheckedChangeListener(private val callback: ChooseDestInitCallback) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        callback.noRemindFlag.element = isChecked
    }
}
