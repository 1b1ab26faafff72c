/*
 * Wraps the container's card-change notification as a suspend step that takes a scope, the same
 * call shape as the display steps.
 */
package com.didi.casper.core.business

import kotlinx.coroutines.CoroutineScope

internal class CACasperFeedContainerReloadAllCardsByRequestAgentNotify(
    private val container: CACasperFeedContainer
) {

    /**
     * Tells the container its card list changed. Nothing else runs here.
     */
    suspend operator fun invoke(scope: CoroutineScope): Unit {
        container.notifyCardsChanged()
    }

}
