/*
 * Routes each push-client call from app code to one PushService implementation, looked up once
 * when the singleton is first used. Each method forwards its arguments unchanged to that delegate.
 * If the lookup gave null, void methods do nothing, boolean queries answer false, and the send and
 * resolveUrl calls return null. The delegate is fixed for the life of the instance, so a missing
 * implementation stays missing until the process restarts. The constructor is private, so
 * getInstance is the only way to obtain the object.
 */
package com.didi.sdk.business.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.dpush.DPushListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.TPushListener;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.squareup.wire.Message;

import java.math.BigInteger;

/**
 * Null-safe facade over the {@link PushService} implementation found at runtime.
 * When no implementation is available, calls are ignored and queries return false or null.
 */
public final class PushManager implements PushService {

    /**
     * Set once in the constructor and never reassigned. It may be null, which is why every method
     * checks it before forwarding.
     */
    private final PushService delegate;

    /**
     * Initialization-on-demand holder: the JVM initializes this class, and so runs the PushManager
     * constructor and the service lookup, only on the first getInstance call. Class initialization
     * guarantees this happens once, even when several threads call getInstance at the same time.
     */
    private static final class SingletonHolder {
        static final PushManager INSTANCE = new PushManager();
    }

    private PushManager() {

        // This lookup runs only once per process. Nothing here repeats it, so a null result is
        // never retried.
        this.delegate = ServiceLoader.load(PushService.class).get();

    }

    public final static PushManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public final void init(Context applicationContext) {
        if (delegate != null)
            delegate.init(applicationContext);
    }

    @Override
    public final void stop() {
        if (delegate != null)
            delegate.stop();
    }

    @Override
    public final void destroy() {
        if (delegate != null)
            delegate.destroy();
    }

    @Override
    public final void setDebug(boolean debug) {
        if (delegate != null)
            delegate.setDebug(debug);
    }

    @Override
    public final void start() {
        if (delegate != null)
            delegate.start();
    }

    @Override
    public final boolean isConnected() {
        // Short-circuits, so with no delegate the answer is false and no exception is thrown.
        // isRunning and isEnabled follow the same pattern.
        return delegate != null && delegate.isConnected();
    }

    @Override
    public final void connect() {
        if (delegate != null)
            delegate.connect();
    }

    @Override
    public final void setVerbose(boolean verbose) {
        if (delegate != null)
            delegate.setVerbose(verbose);
    }

    @Override
    public final void disconnect() {
        if (delegate != null)
            delegate.disconnect();
    }

    @Override
    public final boolean isRunning() {
        return delegate != null && delegate.isRunning();
    }

    @Override
    public final void pause() {
        if (delegate != null)
            delegate.pause();
    }

    @Override
    public final void resume() {
        if (delegate != null)
            delegate.resume();
    }

    @Override
    public final void reconnect() {
        if (delegate != null)
            delegate.reconnect();
    }

    @Override
    public final void registerListener(DPushListener l) {
        if (delegate != null)
            delegate.registerListener(l);
    }

    @Override
    public final void unregisterListener(DPushListener l) {
        if (delegate != null)
            delegate.unregisterListener(l);
    }

    @Override
    public final void registerHandler(EventHandler h) {
        if (delegate != null)
            delegate.registerHandler(h);
    }

    @Override
    public final void unregisterHandler(EventHandler h) {
        if (delegate != null)
            delegate.unregisterHandler(h);
    }

    /**
     * One of three registerListener overloads, taking DPushListener, Listener<?> and
     * TPushListener. Java picks the overload from the argument's static type, and each forwards to
     * the delegate overload with the same parameter type.
     */
    @Override
    public final void registerListener(Listener<?> l) {
        if (delegate != null)
            delegate.registerListener(l);
    }

    @Override
    public final void unregisterListener(Listener<?> l) {
        if (delegate != null)
            delegate.unregisterListener(l);
    }

    @Override
    public final void registerListener(TPushListener l) {
        if (delegate != null)
            delegate.registerListener(l);
    }

    @Override
    public final void unregisterListener(TPushListener l) {
        if (delegate != null)
            delegate.unregisterListener(l);
    }

    @Override
    public final void registerCallback(Callback callback) {
        if (delegate != null)
            delegate.registerCallback(callback);
    }

    @Override
    public final void unregisterCallback(Callback callback) {
        if (delegate != null)
            delegate.unregisterCallback(callback);
    }

    @Override
    public final void registerReceiver(BroadcastReceiver receiver) {
        if (delegate != null)
            delegate.registerReceiver(receiver);
    }

    @Override
    public final void unregisterReceiver(BroadcastReceiver receiver) {
        if (delegate != null)
            delegate.unregisterReceiver(receiver);
    }

    /**
     * Returns whatever the delegate returns. A null result means either that no delegate exists or
     * that the delegate itself returned null, so callers of all four send methods must handle a
     * null BigInteger.
     */
    @Override
    public final BigInteger sendTyped(MsgType msgType, Message msg) {
        if (delegate != null)
            return delegate.sendTyped(msgType, msg);

        return null;
    }

    @Override
    public final BigInteger sendMessage(int cmdType, Message msg) {
        if (delegate != null)
            return delegate.sendMessage(cmdType, msg);

        return null;
    }

    @Override
    public final BigInteger sendBinary(int cmdType, BinaryMsg msg) {
        if (delegate != null)
            return delegate.sendBinary(cmdType, msg);

        return null;
    }

    @Override
    public final BigInteger sendBytes(int cmdType, byte[] bytes) {
        if (delegate != null)
            return delegate.sendBytes(cmdType, bytes);

        return null;
    }

    @Override
    public final void reset() {
        if (delegate != null)
            delegate.reset();
    }

    @Override
    public final void release() {
        if (delegate != null)
            delegate.release();
    }

    @Override
    public final boolean isEnabled() {
        return delegate != null && delegate.isEnabled();
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (delegate != null)
            delegate.handleIntent(intent);
    }

    @Override
    public final void setTag(String tag) {
        if (delegate != null)
            delegate.setTag(tag);
    }

    /**
     * Same fallback as the send methods: without a delegate no URL is resolved, and the result is
     * null rather than str.
     */
    @Override
    public final String resolveUrl(Context context, String str) {
        if (delegate != null)
            return delegate.resolveUrl(context, str);

        return null;
    }
}
