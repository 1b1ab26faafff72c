/*
 * Chooses a popup's source text from three places in order: the server value, an experiment
 * parameter, then an empty string.
 */
package com.didi.sdk.business.api.popup

import com.didichuxing.apollo.sdk.Apollo

object MarketPopupUtil {
    private const val KFDRIVER_POP_SOURCE_CONFIG = "kfdriver_pop_source_config"
    /**
     * 运营活动弹窗的来源文案控制逻辑
     * 通过Apollo开关定义来源文案是否从服务端获取
     * 开关打开，尝试从接口获取数据，如果没有则使用默认文案
     */
    fun getSourceTxt(serverSource: String?): String {
        val toggle = Apollo.getToggle(KFDRIVER_POP_SOURCE_CONFIG)
        val default = ""
        if (toggle.allow()) {
            val param = toggle.getExperiment()
            // A missing use_service parameter reads as 0, so the server value is skipped unless
            // the experiment sets exactly 1.
            if (param.getParam("use_service", 0) == 1) {
                if (!serverSource.isNullOrEmpty()) {
                    return serverSource
                }
            }
            // Also reached when use_service is 1 but serverSource is null or empty; a null
            // parameter falls back to the empty default.
            val defaultSource = toggle.getExperiment().getParam("zx_act_main_part", "") ?: default
            if (defaultSource.isNotEmpty()) {
                return defaultSource
            }
        }
        return default
    }
}
