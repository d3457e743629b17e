/*
 * Keeps React Native bundle files on disk in three places under the app-private "bundles"
 * directory: built-in copies taken from APK assets in buildin_<app version>, downloaded patches in
 * patch/<key>/<version>, and common files in common. syncBundlesWithSuspend sends a proto request
 * with a callback, and handleOnTaskEnd takes a finished request/response pair. It downloads each
 * listed item, checks it by MD5, unzips it, saves the config JSON to settings and to a memory
 * cache, posts events, and records rollback versions for later deletion. Lookups such as
 * getLatestVersionedBundleFile read that saved config to choose the highest patch version at or
 * below its target, and fall back to the built-in copy, reinstalling assets when that copy is
 * missing. init runs from the object initializer: it clears data left by other app versions and
 * checks the built-in copy against the assets; rollBackLock guards patch reads and rollback
 * deletes, and installLock serializes asset copying.
 */
package com.tencent.wetype.plugin.hld.reactnative.bundle

import android.content.Context
import android.os.SystemClock
import app.log.AppBuildInfo
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils
import com.tencent.wetype.pb.WtReactNativeBundle
import com.tencent.wetype.plugin.hld.bus.EventBus
import com.tencent.wetype.plugin.hld.coroutine.CrashReportHelper
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.reactnative.model.RNConfigBundleInfo
import com.tencent.wetype.plugin.hld.reactnative.model.RNConfigBundleInfoItem
import com.tencent.wetype.plugin.hld.reactnative.model.getBundleRequestBuilder
import com.tencent.wetype.plugin.hld.reactnative.model.toRNConfigBundleInfo
import com.tencent.wetype.plugin.hld.reactnative.model.validResultListOrEmpty
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import files.FileUtils
import ime.storage.ImeKvStore
import app.serialization.JsonCodec
import app.ime.reactnative.ReactNativeConfig
import reactnative.RNBundleInfoList
import reactnative.RNBundleList
import com.tencent.wetype.plugin.hld.reactnative.log.RnPatchLog
import app.beltalio.UpdateResult
import app.ext.truncate
import net.lingala.zip4j.io.inputstream.ZipInputStream
import java.io.File
import java.io.InputStream
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.encodeToString

/**
 * A singleton whose init block at the end calls init, so the first access to any member runs the
 * startup cleanup and the asset check before anything else.
 */
object BundleManager : TagProvider {

    override val TAG = "BundleManager"

    /**
     * Items whose rollBack versions are waiting to be deleted. deleteRollBackBundle appends to it
     * and deleteRollBackBundleOnBackground drains it, both while holding rollBackLock.
     */
    private val rollBackBundle = mutableListOf<RNConfigBundleInfoItem>()
    /**
     * Set inside init's synchronized block before any cleanup work; volatile so that a later init
     * call on another thread sees it and returns.
     */
    @Volatile
    private var isInitialized: Boolean = false
    /**
     * Serializes installBundleFromAssets, which can be reached from init in debug builds and from
     * a lookup that finds the built-in file missing, so two copies never write into bundlesDir at
     * once.
     */
    private val installLock = Any()
    /**
     * Held while getAllPatchBundle and getLatestVersionedBundleFile pick a version directory and
     * while rollback directories are recorded or deleted, so a lookup never interleaves with a
     * delete.
     */
    private val rollBackLock = Any()
    /**
     * init raises this on entry; only a caller that reads 0 from getAndAdd goes on, and any caller
     * arriving while the first is still inside returns at once.
     */
    private val initCounter = AtomicInteger(0) // 初始为 0

    /**
     * Picks the numerically largest directory name not above targetVersion. Larger numbers are
     * skipped and non-numeric names rank as Int.MIN_VALUE. For example, with directories "3", "5" and "7" and
     * target 5, the result is "5". Returns null when the directory is missing or list() fails.
     */
    private fun getMaxVersionDirName(file: File, targetVersion: Int): String? {
        if (!file.exists()) {
            return null
        }
        // The filter keeps non-numeric names (the ?: true branch), so when every entry is
        // non-numeric maxByOrNull still returns one of them; callers turn such a name into version
        // 0.
        return file.list()?.filter { it.toIntOrNull()?.let { v -> v <= targetVersion } ?: true }?.maxByOrNull { versionString ->
            try {
                val l = versionString.toInt()
                if (l > targetVersion) Int.MIN_VALUE else l
            } catch (e: Exception) {
                // The name is only logged; it stays in the candidates with the lowest rank.
                Logger2.error(TAG, "[getMaxVersionNameWithDir] Skip file:$versionString")
                Int.MIN_VALUE
            }
        }
    }

    /**
     * Read from AppContext2 on every access; nothing is cached here.
     */
    val context: Context get() = AppContext2.getContext()

    /**
     * The getter builds a new File and runs safeMkdirs on every access, so the directory normally
     * exists afterwards; a mkdirs failure is only logged.
     */
    private val commonBundleDir: File
        get() = File(context.getDir("bundles", Context.MODE_PRIVATE), "common")
            .apply {
                safeMkdirs(this)
            }

    /**
     * Layout is patch/<key>/<version>/<extracted files>. Like the other directory getters it
     * creates the directory on each access, so exists() checks right after it mostly pass.
     */
    private val patchBundleDir: File
        get() = File(context.getDir("bundles", Context.MODE_PRIVATE), "patch")
            .apply {
                safeMkdirs(this)
            }

