package com.peltelin.driver.home.banner.internal

import kotlin.jvm.internal.Lambda

internal class PopupDialogFragmentOnViewCreated1 (
    private val owner: PopupDialogFragment,
) : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        this.handleResult(p1)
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
