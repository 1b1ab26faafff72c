package com.peltelin.driver.order_serving.modifydestination.model

import java.io.Serializable

/** The changed destination of an order. */
class ModifyDestinationResultModel(val oid: String? = null) : Serializable
