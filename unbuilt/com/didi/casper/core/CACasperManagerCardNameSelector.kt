/*
 * Function object for places that expect a (card) -> String? lookup; invoke calls cardNameOf,
 * which returns the card's cardName as it is.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel

/**
 * One shared, stateless instance maps a card to its name, which may be null.
 */
internal class CACasperManagerCardNameSelector : (CACasperCardModel) -> String? {

    companion object {
        @JvmField
        val INSTANCE = CACasperManagerCardNameSelector()
    }

    fun cardNameOf(card: CACasperCardModel): kotlin.String? {
        return card.cardName
    }

    override fun invoke(card: CACasperCardModel): String? {
        return cardNameOf(card)
    }
}
