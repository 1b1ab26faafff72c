/*
 * Render module contract; initTask has an empty default body, so overriding it is optional.
 */
package com.didi.casper.core.render

interface CARenderModuleProtocol {
    /**
     * 初始化任务
     */
    fun initTask() {
    }
}
