/*
 * Supplies fixed push hooks: the upload parameter map is returned as the same instance, unchanged.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import kotlin.jvm.JvmStatic

internal class PushFlavorConfig {

    companion object {

        @JvmStatic
        fun addPushOnKickOffError(callback: PushConnStateListener.Callback?) {
            // A null callback reports nothing; otherwise the error code is always -1.
            callback?.onError(-1)
        }

        @JvmStatic
        fun resolvePushIdUploadParams(map: MutableMap<String, Any>): MutableMap<String, Any> {
            return map
        }
    }
}
