/*
 * Declares the contract for a push client: lifecycle control, registration of listeners, handlers,
 * callbacks and receivers, typed and raw message sending, and intent and URL handling. PushManager
 * obtains an implementation of it through the foundation service loader and forwards every call to
 * it. The interface holds no logic of its own; its only other content is the int constants in
 * CommandCodes.
 */
package com.didi.sdk.business.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.dpush.DPushListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.TPushListener;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.squareup.wire.Message;

import java.math.BigInteger;

/**
 * Annotated for the same foundation SPI library whose ServiceLoader PushManager uses to find an
 * implementation.
 */
@ServiceProvider
public interface PushService {

    /**
     * As interface fields these are implicitly public static final compile-time constants, so
     * their values are inlined into calling classes. Changing a value requires recompiling every
     * user. The send methods take any int as cmdType, not only these values.
     */
    interface CommandCodes {

        int CODE_0 = 0;

        int CODE_1 = 1;

        int CODE_2 = 2;

        int CODE_111 = 111;

        int CODE_202 = 202;

        int CODE_2002 = 2002;

        int CODE_2070 = 2070;

        int CODE_2050 = 2050;

        int CODE_2001 = 2001;

        int CODE_2071 = 2071;

        int CODE_2073 = 2073;

        int CODE_2074 = 2074;

        int CODE_2076 = 2076;

        int CODE_2072 = 2072;

        int CODE_2075 = 2075;

        int CODE_35 = 35;

        int CODE_22 = 22;

        int CODE_54 = 54;

        int CODE_13 = 13;

        int CODE_2000 = 2000;

        int CODE_2051 = 2051;

        int CODE_2060 = 2060;

        int CODE_301 = 301;

        int CODE_303 = 303;

        int CODE_3 = 3;

        int CODE_4 = 4;

        int CODE_2089 = 2089;
    }

    void init(Context applicationContext);

    void stop();

    void destroy();

    void setDebug(boolean debug);

    void start();

    boolean isConnected();

    void connect();

    void setVerbose(boolean verbose);

    void disconnect();

    boolean isRunning();

    void pause();

    void resume();

    void reconnect();

    void registerListener(DPushListener l);

    void unregisterListener(DPushListener l);

    void registerHandler(EventHandler h);

    void unregisterHandler(EventHandler h);

    void registerListener(Listener<?> l);

    void unregisterListener(Listener<?> l);

    void registerListener(TPushListener l);

    void unregisterListener(TPushListener l);

    void registerCallback(Callback callback);

    void unregisterCallback(Callback callback);

    void registerReceiver(BroadcastReceiver receiver);

    void unregisterReceiver(BroadcastReceiver receiver);

    /**
     * Each send method returns a BigInteger produced by the implementation. When called through
     * PushManager, it is null if no implementation was found.
     */
    BigInteger sendTyped(MsgType msgType, Message msg);

    BigInteger sendMessage(int cmdType, Message msg);

    BigInteger sendBinary(int cmdType, BinaryMsg msg);

    BigInteger sendBytes(int cmdType, byte[] bytes);

    void reset();

    void release();

    boolean isEnabled();

    void handleIntent(Intent intent);

    void setTag(String tag);

    String resolveUrl(Context context, String str);
}
