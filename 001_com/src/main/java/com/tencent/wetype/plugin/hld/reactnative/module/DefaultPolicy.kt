/*
 * Supplies Glide with a disk cache policy. It behaves like AUTOMATIC for decoding and resource
 * caching, but it stores the original source data for every load.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.engine.DiskCacheStrategy

class DefaultPolicy : DiskCacheStrategy() {

    /**
     * decodeCachedData, decodeCachedResource and isResourceCacheable forward to
     * DiskCacheStrategy.AUTOMATIC unchanged; isDataCacheable accepts every source.
     */
    override fun decodeCachedData(): Boolean {
        return DiskCacheStrategy.AUTOMATIC.decodeCachedData()
    }

    override fun decodeCachedResource(): Boolean {
        return DiskCacheStrategy.AUTOMATIC.decodeCachedResource()
    }

    /**
     * AUTOMATIC keeps source data only for remote loads; this policy also writes non-remote
     * sources such as LOCAL to the data cache.
     */
    override fun isDataCacheable(dataSource: DataSource): Boolean {
        return true
    }

    override fun isResourceCacheable(firstly: Boolean, source: DataSource, callback: EncodeStrategy): Boolean {
        return DiskCacheStrategy.AUTOMATIC.isResourceCacheable(firstly, source, callback)
    }

}
