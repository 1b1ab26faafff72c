/*
 * Walks the container's cards once, finds each card whose visibility changed, and notifies it.
 * Each card's current visibility is compared with the isShow flag stored on its wrapper view, and
 * that flag is then updated. When a card has just become visible, the display listener is called
 * first. Then the dispatch step runs on the main thread, one card at a time in list order. The
 * same Rect is reused as the output of every visibility query.
 */
package com.didi.casper.core.business

import android.graphics.Rect
import com.didi.casper.core.base.protocol.CasperLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CACasperFeedContainerHandleDisplayStateChangedPass(
    private val container: CACasperFeedContainer,
    private val pageDisplay: Boolean
) {

    suspend operator fun invoke(scope: CoroutineScope): Unit {

        // Stays empty while the page is hidden. Every card then reports hidden through
        // pageDisplay.
        val rect = Rect()
        if (pageDisplay) {
            // The Boolean result is ignored, so rect is filled even when no part of the list is on
            // screen.
            container.recyclerView.getGlobalVisibleRect(rect)
        }

        // Any failure stops the remaining cards for this pass and is only logged.
        runCatching {
            // Cards the filter rejects are never checked here, so their stored isShow stays as it
            // was.
            val filter = CACasperFeedContainerHandleDisplayStateChangedCardFilter()
            // Filtering is lazy, so each card is filtered just before its own check, in list
            // order.
            container.cards.asSequence().filter(filter::invoke).forEach { card ->

                val isShowInWindow = pageDisplay && card.view?.getLocalVisibleRect(rect) == true

                // A card with no wrapper view is always notified, since there is no stored state
                // to compare.
                val cardWrapperView = container.findCardWrapperView(card.id.orEmpty())
                // only cards whose display state changed are notified
                val stateChanged: Boolean = cardWrapperView == null || cardWrapperView.isShow != isShowInWindow
                // For example, a wrapper with isShow true whose card is now off screen gives false
                // != true, so the card is notified with onDisplay false, and the next pass skips
                // it.
                if (stateChanged) {

                    // Stored before dispatch so the next pass sees no change and skips this card.
                    cardWrapperView?.isShow = isShowInWindow

                    val params = mapOf<String, Any>(
                        "onDisplay" to isShowInWindow
                    )

                    if (isShowInWindow) {
                        // Only the change to visible reaches the listener, and hiding goes only to
                        // the bridge. The wrapper passed here is null when none was found.
                        container.displayListener?.onCardDisplayed(cardWrapperView)
                    }

                    val dispatchBlock = CACasperFeedContainerHandleDisplayStateChangedDispatch(
                        card = card,
                        isShowInWindow = isShowInWindow,
                        params = params,
                        container = container,
                        containerRect = rect
                    )

                    // Each changed card waits for its main-thread dispatch before the next card is
                    // checked.
                    withContext(Dispatchers.Main) {
                        // A cancellation thrown while waiting here is also caught by runCatching
                        // and is only logged.
                        dispatchBlock(scope)
                    }

                }
            }
        }.onFailure { throwable ->
            CasperLogger.log(throwable)
        }
    }

}
