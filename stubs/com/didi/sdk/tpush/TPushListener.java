// Stand-in for the push channel SDK, which can't be had here: a listener of the third-party
// push channel, which this stand-in does not carry.
package com.didi.sdk.tpush;

public interface TPushListener {
}
