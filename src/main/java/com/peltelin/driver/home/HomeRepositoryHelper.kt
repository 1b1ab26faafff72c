/*
 * Drives the retry loop for the waiting request. scheduleRetry either promotes pendingHandler to
 * the running request, or re-posts a RetryTask through HomeRepository.post while one is still
 * running.
 */
package com.peltelin.driver.home

/**
 * Keeps the pending home request alive: while one waits, it checks again every so often and
 * starts it once no request is running.
 */
internal class HomeRepositoryHelper {
    companion object {
        @JvmStatic
        fun isPending(helper: HomeRepositoryHelper): Boolean = HomeRepository.pendingHandler != null

        @JvmStatic
        fun scheduleRetry(helper: HomeRepositoryHelper, delayMs: Int) {
            // A pending handler starts only once no request is running.
            if (HomeRepository.current == null) {
                // With nothing pending, the loop ends here and nothing is re-posted.
                val pending = HomeRepository.pendingHandler ?: return
                // pendingHandler is cleared before it starts, so a request made meanwhile becomes
                // the next pending one instead of being lost.
                HomeRepository.pendingHandler = null
                HomeRepository.setHandler(pending)
                return
            }
            // The same delay is handed on to RetryTask, so while a request runs the check repeats
            // every delayMs.
            HomeRepository.post(delayMs.toLong(), RetryTask(helper))
        }
    }
}
