/*
 * Each create call returns a new KfNoticeDialogFragment built from the supplied dialog info, one
 * instance per request.
 */
package com.didi.sdk.business.view.dialog.center_style

import com.didi.sdk.business.api.DialogServiceProvider

class KfNoticeDialogFactory : DialogServiceProvider.DialogFactory {
    override fun create(dialogInfo: DialogServiceProvider.DialogInfo): KfNoticeDialogFragment {
        return KfNoticeDialogFragment(dialogInfo)
    }
}
