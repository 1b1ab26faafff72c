/*
 * Internal constants naming a log file and a log tag for this package.
 */
package com.didi.sdk.foundation.logger

internal const val DEFAULT_LOG_FILE = "default_main"

internal const val DEFAULT_LOG_TAG = "default"
