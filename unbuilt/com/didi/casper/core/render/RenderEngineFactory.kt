/*
 * Creates a render engine by reflection and reports any exception thrown during creation.
 */
package com.didi.casper.core.render

import com.didi.casper.core.base.protocol.CACasperMonitor

/**
 * 创建引擎实例
 *
 */
fun Class<*>?.newRenderEngineInstance(): CARenderEngineProtocol? {
    val runCatching: Result<CARenderEngineProtocol?> = runCatching {
        // A null receiver, or a class that does not implement CARenderEngineProtocol, gives null
        // without a report.
        this?.newInstance() as? CARenderEngineProtocol
    }.onFailure {
        CACasperMonitor.reportError(it)
    }
    return runCatching.getOrNull()
}
