// Stand-in for the push channel's server, which can't be had here. It runs in-process on
// loopback, keeps the connection of each driver (by the uid its client says), and lets a run or
// a test push a message to a driver, kick the driver off or drop its connection. Point the app
// at it with the `push_ip`/`push_port` settings, e.g. through `useFor(context)`.
package com.peltelin.driver.stub

import android.content.Context
import com.didi.sdk.dpush.DPushClient
import com.peltelin.driver.app.AppSettings
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class PushServer : AutoCloseable {
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val clients = ConcurrentHashMap<String, DataOutputStream>()
    /** The upstream messages: the sender's uid, the command and the bytes. */
    val upstream: MutableList<Triple<String, Int, ByteArray>> = CopyOnWriteArrayList()

    fun start(): PushServer = apply {
        Thread({
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                Thread({ serve(socket) }, "push-server-conn").apply { isDaemon = true }.start()
            }
        }, "push-server").apply { isDaemon = true }.start()
    }

    private fun serve(socket: java.net.Socket) = socket.use {
        val input = DataInputStream(it.getInputStream())
        val out = DataOutputStream(it.getOutputStream())
        var uid: String? = null
        runCatching {
            while (true) {
                val data = ByteArray(input.readInt() - 12)
                val kind = input.readInt()
                val cmd = input.readInt()
                input.readInt()
                input.readFully(data)
                if (kind == DPushClient.HELLO) {
                    uid = String(data)
                    clients[uid!!] = out
                } else if (kind == DPushClient.UP) {
                    upstream.add(Triple(uid ?: "", cmd, data))
                }
            }
        }
        uid?.let { u -> clients.remove(u, out) }
    }

    /** Points the app's push settings at this server. */
    fun useFor(context: Context): PushServer = apply {
        context.getSharedPreferences(AppSettings.PREFS, Context.MODE_PRIVATE).edit()
            .putString(AppSettings.KEY_PUSH_IP, "127.0.0.1").putInt(AppSettings.KEY_PUSH_PORT, server.localPort).commit()
    }

    fun isConnected(uid: String) = clients.containsKey(uid)

    /** Pushes a message of the topic and payload type to the driver; false when not connected. */
    fun push(uid: String, topic: Int, payloadType: Int, data: ByteArray): Boolean {
        val out = clients[uid] ?: return false
        return runCatching { DPushClient.write(out, DPushClient.PUSH, topic, payloadType, data) }.isSuccess
    }

    /** Tells the driver's client it is kicked off, and drops its connection. */
    fun kick(uid: String) {
        clients.remove(uid)?.let { runCatching { DPushClient.write(it, DPushClient.KICK, 0, 0, ByteArray(0)) } }
    }

    /** Drops the driver's connection without a word (no kick). */
    fun drop(uid: String) {
        clients.remove(uid)?.close()
    }

    override fun close() = server.close()
}
