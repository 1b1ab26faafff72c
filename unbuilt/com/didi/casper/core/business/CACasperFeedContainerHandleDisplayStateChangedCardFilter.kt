/*
 * Callable predicate over a card: invoke gives isValidCard's answer, whose && checks the view
 * first and never calls isValid on the id when the view fails.
 */
package com.didi.casper.core.business

import com.didi.casper.core.base.util.isValid
import com.didi.casper.core.business.model.CACasperCardModel

internal class CACasperFeedContainerHandleDisplayStateChangedCardFilter {

    operator fun invoke(card: CACasperCardModel) = isValidCard(card)

    /**
     * Both view and id must pass isValid, or the card is skipped.
     */
    private fun isValidCard(card: CACasperCardModel) =
        card.view.isValid() && card.id.isValid()

}
