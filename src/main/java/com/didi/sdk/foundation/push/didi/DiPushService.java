/*
 * Wraps one DPushClient and is its ConnListener: init builds the client, start and connect open
 * the connection, and client events come back through onConnected, onKickedOff and onError. init
 * starts with release, which clears every registration, so listeners and receivers have to be
 * registered after init, not before.
 */
package com.didi.sdk.foundation.push.didi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.push.Callback;
import com.didi.sdk.business.api.push.EventHandler;
import com.didi.sdk.business.api.push.Listener;
import com.didi.sdk.business.api.push.PushService;
import com.didi.sdk.dpush.DPushClient;
import com.didi.sdk.dpush.DPushListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.push.PushConstants;
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.TPushListener;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.peltelin.driver.app.AppSettings;
import com.squareup.wire.Message;

import java.math.BigInteger;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The push service over the push channel's client: connects the driver to the push server of the
 * app's settings, hands pushes to the registered listeners and reports the connection's state
 * (local broadcasts and the registered callbacks).
 */
@ServiceProvider(PushService.class)
public final class DiPushService implements PushService, DPushClient.ConnListener {
    /**
     * Copy-on-write sets: a duplicate registration is ignored, and loops in handleIntent and
     * release walk a snapshot, so a registration from another thread does not disturb them.
     */
    private final Set<DPushListener> listeners = new CopyOnWriteArraySet<>();
    private final Set<EventHandler> handlers = new CopyOnWriteArraySet<>();
    private final Set<Listener<?>> typedListeners = new CopyOnWriteArraySet<>();
    private final Set<TPushListener> tPushListeners = new CopyOnWriteArraySet<>();
    private final Set<BroadcastReceiver> receivers = new CopyOnWriteArraySet<>();
    /**
     * Counter for sendBytes that starts at 0 and moves only on a successful send, so the first
     * success returns 1.
     */
    private final AtomicLong seq = new AtomicLong();
    private Context context;
    private DPushClient client;
    /**
     * volatile so a start or stop on one thread is seen by isRunning and resume on another.
     */
    private volatile boolean running;
    private boolean debug;
    private boolean verbose;
    private String tag;

    @Override
    public void init(Context applicationContext) {
        // Releasing first disconnects any earlier client and clears all registrations, so a second
        // init begins with nothing registered.
        release();
        context = applicationContext.getApplicationContext();
        // The client is created unconnected; nothing connects until start, connect, resume or
        // reconnect.
        client = new DPushClient(this);
    }

    @Override
    public void start() {
        // running is set before connecting, so a resume after a later init still connects even if
        // this connect was skipped for want of a client.
        running = true;
        connect();
    }

    @Override
    public void stop() {
        // With running false, a later resume does nothing until start runs again.
        running = false;
        disconnect();
    }

