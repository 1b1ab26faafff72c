/*
 * A deferred task that, when invoked, merges the message and throwable via buildMessage and writes
 * the result to the named file.
 */
package com.didi.sdk.foundation.logger

/**
 * log2sd 中先拼接异常信息再写入日志文件的任务
 */
internal class SlaveLoggerLog2sdWithError(
    val slaveLogger: SlaveLogger,
    val filename: String,
    val tag: String,
    val msg: String,
    val e: Throwable?,
    val logLevel: Int
) : () -> Unit {

    override fun invoke() {
        // with resolves writeToFile and buildMessage against slaveLogger.
        with(slaveLogger) {
            writeToFile(filename, tag, buildMessage(msg, e), logLevel)
        }
    }
}
