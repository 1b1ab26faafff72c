/*
 * Carries the running RequestHandler so that the city lookup's callback can reach it through
 * getHandler.
 */
package com.peltelin.driver.home

/** Carries the running request to the city lookup's callback. */
internal class PerformRequestCallback(private val handler: HomeRepository.RequestHandler) {
    fun getHandler(): HomeRepository.RequestHandler = handler
}