    /**
     * Holds the current config under the single key "ime_uin_default". saveConfigBundleInfo and
     * loadConfigBundleInfo fill it and removeConfigBundleInfo clears it; it is a plain map with no
     * locking.
     */
    private val configBundleInfoCache = linkedMapOf<String, RNConfigBundleInfo>()
    /**
     * elapsedRealtime of the last syncBundles call that passed the 60 s throttle.
     */
    @Volatile
    private var lastSyncTime = 0L
    /**
     * Returns true only when errCode is 0, both buffers are non-null, parsing and every step
     * succeed, and at least one valid item ends as something other than BundleResult.Fail. For
     * example, with items A (Fail) and B (Exist) the config is saved and the result is true; if
     * both fail, it is false and the saved config is left as it was. Rollback handling runs
     * whatever the download outcome was. The extra buffer is not read.
     */
    internal fun handleOnTaskEnd(
        taskId: Int,
        errCode: Int,
        response: ByteArray?,
        request: ByteArray?,
        extra: ByteArray?,
    ): Boolean {
        warn("request bundle, handleOnTaskEnd taskId=$taskId, errCode=$errCode")
        var isSuccess = true
        var downloadSuccess = false
        if (errCode != 0) {
            verbose("request bundle failed, errCode=$errCode")
            return false
        }
        if (response == null) {
            verbose("request bundle failed, response is null")
            return false
        }
        if (request == null) {
            verbose("request bundle failed, request is null")
            return false
        }
        // Wraps parsing, downloads, file work and event posting, so any exception is logged and
        // makes the method return false instead of propagating.
        isSuccess = runCatching {
            val respPb = WtReactNativeBundle.GetBundlesRsp.parseFrom(response)
            val reqPb = WtReactNativeBundle.GetBundlesReq.parseFrom(request)
            info("request bundle, handleOnTaskEnd response:$respPb, request:$reqPb")

            val bundleInfo = respPb.toRNConfigBundleInfo()
            val requestVersion = reqPb.appVersion
            warn("request bundle, handleOnTaskEnd bundleInfo=$bundleInfo, requestVersion=$requestVersion")
            // Only items from validResultListOrEmpty are downloaded; the rollback step below works
            // on the full bundleInfo.result list.
            val validResultList = bundleInfo.validResultListOrEmpty()
            warn("request bundle, handleOnTaskEnd validResultList=$validResultList")
            // Each item is downloaded and unzipped one after another on the calling thread, so
            // this call blocks for the whole download.
            val bundleResults = validResultList.map(::checkAndDownloadBundleItem)
            val successResults = bundleResults.filter { it.second != BundleResult.Fail }
            downloadSuccess = if (successResults.isNotEmpty()) {
                // The config is stored only when some item did not fail, so lookups keep using the
                // previous target versions after a reply in which every item failed.
                saveConfigBundleInfo(bundleInfo)

                // Narrows the list again to the results whose isSuccess() holds; only those items
                // go into the RNBundleList event.
                val bundleResults = successResults.filter { it.second.isSuccess() }
                notifyDownloadBundleSuccess(bundleResults.map { it.first })
                true
            } else {
                verbose("request bundle, download bundle failed")
                false
            }

            // Items that name at least one version to roll back, taken from the full result list.
            val rollbackItemList = bundleInfo.result.filter {
                it.rollBack.isNotEmpty()
            }

            // Keeps only the items where at least one of those version directories exists under
            // patch/<key>.
            val rollbackExistList = rollbackItemList.filter {
                isRollBackBundleExist(it)
            }

            // The directories are not removed here: the items are queued for
            // deleteRollBackBundleOnBackground, and an RNBundleInfoList event announces them.
            if (rollbackExistList.isNotEmpty()) {
                rollbackExistList.forEach {
                    warn("delete rollback bundle: $it")
                    deleteRollBackBundle(it)
                }
                notifyBundleRollback(rollbackExistList)
            }
            return@runCatching true
        }.onFailure {
            verbose("request bundle failed, error = $it")
        }.getOrDefault(false)
        if (isSuccess) {
            warn("request bundle success")
        }
        // Gives downloadSuccess when the block ran to the end, and false otherwise.
        return if (isSuccess) downloadSuccess else isSuccess
    }

    /**
     * Strips one trailing suffix: "main.bundle" gives "main", "main.hbc" gives "main", and "main"
     * stays "main". Only the last suffix is removed, so "a.hbc.bundle" gives "a.hbc".
     */
    fun getBundleName(bundleKeyOrName: String): String {
        var name = bundleKeyOrName
        if (name.endsWith(".bundle")) {
            name = name.substring(0, name.length - ".bundle".length)
        } else if (name.endsWith(".hbc")) {
            name = name.substring(0, name.length - ".hbc".length)
        }
        return name
    }

    /**
     * Gives the on-disk file name: "main.bundle" becomes "main.hbc", "main" becomes "main.hbc",
     * and "main.hbc" is unchanged.
     */
    fun getBundleKey(bundleKeyOrName: String): String {
        var name = bundleKeyOrName
        if (name.endsWith(".bundle")) {
            name = name.substring(0, name.length - ".bundle".length) + ".hbc"
        } else if (!name.endsWith(".hbc")) {
            name = "$name.hbc"
        }
        return name
    }

    /**
     * Ties the built-in directory to the app version, so removeBundlesOfOldVersionIfNeeded can
     * spot buildin_ directories left by other versions by name alone.
     */
    fun buildInDirName() = "buildin_${AppBuildInfo.version}".also {
        warn("getBundleBuildInDirName result = $it")
    }

    /**
     * bundles/buildin_<version>, created on each access.
     */
    private val bundlesDir: File
        get() = File(context.getDir("bundles", Context.MODE_PRIVATE), buildInDirName()).apply {
            safeMkdirs(this)
        }

    /**
     * The app-private "bundles" directory that holds buildin_*, patch, common and config_ entries.
     */
    val bundleRootDir: File
        get() = context.getDir("bundles", Context.MODE_PRIVATE).apply {
            safeMkdirs(this)
        }

