/*
 * When run, passes the held fragment to KfDialogFragment.refreshFragment, so the refresh happens
 * whenever the posted task executes.
 */
package com.didi.sdk.business.view.dialog.bottom_style

/**
 * Runnable posted from [KfDialogFragment]'s onCreateViewImpl.
 */
internal class OnCreateViewRunnable(private val fragment: KfDialogFragment) : Runnable {

    override fun run() {
        KfDialogFragment.refreshFragment(fragment)
    }

}
