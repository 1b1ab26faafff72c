/*
 * Each create call wraps the given dialog info in a new KfDialogFragment for the dialog service.
 */
package com.didi.sdk.business.view.dialog.bottom_style

import com.didi.sdk.business.api.DialogServiceProvider

class KfDialogFactory : DialogServiceProvider.DialogFactory {
    override fun create(dialogInfo: DialogServiceProvider.DialogInfo): KfDialogFragment {
        return KfDialogFragment(dialogInfo)
    }
}