    @Override
    public void destroy() {
        release();
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    @Override
    public void connect() {
        // No-op before init or while connected; the push address and uid are read on every call,
        // so changed settings apply on the next connect.
        if (client != null && !client.isConnected()) {
            client.connect(AppSettings.getPushIp(), AppSettings.getPushPort(), DriverInfoService.getInstance().getUid());
        }
    }

    @Override
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    @Override
    public void disconnect() {
        if (client != null) {
            client.disconnect();
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Drops the connection until {@link #resume()}. */
    @Override
    public void pause() {
        // Unlike stop, running stays true, which is what lets resume reconnect.
        disconnect();
    }

    @Override
    public void resume() {
        if (running) {
            connect();
        }
    }

    @Override
    public void reconnect() {
        // Like pause then resume, except it also connects when running is false.
        disconnect();
        connect();
    }

    @Override
    public void registerListener(DPushListener l) {
        // The set always keeps the listener; it also reaches the client only if one exists, and a
        // listener added before init is lost, since init's release clears the set and the new
        // client never receives it.
        listeners.add(l);
        if (client != null) {
            client.addListener(l);
        }
    }

    @Override
    public void unregisterListener(DPushListener l) {
        listeners.remove(l);
        if (client != null) {
            client.removeListener(l);
        }
    }

    @Override
    public void registerHandler(EventHandler h) {
        handlers.add(h);
    }

    @Override
    public void unregisterHandler(EventHandler h) {
        handlers.remove(h);
    }

    @Override
    public void registerListener(Listener<?> l) {
        typedListeners.add(l);
    }

    @Override
    public void unregisterListener(Listener<?> l) {
        typedListeners.remove(l);
    }

    @Override
    public void registerListener(TPushListener l) {
        tPushListeners.add(l);
    }

    @Override
    public void unregisterListener(TPushListener l) {
        tPushListeners.remove(l);
    }

    @Override
    public void registerCallback(Callback callback) {
        PushConnStateListener.add(callback);
    }

    @Override
    public void unregisterCallback(Callback callback) {
        PushConnStateListener.remove(callback);
    }

    /** The receiver gets the connected and offline broadcasts of PushConstants. */
    @Override
    public void registerReceiver(BroadcastReceiver receiver) {
        // context must already be set by init, or the manager lookup has no context to use.
        IntentFilter filter = new IntentFilter(PushConstants.ACTION_PUSH_CONNECTED);
        filter.addAction(PushConstants.ACTION_LINK_STATE_OFFLINE);
        // Tracked so release can unregister it.
        receivers.add(receiver);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    @Override
    public BigInteger sendTyped(MsgType msgType, Message msg) {
        return sendMessage(msgType.getValue(), msg);
    }

    @Override
    public BigInteger sendMessage(int cmdType, Message msg) {
        return sendBytes(cmdType, msg.toByteArray());
    }

    @Override
    public BigInteger sendBinary(int cmdType, BinaryMsg msg) {
        return sendMessage(cmdType, msg);
    }

    /** The message's sequence number, or null when it could not be sent. */
    @Override
    public BigInteger sendBytes(int cmdType, byte[] bytes) {
        // Null without a client or when client.send reports failure; only a successful send
        // advances the counter.
        return client != null && client.send(cmdType, bytes) ? BigInteger.valueOf(seq.incrementAndGet()) : null;
    }

    @Override
    public void reset() {
        // Disconnects, then connects again with running set true.
        stop();
        start();
    }

    /** Disconnects and forgets the listeners and receivers. */
    @Override
    public void release() {
        stop();
        // unregisterReceiver removes from this same set, but the copy-on-write iterator walks a
        // snapshot, so every receiver is still visited.
        for (BroadcastReceiver receiver : receivers) {
            unregisterReceiver(receiver);
        }
        listeners.clear();
        handlers.clear();
        typedListeners.clear();
        tPushListeners.clear();
        // Afterwards isEnabled and isConnected are false and connect does nothing until init runs
        // again.
        client = null;
    }

    @Override
    public boolean isEnabled() {
        return client != null;
    }

    /** Hands on a push that came in an intent (extras topic, payload_type, data). */
    @Override
    public void handleIntent(Intent intent) {
        byte[] data = intent.getByteArrayExtra("data");
        // A missing topic reads as -1 and a missing payload_type as 0; without data no listener is
        // called.
        int topic = intent.getIntExtra("topic", -1);
        for (DPushListener l : listeners) {
            if (data != null && l.getTopic() == topic) {
                l.onPush(intent.getIntExtra("payload_type", 0), data);
            }
        }
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    /** A relative address resolved against the push server. */
    @Override
    public String resolveUrl(Context context, String str) {
        // Any string containing :// anywhere is returned unchanged; otherwise "img/a.png" becomes
        // the http scheme, the push IP and port, then "/img/a.png".
        return str.contains("://") ? str : "http://" + AppSettings.getPushIp() + ":" + AppSettings.getPushPort() + "/" + str;
    }

    @Override
    public void onConnected() {
        broadcast(PushConstants.ACTION_PUSH_CONNECTED);
    }

    @Override
    public void onKickedOff() {
        // Callbacks hear of the kick-off before the offline broadcast goes out.
        PushConnStateListener.onKickOff();
        broadcast(PushConstants.ACTION_LINK_STATE_OFFLINE);
    }

    @Override
    public void onError(int code) {
        PushConnStateListener.onError(code);
        broadcast(PushConstants.ACTION_LINK_STATE_OFFLINE);
    }

    private void broadcast(String action) {
        // Before init context is null and the broadcast is skipped.
        Context c = context;
        if (c != null) {
            LocalBroadcastManager.getInstance(c).sendBroadcast(new Intent(action));
        }
    }
}
