package com.didi.casper.core.render

import android.view.View

/**
 * 执行渲染块并返回渲染出的 View
 */
internal suspend inline fun CARenderEngineManager.renderViewExView(renderBlock: suspend () -> View?): View? = renderBlock.invoke()
