/*
 * Debounces a feed container's display-state changes. Each call replaces the container's
 * displayJob with a job launched in the given scope, which later runs a
 * CACasperFeedContainerHandleDisplayStateChangedPass built with the same container and pageDisplay
 * flag.
 */
package com.didi.casper.core.business

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CACasperFeedContainerHandleDisplayStateChangedDelayed(
    private val container: CACasperFeedContainer,
    private val pageDisplay: Boolean
) {

    /**
     * Cancels the pass still held in displayJob and stores there a new one that waits 200 ms
     * first, so a change within those 200 ms cancels the waiting pass.
     */
    suspend operator fun invoke(scope: CoroutineScope): Unit {
        container.displayJob?.cancel()
        // Calls at 0 ms and 150 ms cancel the first job during its delay, so only the second pass
        // runs, at about 350 ms.
        container.displayJob = scope.launch {
            delay(200)

            val block = CACasperFeedContainerHandleDisplayStateChangedPass(
                container = container,
                pageDisplay = pageDisplay
            )

            block(this)
        }
    }

}
