package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel
import kotlin.jvm.internal.Lambda

/**
 * One shared, stateless instance maps a card to its name, which may be null.
 */
internal class CACasperManagerRenderViewsByDatasResultTask11 : Lambda<String?>(1), (CACasperCardModel) -> String? {

    companion object {
        @JvmField
        val INSTANCE = CACasperManagerRenderViewsByDatasResultTask11()
    }

    fun cardNameOf(it: CACasperCardModel): kotlin.String? {
        return it.cardName
    }

    override fun invoke(p1: CACasperCardModel): String? {
        return cardNameOf(p1)
    }
}
