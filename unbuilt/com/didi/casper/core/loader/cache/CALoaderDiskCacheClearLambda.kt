/*
 * Deletes the configured cache directory with everything in it, returning false if any entry
 * remains.
 */
package com.didi.casper.core.loader.cache

import com.didi.casper.core.util.CAFileUtils

/**
 * 清空磁盘缓存目录
 */
internal class CALoaderDiskCacheClearLambda(private val diskCache: CALoaderDiskCache) {

    suspend operator fun invoke(): Boolean {
        return CAFileUtils.getFile(diskCache.config.cacheDir).deleteRecursively()
    }
}
