package com.tencent.wetype.plugin.hld.reactnative.manager

import android.app.Application
import app.log.AppContext2 as AppContext
import com.tencent.wetype.plugin.hld.reactnative.bundle.BundleMap
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.warn
import java.util.concurrent.ConcurrentHashMap
import app.ime.reactnative.ImeReactNativeHost

object ReactNativeHostManager : TagProvider {
    override val TAG: String = "ReactNativeHostManager"

    private val hosts = ConcurrentHashMap<String, ImeReactNativeHost>()

    /**
     * Synchronized so that concurrent first calls build the bundle map and host once. There is a
     * single constant key, so there is at most one host, and application is only used on the first
     * call.
     */
    @Synchronized
    fun getOrCreate(application: Application = AppContext.context()): ImeReactNativeHost {
        val key = "KEY_DEFAULT"
        val existed = hosts[key]
        if (existed != null) return existed

        warn(this, "[getOrCreate] creating ImeReactNativeHost with key:$key")
        // The bundle map is loaded before the host is constructed.
        BundleMap.loadBundleMap()
        val created = ImeReactNativeHost(application, key)
        hosts[key] = created
        return created
    }

    fun getDefaultHost(): ImeReactNativeHost {
        return getOrCreate()
    }

    /**
     * Makes the default host and its instance manager. Where React Native's native libraries did
     * not load (RNSoLoader.isLoaded is false) only the host is made, since an instance manager
     * cannot run there.
     */
    @Synchronized
    fun destroyHost(application: Application) {
        val host = getOrCreate(application)
        if (!RNSoLoader.isLoaded) {
            warn(this, "[destroyHost] native libraries not loaded, no instance manager")
            return
        }
        host.reactInstanceManager
    }
}
