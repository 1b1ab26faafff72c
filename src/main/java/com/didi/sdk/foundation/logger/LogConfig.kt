/*
 * Pairs a log file name with a tag; each defaults to the DEFAULT_LOG_FILE or DEFAULT_LOG_TAG
 * constant.
 */
package com.didi.sdk.foundation.logger

/** A log file's name (without ".log") and the tag its lines carry. */
class LogConfig(private val fileName: String = DEFAULT_LOG_FILE, private val tagName: String = DEFAULT_LOG_TAG) {
    fun logFileName() = fileName

    fun logTagName() = tagName
}
