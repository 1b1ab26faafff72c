/*
 * Keeps string values in an in-memory LruCache sized from config.maxSize, with each protocol
 * method delegating to it directly.
 */
package com.didi.casper.core.loader.cache

import androidx.collection.LruCache
import com.didi.casper.core.config.CACasperCacheConfig
import com.didi.casper.core.loader.protocol.CALoaderMemoryCacheProtocol

/**
 * 内存缓存层
 */
class CALoaderMemoryCache(override var config: CACasperCacheConfig) : CALoaderMemoryCacheProtocol {

    /**
     * 内存缓存
     */
    private val cache = LruCache<String, String>(config.maxSize)

    /**
     * 取数据
     */
    override fun get(key: String): String? {
        // A hit marks the key most recently used, so it is evicted later.
        return cache[key]
    }

    /**
     * 存数据
     */
    override fun save(key: String, value: String) {
        // Each entry counts as one, so exceeding maxSize evicts the least recently used entry.
        cache.put(key, value)
    }

    /**
     * 根据key清除对应的值
     */
    override fun remove(key: String) {
        cache.remove(key)
    }

    /**
     * 清空所有缓存
     */
    override fun clear() {
        cache.evictAll()
    }

    /**
     * 获取缓存大小
     */
    override fun size(): Int {
        return cache.size()
    }

}
