/*
 * Sets up the Casper engine from a KfDynamicConfig. It initialises Casper with the application and
 * a bundle id, loads Hummer modules and registers four service implementations under their API
 * interfaces. It then starts a main-thread cache preload and, when an application is present,
 * background observation.
 */
package com.lorretro.libdynamic.casper.init

import com.didi.casper.core.base.protocol.CasperConfigApi
import com.didi.casper.core.base.protocol.CasperServiceProtocol
import com.didi.casper.core.business.CACasperPreviewRequestModel
import com.didi.casper.core.business.CasperPreviewDownloader
import com.didi.casper.core.engine.Casper
import com.didi.casper.core.config.CasperBaseConfig
import com.didi.casper.core.config.CasperContext
import com.didi.casper.core.fragment.CasperFragmentApi
import com.didi.casper.core.loader.cache.CasperCacheLoader
import com.didi.casper.core.network.api.CasperNetworkApi
import com.didi.casper.hummermodule.HummerModuleLoader
import com.lorretro.libdynamic.KfDynamicConfig
import com.lorretro.libdynamic.casper.CasperConfigProtocol
import com.lorretro.libdynamic.casper.CasperFragmentService
import com.lorretro.libdynamic.casper.CasperNetworkService
import com.lorretro.libdynamic.casper.CasperProtocolService
import com.lorretro.libdynamic.utils.BackgroundMonitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object CasperInitHelper {
    @JvmStatic
    fun init(config: KfDynamicConfig) {
        // A missing casperConfig or bundleId falls back to an empty bundle id instead of failing.
        Casper.init(CasperContext(config.application, CasperBaseConfig(bundleId = config.casperConfig?.bundleId ?: "")))
        HummerModuleLoader().load()
        // The config and protocol services receive the config; the network and fragment services
        // are built without it.
        Casper.register(CasperConfigProtocol(config), CasperConfigApi::class.java)
        Casper.register(CasperNetworkService(), CasperNetworkApi::class.java)
        Casper.register(CasperFragmentService(), CasperFragmentApi::class.java)
        Casper.register(CasperProtocolService(config), CasperServiceProtocol::class.java)
        // 预加载Casper缓存
        GlobalScope.launch(Dispatchers.Main) {
            // This runs in GlobalScope, so it is tied to no caller's lifecycle and init returns
            // without waiting for the preload.
            CasperCacheLoader.preload()
        }
        // Without an application no observer is registered, but the rest of init still runs.
        config.application?.let {
            BackgroundMonitor.register(it, BackgroundActivityObserver())
        }
    }

    /**
     * casper卡片预览下载
     */
    private fun casperCardsPreviewDownload() {
        GlobalScope.launch(Dispatchers.Main) {
            // The downloader gets a lambda that builds a default request model.
            CasperPreviewDownloader.download { CACasperPreviewRequestModel() }
        }
    }


}
