// Stand-in for the maker's RPC SDK, which can't be had here: the type of an RPC service, and the
// callback that gets one call's outcome.
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {
    /** One RPC call's outcome: its result, or the I/O failure that ended it. */
    interface Callback<T> {
        void onSuccess(T result);

        void onFailure(IOException exception);
    }
}
