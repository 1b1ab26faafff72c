package com.peltelin.driver.order_serving.modifydestination.model

import java.io.Serializable

/** The passenger's request to change the destination of an order. */
class RequestModifyDestinationModel(val oid: String? = null) : Serializable