    /**
     * Copies top-level .hbc assets, and png/jpg/html/mp4/lottie files from assets/assets/drawable*
     * and raw* subfolders, into bundlesDir. Each file is first written to a name with the current
     * milliseconds appended, then renamed, so a partial copy never sits at the final path. The
     * result is true only when no .hbc copy was empty and no exception escaped; a rename failure
     * is reported through CrashReportHelper but leaves the result unchanged.
     */
    private fun installBundleFromAssets(): Boolean {
        warn("installBundleFromAssets")
        return synchronized(installLock) {
            val installedFiles: MutableSet<String> = mutableSetOf()
            var errorCount = 0
            try {
                val rootDir = bundlesDir
                if (!rootDir.exists()) {
                    Logger2.info(TAG, "${rootDir.absolutePath} not exists")
                    return@synchronized false
                }
                if (!rootDir.isDirectory) {
                    Logger2.info(TAG, "${rootDir.absolutePath} is not directory")
                    return@synchronized false
                }
                // Lists the top level of the APK assets; a null or empty list means there is
                // nothing to install.
                val assetsList = context.assets.list("")
                if (assetsList.isNullOrEmpty()) {
                    Logger2.info(TAG, "assets.list: ${assetsList?.size}")
                    return@synchronized false
                }
                val assets = context.assets

                assetsList.forEach { assetPath ->
                    if (assetPath.endsWith(".hbc")) {
                        // For example, "main.hbc" is first written as "main.hbc<millis>" in the
                        // same directory, so the later rename stays inside one directory.
                        val tmpFile = File(rootDir, "$assetPath${System.currentTimeMillis()}")
                        FileUtils.mkdirs(tmpFile.parent)
                        assets.open(assetPath).use { input ->
                            tmpFile.outputStream().buffered().use { output ->
                                val count = input.copyTo(output)
                                // A zero-byte copy counts as an error and its temp file is
                                // deleted. return@forEach moves on to the next asset after both
                                // use blocks close their streams.
                                if (count <= 0) {
                                    tmpFile.safeDelete()
                                    Logger2.error(TAG, "install ${tmpFile.absolutePath} failed")
                                    errorCount += 1
                                    return@forEach
                                }
                                runCatching {
                                    val file = File(rootDir, assetPath)
                                    // check throws IllegalStateException when the rename returns
                                    // false; the runCatching around it turns that into a crash
                                    // report.
                                    check(FileUtils.rename(tmpFile.path, file.path)) { "rename ${tmpFile.path} failed" }
                                    installedFiles += assetPath
                                    Logger2.info(TAG, "install ${file.absolutePath}")
                                }.onFailure { e ->
                                    verbose("installBundleFromAssets suffix error = $e")
                                    val thread = Thread.currentThread()
                                    val message = runCatching {
                                        "Custom Exception installBundleFromAssets suffix rename:\n " + CrashReportHelper.getStackInfo()
                                    }.getOrNull() ?: ""
                                    CrashReportHelper.reportCrash(thread, e, message, byteArrayOf(), true)
                                }
                            }
                        }
                    } else if (assetPath == "assets") {
                        // Only subfolders whose names start with "drawable" or "raw" are copied;
                        // other subfolders are skipped.
                        val subDirList = assets.list(assetPath)
                        if (!subDirList.isNullOrEmpty()) {
                            subDirList.forEach { subPath ->
                                if (!subPath.startsWith("drawable") && !subPath.startsWith("raw")) {
                                    return@forEach
                                }
                                val assetList = assets.list("$assetPath/$subPath")
                                if (assetList.isNullOrEmpty()) {
                                    return@forEach
                                }
                                val targetRoot = File(rootDir, subPath)
                                FileUtils.mkdirs(targetRoot.path)
                                for (asset in assetList) {
                                    // Files with other extensions in these subfolders are not
                                    // copied.
                                    if (asset.endsWith(".png") ||
                                        asset.endsWith(".jpg") ||
                                        asset.endsWith(".html") ||
                                        asset.endsWith(".mp4") ||
                                        asset.endsWith(".lottie")
                                    ) {
                                        val tmpFile = File(targetRoot, "$asset${System.currentTimeMillis()}")
                                        assets.open("$assetPath/$subPath/$asset").use { input ->
                                            tmpFile.outputStream().buffered().use { output ->
                                                runCatching {
                                                    warn("install ${tmpFile.absolutePath}")
                                                    input.copyTo(output)
                                                    val file = File(targetRoot, asset)
                                                    check(FileUtils.rename(tmpFile.path, file.path)) { "rename ${tmpFile.path} failed" }
                                                }.onFailure { e ->
                                                    verbose("installBundleFromAssets suffix error = $e")
                                                    val thread = Thread.currentThread()
                                                    val message = runCatching {
                                                        "Custom Exception installBundleFromAssets assets rename:\n " + CrashReportHelper.getStackInfo()
                                                    }.getOrNull() ?: ""
                                                    CrashReportHelper.reportCrash(thread, e, message, byteArrayOf(), true)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Logger2.error(TAG, "install bundle:${installedFiles.joinToString()}, error:$e")
                return@synchronized false
            }
            return@synchronized errorCount == 0
        }
    }

    /**
     * Marks the patch log not ready, deletes the built-in directory and copies the assets again.
     * The boolean from installBundleFromAssets is not checked.
     */
    fun reCopyAssetBundle() {
        warn("reCopyAssetBundle: called " + arrayOf<Any?>().joinToString().truncate(50))
        val cost = ElapsedTimer()
        try {
            RnPatchLog.setReady(false)
            runCatching {
                // When the delete throws, test builds rethrow; the outer catch logs and rethrows
                // it, so no reinstall happens. Other builds go on to reinstall.
                FileUtils.delete(bundlesDir)
            }.onFailure {
                verbose("reCopyAssetBundle: run failed, error=$it")
                if (ImeConfig.isTestBuild()) throw it
            }

            // bundlesDir was deleted above; the getter creates it again inside
            // installBundleFromAssets, so its exists() check passes.
            installBundleFromAssets()
            info("reCopyAssetBundle: run succ, cost ${ElapsedTimer().since(cost)}")
        } catch (e: Throwable) {
            verbose("reCopyAssetBundle: run failed, cost ${ElapsedTimer().since(cost)}, error=$e")
            throw e
        }
    }

    fun syncBundles(msg: String? = null) {
        warn("syncBundles called $msg")
        // 避免两次请求太过密集 60s以内的直接取消
        if (SystemClock.elapsedRealtime() - lastSyncTime <= 60000L) {
            warn("syncBundles called time limit")
            return
        }
        // The timestamp is set before the request starts, so a request that later fails still
        // blocks new calls for the next 60 s.
        lastSyncTime = SystemClock.elapsedRealtime()
        // Fire-and-forget: the Boolean from syncBundlesWithSuspend is dropped.
        BundleCoroutineScope.scope.launch(Dispatchers.Default) {
            syncBundlesWithSuspend(msg)
        }
    }

    /**
     * Resumes with false at once when sync is disabled, and with the exception when building or
     * sending the request throws. Otherwise the continuation goes to BundleResultCallback, and
     * this coroutine stays suspended until something resumes it.
     */
    suspend fun syncBundlesWithSuspend(msg: String? = null): Boolean {
        return suspendCancellableCoroutine { continuation ->
            if (ImeSettingUtil.isSyncEnabled()) {
                warn("syncBundlesWithSuspend bundleName=$msg")
                runCatching {
                    val reqPb = getBundleRequestBuilder()
                    info("syncBundlesWithSuspend it=$reqPb")
                    ImeBusinessMgr.sendProtoRequest(
                        4814,
                        21,
                        reqPb,
                        callback = BundleResultCallback(continuation),
                    )
                }.onFailure { t ->
                    verbose("syncBundlesWithSuspend error=$t")
                    // Only failures thrown while building or sending the request reach this point.
                    continuation.resumeWithException(t)
                }
            } else {
                continuation.resume(false)
            }
        }
    }

    /**
     * Stores the config as JSON. The memory cache is updated even when persisting throws, so
     * lookups in this process see the new config while the stored copy keeps the old one.
     */
    private fun saveConfigBundleInfo(bundleInfo: RNConfigBundleInfo) {
        try {
            ImeSettingUtil.setStringSetting(configKey, JsonCodec.defaultCodec.encodeToString(bundleInfo))
        } catch (e: Exception) {
            Logger2.error(TAG, "[saveConfigBundleInfo] $bundleInfo fail:$e")
        }
        configBundleInfoCache["ime_uin_default"] = bundleInfo
    }

    /**
     * Serves from the memory cache first. Otherwise it parses the stored JSON with
     * RNConfigBundleInfo.of and caches a non-null result; it returns null when of returns null.
     */
    private fun loadConfigBundleInfo(): RNConfigBundleInfo? {
        // 直接返回缓存
        configBundleInfoCache["ime_uin_default"]?.let { return it }
        Logger2.info(TAG, "[loadConfigBundleInfo] from kv")
        return RNConfigBundleInfo.of(ImeSettingUtil.getStringSetting(configKey))?.also {
            configBundleInfoCache["ime_uin_default"] = it
        }
    }

    /**
     * For each configured item, gives the key paired with the highest numeric version directory at
     * or below its bundleVersion that holds <key>.hbc. For example, target 5 with directories 3
     * and 7 gives (key, 3) when patch/<key>/3/<key>.hbc exists. Returns null when there is no
     * config, its list is empty, or the patch directory is absent; items with no match are left
     * out.
     */
    fun getAllPatchBundle(): List<Pair<String, Int>>? {
        val bundleList = loadConfigBundleInfo()?.result
        if (bundleList.isNullOrEmpty()) return null
        val patchDir = patchBundleDir.takeIf { it.exists() } ?: return null
        val resultList = mutableListOf<Pair<String, Int>>()
        for (bundleItem in bundleList) {
            val bundleKey = bundleItem.key
            val bundleName = getBundleKey(bundleKey)
            val targetVersion = bundleItem.bundleVersion
            synchronized(rollBackLock) {
                val bundleDir = File(patchDir, bundleKey)
                if (!bundleDir.exists()) {
                    Logger2.debug(TAG, "[getAllPatchBundleWithDir] bundleKey:$bundleKey, targetVersion:$targetVersion, dirNotExists:${bundleDir.absolutePath}")
                    // return@synchronized leaves only the lock block; the loop goes on with the
                    // next item.
                    return@synchronized
                }
                val maxTargetVersionName = getMaxVersionDirName(bundleDir, targetVersion) ?: return@synchronized
                val bundleFile = File(bundleDir, "$maxTargetVersionName${File.separator}$bundleName")
                if (!bundleFile.exists()) {
                    return@synchronized
                }
                // A non-numeric directory name is reported as version 0.
                val patchVersion = try {
                    maxTargetVersionName.toInt()
                } catch (e: Exception) {
                    0
                }
                resultList.add(bundleKey to patchVersion)
            }
        }
        Logger2.info(TAG, "[getAllPatchBundleWithDir] resultList:$resultList")
        return resultList
    }

    /**
     * isVersionedBundle is true only for patch picks; built-in and common entries use false and
     * version 0. Data-class equality is what mergeBundleAssets compares to skip a repeat merge.
     */
    data class BundleFileInfo(
        val bundleName: String,
        val bundleDirPath: String,
        val bundleFilePath: String,
        val isVersionedBundle: Boolean,
        val version: Int,
    )

    /**
     * Never returns null: it gives the patch pick when one exists, and otherwise the built-in
     * path. The target version comes from the saved config through getTargetVersionFromLocal; 0,
     * meaning the item is not configured or is set to version 0, skips patches entirely. When the
     * built-in file is missing or empty, every asset is reinstalled synchronously before the
     * already computed path is returned.
     */
    fun getLatestVersionedBundleFile(bundleKeyOrName: String): BundleFileInfo? {
        var resultBundleFileInfo: BundleFileInfo? = null
        val bundleKey = getBundleKey(bundleKeyOrName)
        val bundleName = getBundleName(bundleKey)
        val targetVersion = getTargetVersionFromLocal(bundleName)
        if (targetVersion > 0) {
            synchronized(rollBackLock) {
                val patchDir = patchBundleDir
                // The directory uses the name without a suffix and the file uses the key: input
                // "main.bundle" looks for patch/main/<v>/main.hbc.
                val bundleDir = File(patchDir, bundleName)
                if (bundleDir.exists()) {
                    val maxTargetVersionName = getMaxVersionDirName(bundleDir, targetVersion)
                    if (maxTargetVersionName != null) {
                        val bundleFile = File(bundleDir, "$maxTargetVersionName${File.separator}$bundleKey")
                        if (bundleFile.exists()) {
                            val patchVersion = try {
                                maxTargetVersionName.toInt()
                            } catch (e: Exception) {
                                0
                            }
                            resultBundleFileInfo = BundleFileInfo(
                                bundleKey,
                                bundleFile.parent.orEmpty(),
                                bundleFile.absolutePath,
                                true,
                                patchVersion,
                            )
                            warn("getLatestVersionedBundleFile result = $resultBundleFileInfo")
                        } else {
                            warn("getLatestVersionedBundleFile bundleFile:(${bundleFile.path}) is not exists")
                        }
                    }
                } else {
                    Logger2.debug(TAG, "[getLatestBundleFilePath] bundleKeyOrName:$bundleKeyOrName, targetVersion:$targetVersion, dirNotExists:${bundleDir.absolutePath}")
                }
            }
        }
        /**
         * Patch lookups happen under rollBackLock; the built-in fallback below runs outside it.
         */
        if (resultBundleFileInfo != null) return resultBundleFileInfo

        // fallback 使用内置资源
        val buildInDir = bundlesDir
        val fileInBuildInDir = File(buildInDir, bundleKey)
        resultBundleFileInfo = BundleFileInfo(
            bundleKey,
            fileInBuildInDir.parent.orEmpty(),
            fileInBuildInDir.absolutePath,
            false,
            0,
        )
        warn("getLatestVersionedBundleFile build dir result = $resultBundleFileInfo")
        /**
         * A zero-length file also triggers the reinstall, which copies all assets, not only this
         * bundle.
         */
        if (!fileInBuildInDir.exists() || fileInBuildInDir.length() <= 0) {
            Logger2.info(TAG, "installBundleFromAssets by looking for $bundleKey")
            val time = System.currentTimeMillis()
            val res = installBundleFromAssets()
            val cost = System.currentTimeMillis() - time
            Logger2.info(TAG, "installBundleFromAssets cost:${cost}ms, installed=$res")
        }
        return resultBundleFileInfo
    }

    /**
     * Builds the path only; it does not check that the file exists.
     */
    fun getCommonBundleFile(fileName: String): BundleFileInfo {
        val dir = commonBundleDir
        val fileInCommonDir = File(dir, fileName)
        return BundleFileInfo(
            fileName,
            fileInCommonDir.parent.orEmpty(),
            fileInCommonDir.absolutePath,
            false,
            0,
        )
    }

    /**
     * Joins built-in names (suffix stripped) and patch key-directory names in a linked set, so
     * "main.hbc" in buildin and patch/main count once. Each name is resolved through
     * getLatestVersionedBundleFile, which never gives null, so mapNotNull keeps them all; a name
     * whose built-in file is missing triggers an asset reinstall during its lookup. Common .hbc
     * files are added after them.
     */
    fun getAllBundleFiles(): List<BundleFileInfo> {
        val list = mutableListOf<BundleFileInfo>()
        val bundleNames = linkedSetOf<String>()
        bundleNames.addAll(listBuildInBundleNames())
        bundleNames.addAll(listPatchVersions())
        list.addAll(bundleNames.toList().mapNotNull { name ->
            getLatestVersionedBundleFile(name)
        })
        list.addAll(listCommonBundleNames().map { name ->
            getCommonBundleFile(name)
        })
        return list
    }

    private fun listBuildInBundleNames(): List<String> {
        // Gives an empty list when list() returns null.
        return bundlesDir.list { _, name -> name.endsWith(".hbc") }?.map { getBundleName(it) } ?: emptyList()
    }

    private fun listCommonBundleNames(): List<String> {
        // Keeps the full file names, suffix included, unlike listBuildInBundleNames.
        return commonBundleDir.list { _, name -> name.endsWith(".hbc") }?.toList() ?: emptyList()
    }

    /**
     * Matches entries in the bundles root whose names start with config_;
     * removeBundlesOfOldVersionIfNeeded deletes only the plain files among them.
     */
    private val configFilter = { _: File, name: String -> name.startsWith("config_") }
    /**
     * The single settings key used for the saved config JSON.
     */
    private val configKey: String
        get() {
            return "config_bundleInfo_ime_uin_default"
        }

    /**
     * The body runs at most once per process: a caller that reads a raised counter returns, and a
     * caller arriving after the first has finished finds isInitialized already set.
     */
    fun init(from: String) {
        val first = initCounter.getAndAdd(1)
        warn("init value = $first, from = $from isInit = $isInitialized")
        if (first >= 1) {
            return
        }
        if (isInitialized) {
            return
        }
        synchronized(initCounter) {
            isInitialized = true
            // Cleanup runs before the asset check, because it may delete the built-in directory;
            // the check then fails and a recopy is started.
            removeBundlesOfOldVersionIfNeeded()

            // In debug builds the assets are copied synchronously on every first init, whatever
            // the check below finds.
            if (ReactNativeConfig.isDebugEnabled()) {
                installBundleFromAssets()
            }

            if (!RnPatchLog.isReady()) {
                // 检测assets是否变动，同步方式判断
                val startTime = System.currentTimeMillis()
                // The check returns true when every asset has a copy. Otherwise it has already
                // deleted the built-in directory, and reCopyAssetBundleCoroutine runs on the IO
                // dispatcher while init returns.
                if (checkAssetBundleInvalidate()) {
                    RnPatchLog.setReady(true)
                } else {
                    BundleCoroutineScope.scope.launch(Dispatchers.IO, block = reCopyAssetBundleCoroutine)
                }
                val costTime = System.currentTimeMillis() - startTime
                Logger2.info(TAG, "checkAssetBundleInvalidate cost:${costTime}ms")
            }
        }
        initCounter.decrementAndGet()
    }

    /**
     * Cleans up when the stored last version differs from the current one, when a buildin_
     * directory of another version exists, or in forced mode, where the current buildin_ directory
     * is removed too. For example, after an update from A to B, buildin_A, the whole patch
     * directory, config_ files and the saved config are removed and buildin_B is kept. It then
     * stores the current version.
     */
    private fun removeBundlesOfOldVersionIfNeeded() {
        warn("removeBundlesOfOldVersionIfNeeded")
        // The bundleRootDir getter creates the directory, so this early return happens only when
        // creating it failed.
        val rootDir = (bundleRootDir.takeIf { it.exists() } ?: run {
            warn("removeBundlesOfOldVersionIfNeeded bundleRootDir is not exists")
            return
        })
        // Forced deletion applies in debug, auto-test and daily builds unless ImeConfig bans it.
        val isForceDelete = (AppBuildInfo.isDebug || AppBuildInfo.IS_AUTO_TEST || AppBuildInfo.IS_DAILY) && !ImeConfig.isBanRnForceRefreshBundle()
        val oldVersionBundleList = rootDir.listFiles()?.filter {
            it.isDirectory && it.name.startsWith("buildin_") && (it.name != buildInDirName() || isForceDelete)
        } ?: emptyList()
        val lastVersion = ImeSettingUtil.getLastVersion()
        val currentVersion = AppBuildInfo.version
        val isUpdateRN = lastVersion != currentVersion
        warn("removeBundlesOfOldVersionIfNeeded isUpdateFromOldVersion = ${oldVersionBundleList.isNotEmpty()}, isForceDelete = ${isForceDelete}, isUpdateFromKv = $isUpdateRN, lastVersion = $lastVersion, currentVersion = $currentVersion")
        if (isUpdateRN || oldVersionBundleList.isNotEmpty() || isForceDelete) {
            // The saved config is cleared first, so after a cleanup lookups fall back to built-in
            // files until the next sync.
            removeConfigBundleInfo()
            oldVersionBundleList.forEach {
                try {
                    Logger2.info(TAG, "[removeBundlesOfOldVersion] start delete buildIn:${it.name}")
                    FileUtils.delete(it)
                    Logger2.info(TAG, "[removeBundlesOfOldVersion] delete end buildIn:${it.name}, it.exists=${it.exists()}")
                } catch (e: Exception) {
                    Logger2.error(TAG, "delete fail:$e")
                }

            }
            // The getter recreates the directory just before it is deleted here; the next access
            // recreates it again.
            val patchDir = patchBundleDir
            if (patchDir.exists()) {
                try {
                    warn("removeBundlesOfOldVersionIfNeeded start delete patchBundleDir:${patchDir.path}")
                    FileUtils.delete(patchDir)
                    warn("removeBundlesOfOldVersionIfNeeded start delete patchBundleDir.exists=${patchDir.exists()}")
                } catch (e: Exception) {
                    Logger2.error(TAG, "delete fail:$e")
                }
            } else {
                warn("removeBundlesOfOldVersionIfNeeded patchBundleDir is not exist")
            }
            // Only plain files are deleted; config_ directories are kept.
            rootDir.listFiles(configFilter)?.forEach { configDir ->
                if (!configDir.isDirectory) {
                    try {
                        Logger2.info(TAG, "[removeBundlesOfOldVersion] start delete configFile:${configDir.name}")
                        FileUtils.delete(configDir)
                    } catch (e: Exception) {
                        Logger2.error(TAG, "delete fail:$e")
                    }
                }
            }
            // Stored only when this branch runs; otherwise the stored version already equals the
            // current one.
            ImeSettingUtil.setLastVersion(currentVersion)
        }
    }

    /**
     * Clears both the stored entry and the memory cache, so the next load finds no config and
     * getTargetVersionFromLocal gives 0.
     */
    private fun removeConfigBundleInfo() {
        warn("removeConfigBundleInfo")
        ImeKvStore.remove(configKey)
        configBundleInfoCache.remove("ime_uin_default")
    }

    fun checkAssetBundleInvalidate(): Boolean {
        try {
            val rootDir = bundlesDir
            if (!rootDir.exists()) {
                Logger2.info(TAG, "${rootDir.absolutePath} not exists")
                return false
            }
            if (!rootDir.isDirectory) {
                Logger2.info(TAG, "${rootDir.absolutePath} is not directory")
                return false
            }
            val assetsList = context.assets.list("")
            if (assetsList.isNullOrEmpty()) {
                Logger2.info(TAG, "assets.list: ${assetsList?.size}")
                return false
            }
            val assets = context.assets

            assetsList.forEach { assetPath ->
                if (assetPath.endsWith(".hbc")) {
                    val file = File(rootDir, assetPath)
                    if (!file.exists()) {
                        Logger2.info(TAG, "bundle in asset not exist in buildInDir:$assetPath")
                        // The directory is deleted so that the recopy started by init begins from
                        // empty.
                        FileUtils.delete(bundlesDir)
                        return false
                    }
                } else if (assetPath == "assets") {
                    val subDirList = assets.list(assetPath)
                    if (!subDirList.isNullOrEmpty()) {
                        subDirList.forEach { subPath ->
                            if (!subPath.startsWith("drawable") && !subPath.startsWith("raw")) {
                                return@forEach
                            }
                            val assetList = assets.list("$assetPath/$subPath")
                            if (!assetList.isNullOrEmpty()) {
                                val targetRoot = File(rootDir, subPath)
                                assetList.forEach { asset ->
                                    if (asset.endsWith(".png") ||
                                        asset.endsWith(".jpg") ||
                                        asset.endsWith(".html") ||
                                        asset.endsWith(".mp4") ||
                                        asset.endsWith(".lottie")
                                    ) {
                                        val file = File(targetRoot, asset)
                                        if (!file.exists()) {
                                            Logger2.info(TAG, "res in asset not exist in buildInDir:$asset")
                                            FileUtils.delete(bundlesDir)
                                            return false
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            verbose("checkAssetBundleInvalidate failed")
            return false
        }
        return true
    }

    /**
     * Copies straight into dstFile each time it is called, overwriting any existing file, with no
     * temp file. It gives true only when at least one byte was copied; exceptions are logged and
     * give false.
     */
    private fun copyFileIfNeeded(srcFile: File, dstFile: File): Boolean {
        var result = false
        try {
            FileUtils.mkdirs(dstFile.parent)
            result = srcFile.inputStream().buffered().use { input ->
                dstFile.outputStream().buffered().use { output ->
                    input.copyTo(output) > 0
                }
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "copy file(${srcFile.absolutePath}) error:$e")
        }
        return result
    }

    /**
     * runCatching swallows any exception from the delete, so the outer catch only sees failures
     * from logging or timing.
     */
    private fun File.safeDelete() {
        warn("safeDelete: called " + arrayOf<Any?>().joinToString().truncate(50))
        val cost = ElapsedTimer()
        try {
            runCatching {
                FileUtils.delete(this@safeDelete)
            }
            info("safeDelete: run succ, cost ${ElapsedTimer().since(cost)}")
        } catch (e: Throwable) {
            verbose("safeDelete: run failed, cost ${ElapsedTimer().since(cost)}, error=$e")
            throw e
        }
    }

    /**
     * A mkdirs failure is logged and not rethrown, so the directory getters never throw because of
     * it.
     */
    private fun safeMkdirs(file: File) {
        runCatching {
            FileUtils.mkdirs(file.path)
        }.onFailure {
            verbose("safeMkdirs directory:(${file.path}) error = $it")
        }
    }

    /**
     * Selects subdirectories of a patch version directory named drawable-* or exactly "raw".
     */
    private val mergeFilter = { srcDir: File, name: String ->
        info("mergeBundleAssetsIfNeeded srcDir name=$name")
        name.startsWith("drawable-") || name == "raw"
    }

    /**
     * Selects png, jpg, mp4 and lottie files; unlike the asset install, html is not included.
     */
    private val drawableFilter = { _: File, fileName: String ->
        info("mergeBundleAssetsIfNeeded drawableDir name=$fileName")
        fileName.endsWith(".png") || fileName.endsWith(".jpg") || fileName.endsWith(".mp4") || fileName.endsWith(".lottie")
    }

    fun mergeBundleAssets(bundleFileInfo: BundleFileInfo) {
        if (bundleFileInfo.isVersionedBundle) {
            fileInfoCache[bundleFileInfo.bundleName].let {
                if (it == bundleFileInfo) return
                fileInfoCache[bundleFileInfo.bundleName] = bundleFileInfo
            }
            Logger2.info(TAG, "[mergeBundleAssets] start merge bundleFiles:$bundleFileInfo")
            val rootDir = bundlesDir
            val resultList = mutableListOf<Pair<File, File>>()
            val bundleDir = File(bundleFileInfo.bundleDirPath)
            val directories = bundleDir.listFiles(mergeFilter)
            directories?.forEach { dir ->
                val targetRoot = rootDir
                // listFiles gives null when the entry cannot be listed; such directories are
                // skipped.
                val maxTargetVersionName = dir.listFiles(drawableFilter) ?: return@forEach
                for (name in maxTargetVersionName) {
                    resultList.add(Pair(name, File(targetRoot, "${dir.name}${File.separator}${name.name}")))
                }
            }
            for (pairs in resultList) {
                copyFileIfNeeded(pairs.first, pairs.second)
            }
        }
    }

    /**
     * The last merged BundleFileInfo per bundle name for the life of the process; no lock guards
     * it.
     */
    private val fileInfoCache = linkedMapOf<String, BundleFileInfo>()

    /**
     * Password given to the zip4j ZipInputStream to read encrypted entries.
     */
    private const val RESOURCE_KEY = "ZIP_PASSWORD_PLACEHOLDER"
    /**
     * Extracts every non-hidden entry under dstDirFile and returns the success flag with the first
     * .hbc file written, or else the first file written. Any exception gives false, but files
     * extracted before it stay; checkAndDownloadBundleItem then deletes the whole version
     * directory.
     */
    private fun unzipDecrypt(srcFile: File, dstDirFile: File): Pair<Boolean, File?> {
        var success = false
        val fileList = mutableListOf<String>()
        var outputFile: File? = null
        var hbcFile: File? = null
        try {
            val zipReader = ZipInputStream(srcFile.inputStream().buffered(), RESOURCE_KEY.toCharArray())
            zipReader.use {
                var zipEntry = zipReader.nextEntry
                while (zipEntry != null) {
                    val relativePath = zipEntry.fileName
                    // The test looks at the whole relative path, so "__x/a.png" is skipped but
                    // "dir/.x" is not.
                    if (relativePath.isHiddenName()) {
                        zipEntry = zipReader.nextEntry
                        continue
                    }
                    val dstFile = File(dstDirFile, relativePath)
                    // entries that would resolve outside the target directory are skipped
                    if (!dstFile.canonicalPath.startsWith(dstDirFile.canonicalPath + File.separator)) {
                        zipEntry = zipReader.nextEntry
                        continue
                    }
                    if (zipEntry.isDirectory) {
                        FileUtils.mkdirs(dstFile.path)
                        zipEntry = zipReader.nextEntry
                        continue
                    }
                    // Remembers the first file written, as a fallback result when the archive has
                    // no .hbc entry.
                    if (outputFile == null) {
                        outputFile = dstFile
                    }
                    FileUtils.mkdirs(dstFile.parent)
                    // Each entry is written to a timestamped temp file beside its target and then
                    // renamed, so an interrupted write never leaves a partial file at the target
                    // name.
                    val tmpFile = File(dstFile.parentFile, "${dstFile.name}.tmp.${System.currentTimeMillis()}")
                    val output = tmpFile.outputStream().buffered()
                    output.use {
                        // copyTo reads the current entry up to its end; closing output does not
                        // close zipReader.
                        zipReader.copyTo(output)
                    }
                    if (hbcFile == null && dstFile.name.endsWith(".hbc")) {
                        hbcFile = dstFile
                    }
                    // A failed rename throws and ends the extraction with success false.
                    check(FileUtils.rename(tmpFile.path, dstFile.path)) { "rename ${tmpFile.path} failed" }
                    fileList.add(dstFile.name)
                    zipEntry = zipReader.nextEntry
                }
            }
            success = true
        } catch (e: Exception) {
            Logger2.error(TAG, "[unzipDecrypt] fail:$e")
        }

        Logger2.info(TAG, "[unzipDecrypt] src:${srcFile.path}, dst:${dstDirFile.path}, success:$success, entries:${fileList.joinToString(",")}")
        return Pair(success, hbcFile ?: outputFile)
    }

    private fun String.isHiddenName(): Boolean {
        return startsWith(".") || startsWith("__")
    }

    /**
     * Gives the names of the top-level entries in the patch directory, one per bundle key
     * directory.
     */
    private fun listPatchVersions(): List<String> {
        return patchBundleDir.list()?.toList() ?: listOf()
    }

    /**
     * Writes the bytes to <name>.zip in the downloader directory, overwriting any earlier file,
     * and closes the input. It gives null only for a null stream; write errors reach the caller's
     * runCatching.
     */
    private fun saveZip(srcFileName: String, input: InputStream?): File? {
        val body = input
        if (body == null) {
            Logger2.error(TAG, "save $srcFileName failed: empty body")
            return null
        }
        val downloadDir = WxElroDex.getDownloaderDir()
        val srcFile = File(downloadDir, "$srcFileName.zip")
        body.use {
            srcFile.outputStream().use { output -> body.copyTo(output) }
        }
        return srcFile
    }

    /**
     * Version 0 gives Exist without touching disk, and an existing patch/<key>/<version> holding
     * an .hbc file also gives Exist. Otherwise it downloads from bundleURL, saves the zip,
     * compares MD5 ignoring case, and unzips into that directory; Success needs both the unzip
     * flag and an extracted file. Each failure returns Fail and reports its UpdateResult reason to
     * RnPatchLog.
     */
    private fun checkAndDownloadBundleItem(bundleItem: RNConfigBundleInfoItem): Pair<RNConfigBundleInfoItem, BundleResult> {
        val bundleKey = bundleItem.key
        val targetVersion = bundleItem.bundleVersion
        if (targetVersion == 0) {
            // 内置模式，当targetVersion为0时，仅使用内置资源
            warn("checkAndDownloadBundleItem bundleVersion is 0")
            return Pair(bundleItem, BundleResult.Exist)
        }
        // For example, key "main" and version 12 give patch/main/12.
        val targetDstVersionFile = File(patchBundleDir, "$bundleKey${File.separator}$targetVersion")
        // hasHbcFile looks only at direct children of the version directory.
        if (targetDstVersionFile.exists() && targetDstVersionFile.hasHbcFile()) {
            return Pair(bundleItem, BundleResult.Exist)
        }
        val bundleUrl = bundleItem.bundleURL
        if (bundleUrl.isEmpty()) {
            Logger2.error(TAG, "[checkAndDownloadBundleItem] bundleItem$bundleItem url:$bundleUrl invalid")
            return Pair(bundleItem, BundleResult.Fail)
        }
        Logger2.info(TAG, "[checkAndDownloadBundleItem] start download $bundleItem, dstFile = ${targetDstVersionFile.absolutePath}")
        return runCatching {
            // The download is synchronous on the calling thread; a null or empty body is reported
            // as NetworkError.
            val response = StringUtils.downloadBytes(bundleUrl)
            if (response != null && response.isNotEmpty()) {
                val srcFileName = bundleItem.zipFileName()
                val srcFile = saveZip(srcFileName, response.inputStream())
                if (srcFile == null || !srcFile.isFile) {
                    verbose("checkAndDownloadBundleItem saved fail bundleItem:$bundleItem")
                    RnPatchLog.downloadReport(UpdateResult.SavedFail, bundleKey, targetVersion)
                    return@runCatching Pair(bundleItem, BundleResult.Fail)
                }
                val fileMD5 = FileUtils.md5(srcFile.path)
                // A null MD5 also fails, because the comparison is then null and not true.
                if (fileMD5?.equals(bundleItem.md5, true) != true) {
                    verbose("checkAndDownloadBundleItem saved fail with fileMD5:$fileMD5, bundleItem:$bundleItem")
                    RnPatchLog.downloadReport(UpdateResult.Md5NotMatch, bundleKey, targetVersion)
                    srcFile.safeDelete()
                    return@runCatching Pair(bundleItem, BundleResult.Fail)
                }
                val unzipResult = unzipDecrypt(srcFile, targetDstVersionFile)
                warn("checkAndDownloadBundleItem unzipResult=$unzipResult")
                // Fails when unzipDecrypt found no file, since second is then null.
                val isSuccess = unzipResult.first && unzipResult.second?.isFile == true
                if (isSuccess) {
                    RnPatchLog.downloadReport(UpdateResult.Success, bundleKey, targetVersion)
                } else {
                    warn("checkAndDownloadBundleItem unzip failed")
                    RnPatchLog.downloadReport(UpdateResult.UnzipFail, bundleKey, targetVersion)
                    // Removing the whole version directory also removes files extracted before the
                    // failure.
                    targetDstVersionFile.safeDelete()
                }
                srcFile.safeDelete()
                warn("checkAndDownloadBundleItem success=$isSuccess")
                return@runCatching Pair(bundleItem, if (isSuccess) BundleResult.Success else BundleResult.Fail)
            } else {
                RnPatchLog.downloadReport(UpdateResult.NetworkError, bundleKey, targetVersion)
                return@runCatching Pair(bundleItem, BundleResult.Fail)
            }
        }.getOrElse {
            verbose("checkAndDownloadBundleItem error = $it")
            RnPatchLog.downloadReport(UpdateResult.OtherError, bundleKey, targetVersion)
            Pair(bundleItem, BundleResult.Fail)
        }
    }

    /**
     * listFiles gives null when the path is not a readable directory, which counts as false.
     */
    private fun File.hasHbcFile(): Boolean {
        val dir = this
        val hbcFiles = dir.listFiles { file ->
            file.isFile && file.name.endsWith(".hbc")
        }
        return !(hbcFiles.isNullOrEmpty())
    }

    /**
     * Gives the bundleVersion of the first config item whose key equals the argument, and 0 when
     * there is no config or no match. getLatestVersionedBundleFile passes the name without a
     * suffix, so that is what config keys are compared with.
     */
    private fun getTargetVersionFromLocal(bundleKey: String): Int {
        warn("getBundleTargetVersionFromLocal: called " + arrayOf<Any?>(bundleKey).joinToString().truncate(50))
        val cost = ElapsedTimer()
        try {
            var targetVersion = 0
            val settingConfig = loadConfigBundleInfo()
            settingConfig?.result?.firstOrNull { it.key == bundleKey }?.let {
                targetVersion = it.bundleVersion
            }
            warn("getBundleTargetVersionFromLocal bundleKey = $bundleKey, result = $targetVersion")
            return targetVersion
        } catch (e: Throwable) {
            verbose("getBundleTargetVersionFromLocal: run failed, cost ${ElapsedTimer().since(cost)}, error=$e")
            throw e
        }
    }

    /**
     * True as soon as one listed rollBack version directory exists. The check runs without
     * rollBackLock.
     */
    private fun isRollBackBundleExist(bundleItem: RNConfigBundleInfoItem): Boolean {
        warn("isRollBackBundleExist: called " + arrayOf<Any?>().joinToString().truncate(50))
        val cost = ElapsedTimer()
        try {
            for (version in bundleItem.rollBack) {
                val bundleVersionDir = File(patchBundleDir, "${bundleItem.key}${File.separator}$version").takeIf { it.exists() }
                if (bundleVersionDir != null) {
                    return true
                }
            }
            return false
        } catch (e: Throwable) {
            verbose("isRollBackBundleExist: run failed, cost ${ElapsedTimer().since(cost)}, error=$e")
            throw e
        }
    }

    /**
     * Nothing is deleted here. The item is only recorded for deleteRollBackBundleOnBackground, beside
     * the items recorded before it.
     */
    private fun deleteRollBackBundle(bundleItem: RNConfigBundleInfoItem) {
        warn("deleteRollBackBundle: called " + arrayOf<Any?>().joinToString().truncate(50))
        val cost = ElapsedTimer()
        try {
            synchronized(rollBackLock) {
                rollBackBundle.add(bundleItem)
            }
            info("deleteRollBackBundle: run succ, cost ${ElapsedTimer().since(cost)}")
        } catch (e: Throwable) {
            verbose("deleteRollBackBundle: run failed, cost ${ElapsedTimer().since(cost)}, error=$e")
            throw e
        }
    }

    /**
     * Posts RNBundleInfoList on the caller's thread. A rethrown exception reaches
     * handleOnTaskEnd's runCatching and makes that call return false.
     */
    private fun notifyBundleRollback(bundleItemList: List<RNConfigBundleInfoItem>) {
        warn("notifyBundleRollback: called " + arrayOf<Any?>().joinToString().truncate(50))
        val cost = ElapsedTimer()
        try {
            EventBus.post(RNBundleInfoList(bundleItemList))
            info("notifyBundleRollback: run succ, cost ${ElapsedTimer().since(cost)}")
        } catch (e: Throwable) {
            verbose("notifyBundleRollback: run failed, cost ${ElapsedTimer().since(cost)}, error=$e")
            throw e
        }
    }

    /**
     * Posts RNBundleList on the caller's thread. If this throws, handleOnTaskEnd returns false
     * even though the config was already saved.
     */
    private fun notifyDownloadBundleSuccess(bundleItemList: List<RNConfigBundleInfoItem>) {
        warn("notifyDownloadBundleSuccess: called " + arrayOf<Any?>().joinToString().truncate(50))
        val cost = ElapsedTimer()
        try {
            EventBus.post(RNBundleList(bundleItemList))
            info("notifyDownloadBundleSuccess: run succ, cost ${ElapsedTimer().since(cost)}")
        } catch (e: Throwable) {
            verbose("notifyDownloadBundleSuccess: run failed, cost ${ElapsedTimer().since(cost)}, error=$e")
            throw e
        }
    }

    /**
     * Deletes patch/<key>/<version> for every rollBack version of each recorded item, then clears
     * the records. This is done under rollBackLock so lookups never pick a version that is being
     * removed.
     */
    fun deleteRollBackBundleOnBackground() {
        warn("deleteRollBackBundleOnBackground: called " + arrayOf<Any?>().joinToString().truncate(50))
        val cost = ElapsedTimer()
        try {
            synchronized(rollBackLock) {
                rollBackBundle.forEach { bundle ->
                    bundle.rollBack.forEach {
                        // For key main with rollBack [3, 4] this deletes patch/main/3 and
                        // patch/main/4; patch/main itself stays.
                        FileUtils.deleteDir(File(patchBundleDir, "${bundle.key}${File.separator}$it"))
                    }
                }
                rollBackBundle.clear()
            }
            info("deleteRollBackBundleOnBackground: run succ, cost ${ElapsedTimer().since(cost)}")
        } catch (e: Throwable) {
            verbose("deleteRollBackBundleOnBackground: run failed, cost ${ElapsedTimer().since(cost)}, error=$e")
            throw e
        }
    }

    /**
     * Runs when the object is first loaded, so any later explicit init call returns early.
     */
    init {
        init("BundleManager_init")
    }
}
