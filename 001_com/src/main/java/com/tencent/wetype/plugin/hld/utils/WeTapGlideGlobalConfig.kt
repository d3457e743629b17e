/*
 * Configures Glide with a disk cache under WxElroDex.getBaseDir(), an LRU memory cache and an
 * OkHttp-backed loader for GlideUrl requests. Glide calls applyOptions and registerComponents
 * itself while building its instance.
 */
package com.tencent.wetype.plugin.hld.utils

import android.content.Context
import app.log.AppContext2
import cache.ImageDiskCacheFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.OkHttpClient
import java.io.InputStream
import java.util.concurrent.TimeUnit

/**
 * Glide 全局配置
 */
class WeTapGlideGlobalConfig : AppGlideModule() {

    companion object {
        /**
         * Computed once when the companion is first loaded, so getCacheStorePath always returns
         * this same string even if the base directory changes later.
         */
        private val cacheStorePath = WxElroDex.getBaseDir() + "/cache/image"

        fun getCacheStorePath(): String {
            return cacheStorePath
        }
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // The disk cache factory receives 40 MiB (41,943,040 bytes) and 10 MiB (10,485,760 bytes).
        with(builder) {
            // 设置磁盘缓存，并指定缓存大小和路径
            setDiskCache(
                ImageDiskCacheFactory(
                    cacheStorePath,
                    40 * 1024 * 1024,
                    10 * 1024 * 1024
                )
            )
            // The 5L literal makes the product a Long: 5,242,880 bytes.
            setMemoryCache(LruResourceCache(5L * 1024 * 1024))
        }
    }

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // Only the connect timeout is set, at 10 seconds; read and write timeouts keep OkHttp's
        // defaults.
        val okhttpBuilder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)

        if (AppContext2.isDebugBuild()) {
            // 流量拦截器
            okhttpBuilder.addInterceptor(GlideTrafficInterceptor)
            okhttpBuilder.eventListener(PictureRequestTimingListener())
        }
        // Replaces Glide's default GlideUrl-to-InputStream loader, so network image loads use this
        // client, including the debug-only interceptor and listener.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(okhttpBuilder.build())
        )
    }

    /**
     * Returning false stops Glide from scanning the manifest for GlideModule entries.
     */
    override fun isManifestParsingEnabled(): Boolean {
        // 禁用 Manifest 解析
        return false
    }

}
