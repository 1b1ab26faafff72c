/*
 * Streams an HTTP GET reply into a file through one shared OkHttpClient held by a singleton.
 * download only enqueues the call, so every listener call comes later on OkHttp's thread. A
 * network failure, a non-2xx status or a write error reaches onError. Otherwise onProgressUpdate
 * follows each chunk written, and onComplete ends the download.
 */
package com.peltelin.driver.util.download

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/** Downloads a file over HTTP (OkHttp) into a local file, on OkHttp's thread, telling a listener how it goes. */
class FileDownloader private constructor() {
    /** Hears a download of the file at [path]: progress ([total] bytes in all, [done] so far), its end or its error. */
    interface DownloadListener {
        fun onStop(path: String)
        fun onProgressUpdate(path: String, total: Long, done: Long)
        fun onError(path: String, error: String)
        fun onDelete(path: String)
        fun onComplete(path: String)
    }

    private val client = OkHttpClient()

    fun download(url: String, file: File, listener: DownloadListener) {
        val path = file.path
        client.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
            // Connection, DNS and timeout errors end here, before any file is opened.
            override fun onFailure(call: Call, e: IOException) = listener.onError(path, e.toString())

            override fun onResponse(call: Call, response: Response) {
                try {
                    // use closes the response on every path, even when the status check throws.
                    response.use {
                        // Turns a non-2xx status into an IOException so the catch below reports it
                        // like a network error, with a message such as HTTP 404.
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code()}")
                        val body = it.body()!!
                        // Creates missing folders; if this fails, opening the output stream throws
                        // an IOException.
                        file.parentFile?.mkdirs()
                        var done = 0L
                        body.byteStream().use { input ->
                            file.outputStream().use { out ->
                                val buffer = ByteArray(8192)
                                // Copies in 8192-byte chunks until read returns -1; a 20000-byte
                                // body reports done as 8192, 16384, then 20000.
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    out.write(buffer, 0, n)
                                    done += n
                                    // contentLength is -1 when the server sends no length, so
                                    // total may stay -1.
                                    listener.onProgressUpdate(path, body.contentLength(), done)
                                }
                            }
                        }
                    }
                    // Runs only after the streams and response are closed, so the whole body is
                    // written.
                    listener.onComplete(path)
                } catch (e: IOException) {
                    // Bytes already written stay in the file.
                    listener.onError(path, e.toString())
                }
            }
        })
    }

    companion object {
        private val instance = FileDownloader()

        @JvmStatic
        fun getInstance() = instance
    }
}
