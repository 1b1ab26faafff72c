package com.peltelin.driver.order_serving.serving.util

/** A page of the order in service, which can host the serving pages PageRouter opens. */
interface ServingContext
