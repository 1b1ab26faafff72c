/*
 * Exposes a LogConfig's log tag through Supplier, read again from the config on every get call.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.logging.util.Supplier

/**
 * 从配置中提供日志TAG
 */
internal class LogTagSupplier<T>(val source: LogConfig) : Supplier<T> {

    override fun get(): T {
        // T is erased, so a mismatched T fails only where the caller uses the value.
        @Suppress("UNCHECKED_CAST")
        return getTagName() as T
    }

    fun getTagName() = source.logTagName()
}
