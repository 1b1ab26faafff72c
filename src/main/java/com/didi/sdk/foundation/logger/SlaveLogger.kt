/*
 * Formats log lines and appends them to a file chosen by the logger's LogConfig, doing the file
 * work on one shared daemon thread. Each log2sd call reads the file name and tag on the caller's
 * thread, wraps them with the message into a task and queues it. The single-thread executor runs
 * queued tasks in submission order across every SlaveLogger, so lines from different callers never
 * interleave within a write.
 */
package com.didi.sdk.foundation.logger

import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's file logger: appends log lines to `<name>.log` under the log directory
 * ([SpiDepsApi.getLogDir]), on one background thread so lines keep their order.
 */
class SlaveLogger(config: LogConfig) {
    private val fileName = LogFileNameSupplier<String>(config)
    private val tag = LogTagSupplier<String>(config)

    fun log2sd(msg: String, logLevel: Int) {
        val task = SlaveLoggerLog2sdWriteLog(this, fileName.get(), tag.get(), msg, logLevel)
        executor.execute { task() }
    }

    fun log2sd(msg: String, e: Throwable?, logLevel: Int) {
        val task = SlaveLoggerLog2sdWithError(this, fileName.get(), tag.get(), msg, e, logLevel)
        executor.execute { task() }
    }

    internal fun writeToFile(filename: String, tag: String, msg: String, logLevel: Int) {
        // A new formatter is made per call, and Locale.US keeps the digits ASCII. A line reads
        // like "<time> W/<tag>: <msg>", and appendText creates the file when it is missing but
        // needs the log directory to exist.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
        File(SpiDepsApi.getLogDir(), "$filename.log").appendText("$time ${level(logLevel)}/$tag: $msg\n")
    }

    internal fun buildMessage(msg: String, e: Throwable?): String =
        if (e == null) msg else msg + "\n" + Log.getStackTraceString(e)

    /**
     * Log.ERROR, Log.ASSERT and any other value all print as E.
     */
    private fun level(logLevel: Int) = when (logLevel) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        else -> "E"
    }

    companion object {
        private val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
            Thread(r, "slave-logger").apply { isDaemon = true }
        }
        private val main = SlaveLogger(LogConfig())

        /** The logger of the app's main log file. */
        @JvmStatic
        fun getMain() = main
    }
}
