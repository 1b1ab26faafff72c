/*
 * Prunes the disk cache directory: first deletes every top-level entry the cache reports as
 * expired, then trims by count.
 */
package com.didi.casper.core.loader.cache

import com.didi.casper.core.util.CAFileUtils

/**
 * 清除过期的磁盘缓存，文件数超出上限时再删除排序后的前一半
 */
internal class CALoaderDiskCacheRemoveExpiredLambda(private val diskCache: CALoaderDiskCache) {

    suspend operator fun invoke(): Unit? {
        val listFiles = CAFileUtils.getFile(diskCache.config.cacheDir).listFiles()
        if (listFiles != null) {
            val expired = listFiles.asList().filter { diskCache.isExpired(it) }
            for (it in expired) {
                it.deleteRecursively()
            }
        }
        // Lists again so the count covers only survivors; returns null when this listing fails.
        val listFiles2 = CAFileUtils.getFile(diskCache.config.cacheDir).listFiles() ?: return null
        val files = listFiles2.asList()
        if (files.size > diskCache.config.maxFileCount) {
            // For example, with maxFileCount 100 and 150 entries, the first 75 in FileComparator
            // order are deleted.
            for (it2 in files.sortedWith(FileComparator()).take(files.size / 2)) {
                it2.deleteRecursively()
            }
        }
        return Unit
    }
}
