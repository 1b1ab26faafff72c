/*
 * Runs as the final step for one card whose visibility changed: the display pass builds it and
 * waits for it on the main dispatcher, so the log line and the bridge event happen in card order.
 */
package com.didi.casper.core.business

import android.graphics.Rect
import com.didi.casper.core.base.protocol.CasperLogger
import com.didi.casper.core.business.model.CACasperCardModel
import kotlinx.coroutines.CoroutineScope

/**
 * Logs one card's display change and forwards it to the bridge as a displayStatusDidChange event,
 * with the onDisplay flag the caller built.
 */
internal class CACasperFeedContainerHandleDisplayStateChangedDispatch(
    private val card: CACasperCardModel,
    private val isShowInWindow: Boolean,
    private val params: Map<String, Any>,
    private val container: CACasperFeedContainer,
    private val containerRect: Rect,
) {

    suspend operator fun invoke(scope: CoroutineScope): Unit {
        CasperLogger.info(
            "${container::class.java.simpleName} displayStatusDidChange id:${card.id} show: $isShowInWindow"
        )
        // The payload is the params map exactly as the pass built it, so the bridge receives the
        // onDisplay flag and nothing more.
        container.bridge.dispatch(
            card = card, event = "displayStatusDidChange", params = params
        )
    }

}
