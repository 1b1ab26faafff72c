// Stand-in for the push channel SDK's client, which can't be had here. It keeps one TCP
// connection to the push server (its stand-in is PushServer), says who it is, hands each push to
// the listeners of its topic and sends upstream messages. Frames: int length, then int kind,
// int topic, int payload type, the payload bytes (kinds: HELLO, PUSH, UP, KICK).
package com.didi.sdk.dpush;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DPushClient {
    public static final int HELLO = 0;
    public static final int PUSH = 1;
    public static final int UP = 2;
    public static final int KICK = 3;

    /** Connection events, on the channel's thread. */
    public interface ConnListener {
        void onConnected();

        void onKickedOff();

        void onError(int code);
    }

    private final List<DPushListener> listeners = new CopyOnWriteArrayList<>();
    private final ConnListener connListener;
    private volatile Socket socket;
    private volatile DataOutputStream out;

    public DPushClient(ConnListener connListener) {
        this.connListener = connListener;
    }

    public void addListener(DPushListener l) {
        listeners.add(l);
    }

    public void removeListener(DPushListener l) {
        listeners.remove(l);
    }

    public boolean isConnected() {
        return out != null;
    }

    /**
     * Connects on a thread of its own and reads pushes until the connection ends; an end that is
     * neither a kick nor asked for by {@link #disconnect()} (a refused connect too) is an error.
     */
    public void connect(String host, int port, String uid) {
        Socket s = new Socket();
        socket = s;
        Thread reader = new Thread(() -> {
            DataOutputStream o = null;
            try (s) {
                s.connect(new InetSocketAddress(host, port));
                o = new DataOutputStream(s.getOutputStream());
                write(o, HELLO, 0, 0, uid.getBytes(StandardCharsets.UTF_8));
                out = o;
                connListener.onConnected();
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (true) {
                    byte[] data = new byte[in.readInt() - 12];
                    int kind = in.readInt();
                    int topic = in.readInt();
                    int type = in.readInt();
                    in.readFully(data);
                    if (kind == KICK) {
                        connListener.onKickedOff();
                        return;
                    }
                    for (DPushListener l : listeners) {
                        if (l.getTopic() == topic) {
                            l.onPush(type, data);
                        }
                    }
                }
            } catch (IOException e) {
                if (socket == s) {
                    connListener.onError(-2);
                }
            } finally {
                if (out == o) {
                    out = null;
                }
            }
        }, "dpush-reader");
        reader.setDaemon(true);
        reader.start();
    }

    public void disconnect() {
        Socket s = socket;
        socket = null;
        out = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Sends an upstream message; false when not connected. */
    public boolean send(int cmd, byte[] data) {
        DataOutputStream o = out;
        if (o == null) {
            return false;
        }
        try {
            write(o, UP, cmd, 0, data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void write(DataOutputStream o, int kind, int topic, int type, byte[] data) throws IOException {
        synchronized (o) {
            o.writeInt(12 + data.length);
            o.writeInt(kind);
            o.writeInt(topic);
            o.writeInt(type);
            o.write(data);
            o.flush();
        }
    }
}
