package com.didi.casper.core.business

import com.didi.casper.core.business.model.CACasperCardModel

/** Maps a card model to its card id. */
object CardIdSelector : (CACasperCardModel) -> String? {
    fun cardIdOf(model: CACasperCardModel): String? {
        return model.cardId
    }

    /**
     * Lets this object be passed wherever a model-to-id function is expected.
     */
    override fun invoke(model: CACasperCardModel): String? {
        return cardIdOf(model)
    }
}
