/*
 * SubmitDialogFragment calls it after a submit is answered with errno 0, just before the dialog
 * dismisses itself.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.interfaces

/** Told when an evaluation dialog's submit has been accepted. */
interface SubCommitListener {
    fun onSubmitCommit()
}
