package com.peltelin.driver.home

/**
 * Retry task — reschedules the request if the helper is still pending.
 */
internal class RetryTask(
    private val helper: HomeRepositoryHelper
) : Runnable {
    override fun run() {
        // Reschedules only while the helper is pending; otherwise no further retry is queued.
        if (HomeRepositoryHelper.isPending(helper)) {
            HomeRepositoryHelper.scheduleRetry(helper, 0x200)
        }
    }
}
