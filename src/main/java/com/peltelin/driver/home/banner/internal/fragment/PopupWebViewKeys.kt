/*
 * Argument key under which PopupWebViewFragment stores and reads its serialized banner data.
 */
package com.peltelin.driver.home.banner.internal.fragment

internal const val KEY_DATA = "key_data"
