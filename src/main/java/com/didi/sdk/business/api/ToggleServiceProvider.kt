/** The app's toggles under the name location reporting reads them by: one store, ToggleService's. */
package com.didi.sdk.business.api

/**
 * An alias rather than a subclass: both names denote the one ToggleService type.
 */
typealias ToggleServiceProvider = ToggleService
