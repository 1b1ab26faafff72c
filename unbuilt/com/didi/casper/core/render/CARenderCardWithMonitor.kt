/*
 * Gives the engine the manager's context, caches and delegate, then renders one card. It reports
 * the result as a monitor event and returns the view. Success events carry type 1 and a duration,
 * and failure events carry type 0. A null engine or a failed render returns null.
 */
package com.didi.casper.core.render

import android.content.Context
import android.view.View
import com.didi.casper.core.base.protocol.CACasperManagerDelegate
import com.didi.casper.core.base.protocol.CACasperMonitor
import com.didi.casper.core.business.model.CACasperCardModel

/**
 * 设置渲染引擎参数并渲染卡片，上报渲染结果监控
 */
internal suspend inline fun CARenderEngineManager.renderCardWithMonitor(
    renderEngineInstance: CARenderEngineProtocol?,
    context: Context,
    cardModel: CACasperCardModel,
    casperDelegate: CACasperManagerDelegate?,
    batchCardRenderStartTimeBlock: ((CACasperCardModel, Long) -> Long?)?,
    batchRenderDurationListener: ((CACasperCardModel, Long) -> Unit)?
): View? {
    renderEngineInstance?.let { instance ->
        val time = System.currentTimeMillis()
        // The listener's duration counts from this start time, while the event's duration counts
        // from time. For example, with a batch start of 1000, time of 1300 and a finish at 1500,
        // the listener gets 500 and the event gets 200.
        val renderStartTime = batchCardRenderStartTimeBlock?.invoke(cardModel, time) ?: time
        // These setters run before renderCard so the render uses this call's settings.
        instance.setContext(context)
        instance.setCache(cache)
        instance.setCardCache(cardCache)
        instance.setCasperDelegate(casperDelegate)

        return instance.renderCard(cardModel).onSuccess {
            val type = 1
            val time2 = System.currentTimeMillis()
            val duration = time2 - renderStartTime
            batchRenderDurationListener?.invoke(cardModel, duration)
            val map = mutableMapOf<String, Any?>().apply {
                this["type"] = type
                this["duration"] = time2 - time
                // putAll runs last, so any type or duration key in the card params overwrites the
                // values above.
                putAll(cardModel.getEventParams())
            }
            CACasperMonitor.onCAEvent("tech_casper_monitor_instance_render_result", map)
        }.onFailure {
            val type = 0
            val map = mutableMapOf<String, Any?>().apply {
                this["type"] = type
                putAll(cardModel.getEventParams())
            }
            CACasperMonitor.onCAEvent("tech_casper_monitor_instance_render_result", map)
        }.getOrNull()
    }
    // Reached only when renderEngineInstance is null.
    return null
}
