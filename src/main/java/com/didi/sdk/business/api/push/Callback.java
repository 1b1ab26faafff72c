package com.didi.sdk.business.api.push;

import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener;

/** Told of the push connection's errors, a kick-off among them. */
public interface Callback extends PushConnStateListener.Callback {
}
