/*
 * Reads the destination result model from a broadcast intent by its extra key.
 */
package com.peltelin.driver.order_serving.modifydestination

import android.content.Intent
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel

/** Reads destination changes from their broadcasts. */
object ModifyDestinationHelper {
    const val EXTRA_RESULT_MODEL = "resultModel"

    /**
     * A missing extra, or one of another type, gives null instead of throwing.
     */
    @JvmStatic
    fun getResultModel(intent: Intent): ModifyDestinationResultModel? =
        intent.getSerializableExtra(EXTRA_RESULT_MODEL) as? ModifyDestinationResultModel
}
