// Stand-in for the push channel SDK, which can't be had here: receives the pushes of one topic.
package com.didi.sdk.dpush;

public interface DPushListener {
    /** The channel topic this listener takes. */
    int getTopic();

    /** A push of the topic, on the channel's thread. */
    void onPush(int payloadType, byte[] data);
}
