package com.didi.casper.core.business

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CACasperFeedContainerHandleDisplayStateChanged2(
    private val container: CACasperFeedContainer,
    private val pageDisplay: Boolean
) {

    /**
     * Cancels the pass still held in displayJob, waits 200 ms, then stores the newly launched pass
     * there.
     */
    suspend operator fun invoke(scope: CoroutineScope): Unit {
        container.displayJob?.cancel()
        delay(200)
        container.displayJob = scope.launch {

            val block = CACasperFeedContainerHandleDisplayStateChanged2Loop(
                container = container,
                pageDisplay = pageDisplay
            )

            block(this)
        }
    }

}
