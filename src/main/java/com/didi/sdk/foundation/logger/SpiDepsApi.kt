/*
 * Gathers the logger's external dependencies in one place. Each accessor looks up a service
 * singleton when called and returns one of its values, so nothing is cached here.
 */
package com.didi.sdk.foundation.logger

import android.content.Context
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DirectoryService
import com.didi.sdk.business.api.DriverInfoService

/**
 * 这里封装了logger模块的外部依赖，外部依赖统一在这里获取
 */
class SpiDepsApi {
    companion object {

        @JvmStatic
        fun isDebuggable(): Boolean {
            return AppInfoService.getInstance().isDebug
        }

        @JvmStatic
        fun getAppContext(): Context {
            return ContextProviderService.getInstance().appContext
        }

        @JvmStatic
        fun getExtraLogDir() = DirectoryService.getInstance().extraLogDir

        @JvmStatic
        fun getLogDir() = DirectoryService.getInstance().logDir

        /**
         * The user id and phone are nullable, so callers must handle a missing value.
         */
        @JvmStatic
        fun getUserIdAsString(): String? {
            return DriverInfoService.getInstance().userId
        }

        @JvmStatic
        fun getUserPhone(): String? {
            return DriverInfoService.getInstance().userPhone
        }
    }
}
