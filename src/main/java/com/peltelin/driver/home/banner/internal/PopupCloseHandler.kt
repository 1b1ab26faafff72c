/*
 * Serves as the function given to the popup's pager listener. Invoking it with a page's close
 * result forwards the result to handleResult, which acts on the owning dialog.
 */
package com.peltelin.driver.home.banner.internal

internal class PopupCloseHandler (
    private val owner: PopupDialogFragment,
) : (Boolean) -> Unit {

    override fun invoke(closeAll: Boolean) {
        this.handleResult(closeAll)
    }

    fun handleResult(result: Boolean) {
        // True closes every popup; false closes only this one through PopupDialogFragment.onClose.
        if (result) {
            owner.closeAll()
        } else {
            PopupDialogFragment.onClose(owner)
        }
    }
}
