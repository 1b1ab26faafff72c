/*
 * Holds push constants: two link-state action names, a default host and port, and the key of a
 * connection-timeout toggle.
 */
package com.didi.sdk.foundation.push

class PushConstants {

    class ApolloToggles {
        companion object {
            const val KFDRIVER_PUSH_CONN_TIMEOUT = "kfdriver_sdk_push_conn_timeout"
        }
    }

    companion object {
        const val ACTION_PUSH_CONNECTED = "action_link_state_online"
        const val ACTION_LINK_STATE_OFFLINE = "action_link_state_offline"
        const val DEFAULT_PUSH_HOST = "dpush.service.example"
        const val DEFAULT_PUSH_PORT = 25443
    }
}
