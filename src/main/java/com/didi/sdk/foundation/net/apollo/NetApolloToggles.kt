/*
 * Collects compile-time string constants for network feature toggles: the names of the JSON
 * exception adapter, IDC degrade and request-params control toggles, plus the field keys read from
 * their parameters. Because they are const val, each use is inlined at compile time, so changing a
 * value means rebuilding every caller.
 */
package com.didi.sdk.foundation.net.apollo

class NetApolloToggles {
    companion object {

        /**
         * Toggle name; the constants sharing its prefix plus _KEY_ name fields inside it.
         */
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER: String    = "hhdriver_json_exception_adapter"

        /**
         * json 异常适配器的字段键
         */
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_JsonArray: String = "JsonArray"
        /**
         * JsonObject and JSONObject differ only in letter case, so they are distinct keys.
         */
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_JsonObject: String = "JsonObject"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_JSONObject: String = "JSONObject"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_JSONArray: String = "JSONArray"


        const val KFDRIVER_IDC_DEGRADE: String = "hhdriver_idc_degrade"

        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_STRING:String = "string"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_BOOLEAN:String = "boolean"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_INT:String = "int"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_LONG:String = "long"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_MAP:String = "map"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_LIST:String = "list"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_SET:String = "set"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_SHORT:String = "short"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_FLOAT:String = "float"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_DOUBLE:String = "double"
        const val KFDRIVER_REQUEST_PARAMS_CONTROL_KEY_WHITE_CONFIG: String = "white_list_config"

        /**
         * Its fields are white_list_config and config, declared above and below.
         */
        const val KFDRIVER_REQUEST_PARAMS_CONTROL: String = "hhdriver_request_params_control"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_MAX_AGE: String = "cache_max_age"
        const val KFDRIVER_REQUEST_PARAMS_CONTROL_KEY_BLACK_CONFIG: String = "config"

    }
}
