/*
 * Supplies React Native with its JavaScript: when the bridge calls loadScript, it loads the
 * platform bundle and then reloads any bundles that retainLoadedBundles set aside. Each bundle
 * file is found through BundleManager, either as an app-versioned file or as a common file. A file
 * under the bundle root is checked against the MD5 recorded in BundleMap before it goes to the
 * delegate. Two maps share one lock, the bundleInfoByKey monitor: one maps bundle keys to loaded
 * bundles, the other maps module names to reference-counted entries. onLoadBundleModule and
 * releaseBundleModule move those counts, and allModulesReady reads them.
 */
package app.ime.reactnative

import app.log.Logger2
import com.facebook.react.bridge.CatalystInstance
import com.facebook.react.bridge.JSBundleLoader
import com.facebook.react.bridge.JSBundleLoaderDelegate
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.reactnative.bundle.BundleCoroutineScope
import com.tencent.wetype.plugin.hld.reactnative.bundle.BundleManager
import com.tencent.wetype.plugin.hld.reactnative.bundle.BundleMap
import com.tencent.wetype.plugin.hld.reactnative.bundle.reCopyAssetBundleCoroutine
import com.tencent.wetype.plugin.hld.reactnative.log.RnPatchLog
import com.tencent.wetype.plugin.hld.reactnative.manager.RNManager
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.warn
import files.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImeJSBundleLoader(
    private val platformBundleName: String,
) : JSBundleLoader(), TagProvider {

    override val TAG: String
        get() = ReactNativeConfig.getLogTagPrefix() + "ImeJSBundleLoader"

    private var hadNullPointerError = false
    /**
     * A latch that makes a failed MD5 check launch the asset re-copy coroutine at most once per
     * loader, however many files fail.
     */
    private var md5CheckFailed = false

    /**
     * A record of a bundle that loaded: path is what loadScriptFromFile returned, and
     * isAppVersionRelated is kept so that a retained bundle is looked up the same way when it is
     * reloaded.
     */
    data class BundleInfo(
        val bundleName: String,
        val moduleName: String,
        val path: String,
        val localVersion: Int,
        val isAppVersionRelated: Boolean,
    )

    /**
     * refCount is raised by onLoadBundleModule and lowered by releaseBundleModule, and it never
     * drops below zero; canReload comes from the first load that registers the module name.
     */
    private data class RefCountModuleInfo(
        val bundleName: String,
        val moduleName: String,
        val canReload: Boolean,
        var refCount: Int = 0,
    )

    /**
     * Its monitor also guards moduleInfoByName and the hand-off to pendingBundleInfos in
     * retainLoadedBundles.
     */
    private val bundleInfoByKey = LinkedHashMap<String, BundleInfo>()
    /**
     * Entries are only ever added here, so module counts survive retainLoadedBundles.
     */
    private val moduleInfoByName = LinkedHashMap<String, RefCountModuleInfo>()
    /**
     * Filled by retainLoadedBundles and emptied by the next loadScript.
     */
    private var pendingBundleInfos: List<BundleInfo> = emptyList()

    /**
     * Returns null for a key that has not loaded, or that was cleared by retainLoadedBundles and
     * has not loaded again.
     */
    fun getBundleInfo(bundleKey: String): BundleInfo? {
        return bundleInfoByKey[bundleKey]
    }

    /**
     * True only when every module with a positive count can reload and is not blacklisted; modules
     * at zero are ignored, and an empty map gives true. For example, with the blacklist "a,b",
     * module "b" at count 1 gives false, and at count 0 it is skipped; entries are matched
     * exactly, without trimming.
     */
    fun allModulesReady(): Boolean {
        val moduleNames = FeatureUtil.getRnModuleReloadBlacklist().split(",")
        synchronized(bundleInfoByKey) {
            moduleInfoByName.forEach { (key, info) ->
                if (info.refCount <= 0) {
                    // Skips only this entry, like continue.
                    return@forEach
                }
                if (!info.canReload || moduleNames.contains(key)) {
                    // A non-local return that leaves allModulesReady itself, because forEach is
                    // inline.
                    return false
                }
            }
            return true
        }
    }

    /**
     * A delegate that is not a CatalystInstance counts as not destroyed.
     */
    private fun isCatalystDestroyed(delegate: JSBundleLoaderDelegate) =
        (delegate as? CatalystInstance)?.isDestroyed ?: false

    /**
     * Returns the absolute path when the delegate accepts the file, and an empty string for a
     * missing or empty file, an MD5 mismatch or a RuntimeException; callers read an empty string
     * as not loaded.
     */
    private fun loadScriptFromFile(delegate: JSBundleLoaderDelegate, file: File, patchVersion: Int): String {
        val fileName = file.absolutePath
        val exists = file.exists()
        val fileSize = if (exists) file.length() else -1L
        // If hashing throws, md5 is empty, which turns off the check below instead of rejecting
        // the file.
        val md5 = try {
            FileUtils.md5(file.path)
        } catch (e: Exception) {
            ""
        }
        debug(this, "loadScriptFromFile:$fileName size:$fileSize patchVersion:$patchVersion md5:$md5")

        // fileSize is -1 for a missing file and 0 for an empty one; both are rejected.
        if (!exists || fileSize <= 0) {
            return ""
        }

        //检查不一致
        if (FeatureUtil.isBundleMd5Check() && !md5.isNullOrEmpty() && fileName.startsWith(
                BundleManager.bundleRootDir.absolutePath)
        ) {
            // The check runs only when the feature is on, the hash is known and the file sits
            // under the bundle root; an empty expected MD5 lets the file through.
            val bundleName = BundleManager.getBundleKey(file.name)
            val originMd5 = BundleMap.getBundleMd5(bundleName)

            if (originMd5.isNotEmpty() && originMd5 != md5) {
                Logger2.error(TAG,"loadScriptFromFile md5 check failed ori:$originMd5 file:$md5")
                if (!md5CheckFailed) {
                    md5CheckFailed = true
                    // Re-copies the bundles from assets on the IO dispatcher, but this load still
                    // fails.
                    BundleCoroutineScope.scope.launch(Dispatchers.IO, block = reCopyAssetBundleCoroutine)
                }
                return ""
            }
        }

        isCatalystDestroyed(delegate)
        return try {
            // Passes the path as both the file name and the source URL, with loadSynchronously
            // false.
            delegate.loadScriptFromFile(fileName, fileName, false)
            fileName
        } catch (e: RuntimeException) {
            Logger2.error(TAG, "load script:$fileName, error=$e")
            if (!hadNullPointerError && e is NullPointerException) {
                hadNullPointerError = true
            }
            ""
        }
    }

    /**
     * If the key is already loaded, this only registers the module name if it is new and returns
     * the existing info, without calling the delegate. Otherwise it loads outside the map lock and
     * then records the bundle, its module and its version.
     */
    private fun loadScriptIfNeeded(
        delegate: JSBundleLoaderDelegate,
        bundleKey: String,
        moduleName: String,
        isAppVersionRelated: Boolean,
        canReload: Boolean,
    ): BundleInfo? {
        warn(this, "loadScriptIfNeeded $bundleKey#$moduleName")
        synchronized(bundleInfoByKey) {
            bundleInfoByKey[bundleKey]?.let { existedInfo ->
                if (moduleInfoByName[moduleName] == null) {
                    moduleInfoByName[moduleName] = RefCountModuleInfo(bundleKey, moduleName, canReload)
                }
                return existedInfo
            }
        }
        val (path, localVersion) = loadScriptInner(delegate, bundleKey, isAppVersionRelated)
        debug(this, "loadScriptIfNeeded path=$path, localVersion=$localVersion")
        if (path.isNotEmpty()) {
            val info = BundleInfo(bundleKey, moduleName, path, localVersion, isAppVersionRelated)
            synchronized(bundleInfoByKey) {
                bundleInfoByKey[bundleKey] = info
                if (moduleInfoByName[moduleName] == null) {
                    moduleInfoByName[moduleName] = RefCountModuleInfo(bundleKey, moduleName, canReload)
                }
                // Publishes the loaded version under the same key.
                RNManager.bundleVersions[bundleKey] = localVersion
            }
            return info
        } else {
            // A failed load records nothing, so a later call tries again.
            return null
        }
    }

    /**
     * Locks on the loader itself, a different monitor from the map lock, so file lookups and loads
     * run one at a time.
     */
    @Synchronized
    private fun loadScriptInner(delegate: JSBundleLoaderDelegate, bundleKey: String, isAppVersionRelated: Boolean): Pair<String, Int> {
        warn(this, "loadScriptInner bundleKey=$bundleKey, isAppVersionRelated=$isAppVersionRelated")
        val bundleFileInfo = if (isAppVersionRelated) {
            BundleManager.getLatestVersionedBundleFile(bundleKey)
        } else {
            BundleManager.getCommonBundleFile(bundleKey)
        }
        // A null file info or an empty path gives ("", 0).
        return bundleFileInfo?.bundleFilePath?.takeIf { it.isNotEmpty() }?.let {
            warn(this, "loadScriptInner bundleFileInfo?.bundleFilePath=${bundleFileInfo?.bundleFilePath}")
            // 记录下bundle加载
            BundleManager.mergeBundleAssets(bundleFileInfo!!)
            RnPatchLog.applyReport(bundleName = BundleManager.getBundleKey(bundleFileInfo.bundleName), bundleVersion = bundleFileInfo.version)
            // The version is returned even when the load fails, but callers use it only when the
            // path is not empty.
            Pair(loadScriptFromFile(delegate, File(bundleFileInfo.bundleFilePath), bundleFileInfo.version), bundleFileInfo.version)
        } ?: Pair("", 0)
    }

    fun loadScript2(
        catalystInstance: JSBundleLoaderDelegate,
        bundleName: String,
        moduleName: String,
        isAppVersionRelated: Boolean,
        canReload: Boolean,
    ): BundleInfo? {
        debug(this, "loadScript bundleName=$bundleName, moduleName=$moduleName, isAppVersionRelated=$isAppVersionRelated, canReload=$canReload")
        // Turns the bundle name into the key used by every map here.
        return loadScriptIfNeeded(catalystInstance, BundleManager.getBundleKey(bundleName), moduleName, isAppVersionRelated, canReload)
    }

    /**
     * Counts one more user of a module registered by an earlier load; an unknown name is logged
     * and ignored.
     */
    fun onLoadBundleModule(moduleName: String) {
        var moduleInfo: RefCountModuleInfo? = null
        synchronized(bundleInfoByKey) {
            moduleInfo = moduleInfoByName[moduleName] ?: run {
                Logger2.warning(TAG, "call onLoadBundleModule before loadBundle $moduleName")
                return@synchronized
            }
            moduleInfo?.refCount = moduleInfo?.refCount?.plus(1) ?: return
        }
        Logger2.info(TAG, "onLoadBundleModule moduleInfo=$moduleInfo")
    }

    /**
     * Moves every loaded bundle into pendingBundleInfos and clears the map, so the next loadScript
     * loads them into the new instance; module counts are not touched.
     */
    fun retainLoadedBundles() {
        synchronized(bundleInfoByKey) {
            pendingBundleInfos = bundleInfoByKey.values.toList()
            bundleInfoByKey.clear()
        }
    }

    /**
     * Lowers the count but never below zero, so extra releases have no effect.
     */
    fun releaseBundleModule(moduleName: String) {
        var moduleInfo: RefCountModuleInfo? = null
        synchronized(bundleInfoByKey) {
            moduleInfo = moduleInfoByName[moduleName] ?: run {
                Logger2.warning(TAG, "call releaseBundleModule before loadBundle $moduleName")
                return@synchronized
            }
            if (moduleInfo?.refCount?.let { it > 0 } == true) {
                moduleInfo?.refCount = moduleInfo?.refCount?.minus(1) ?: return
            }
        }
        Logger2.info(TAG, "releaseBundleModule moduleInfo=$moduleInfo")
    }

    /**
     * The platform bundle serves as both the bundle and the module name, and is loaded
     * app-versioned and reloadable before any retained bundles. The method returns its path, or an
     * empty string if it failed.
     */
    override fun loadScript(delegate: JSBundleLoaderDelegate): String {
        warn(this, "loadScript")
        val bundleInfo = loadScript2(delegate, platformBundleName, platformBundleName, true, true)
        if (pendingBundleInfos.isNotEmpty()) {
            val bundleInfos = pendingBundleInfos
            // Cleared before the replay, so a retained bundle that fails to reload is dropped and
            // not tried again.
            pendingBundleInfos = emptyList()
            bundleInfos.forEach {
                // canReload is passed as true, but a module that is already registered keeps its
                // first value.
                loadScriptIfNeeded(delegate, it.bundleName, it.moduleName, it.isAppVersionRelated, true)
            }
        }
        return bundleInfo?.path ?: ""
    }

}
