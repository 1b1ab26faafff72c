/*
 * A deferred task that, when invoked, writes an already combined message to the named file through
 * slaveLogger without adding any throwable text.
 */
package com.didi.sdk.foundation.logger

/**
 * log2sd 中直接写入已拼接好的日志内容的任务
 */
internal class SlaveLoggerLog2sdWriteLog(
    val slaveLogger: SlaveLogger,
    val filename: String,
    val tag: String,
    val concatMsg: String,
    val logLevel: Int
) : () -> Unit {

    override fun invoke() {
        with(slaveLogger) {
            writeToFile(filename, tag, concatMsg, logLevel)
        }
    }
}
