/*
 * Serves product activity (blessing card) resource files to the keyboard and keeps the latest
 * resource display result the engine reported for the current text. A unique id leads to a
 * manifest path. The manifest is decoded into ProductActivityJsonData, and its entry for a
 * resource type is joined to the id's resource directory to give a file path. HTML files are read,
 * formatted and cached separately for light and dark mode. Both caches last until reset, which
 * also runs when the window hides, and every lookup first passes isProductActivityEnabled, so the
 * getters return null when that check fails, even for cached entries.
 */
package com.tencent.wetype.plugin.hld.productactivity

import android.os.SystemClock
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.ai.RequestAiContentView
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.inspiration.keyboard.ImeWebViewKeyboard
import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendResourceDisplayResult
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.MainProcessInvokeUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.infoLazy
import com.tencent.wetype.plugin.hld.utils.userOrInfo
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import app.ext.getImeAroundText
import files.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.AppContext2
import product.ProductActivityUtil
import app.productactivity.ProductActivityJsonData
import app.productactivity.ProductActivityType
import app.serialization.JsonCodec
import java.util.concurrent.ConcurrentHashMap

object ImeProductActivityMgr : EmptyImeEventListener(), TagProvider {

    override val TAG: String
        get() = "WxIme.ImeProductActivityMgr"

    /**
     * Keyed by file path plus '@' and a theme suffix; these are concurrent maps because the
     * warm-up coroutine fills them on Dispatchers.Default while the getters run on the caller's
     * thread.
     */
    private val htmlStringCache = ConcurrentHashMap<String, String>()
    /**
     * Decoded manifests keyed by manifest path; only non-blank files that decode are stored.
     */
    private val jsonDataCache = ConcurrentHashMap<String, ProductActivityJsonData>()
    /**
     * Set only in handleHasResourceDisplayFromEngine when the engine's origin text matches the
     * text around the cursor; every other entry point clears it.
     */
    private var currentResourceDisplayResult: TextRecommendResourceDisplayResult? = null

    val resourceDisplayResult: TextRecommendResourceDisplayResult?
        get() = currentResourceDisplayResult

    /**
     * Runs on the object's first access and registers it for IME events, so onWindowHidden can
     * clear state.
     */
    init {
        WxHldService.addActionCallback(this)
    }

    /**
     * Returns a file's text, taking it from the cache when a non-blank entry exists. Blank file
     * content is returned but not cached, so it is read again on the next call; a null or blank
     * path gives null, and any exception is logged and turned into null.
     */
    private fun getStringWithFilePath(filePath: String?, resType: ProductActivityType, extraKeyStr: String): String? {
        return runCatching {
            warn(this@ImeProductActivityMgr, "getStringWithFilePath path: $filePath, type: $resType, suffix: $extraKeyStr")
            if (filePath.isNullOrBlank()) {
                null
            } else {
                // The suffix keeps light and dark reads of one file apart, so a path P is stored
                // as both 'P@html&light' and 'P@html&dark'.
                val cacheKey = filePath + "@" + extraKeyStr
                val cacheStr = htmlStringCache[cacheKey]
                if (cacheStr.isNullOrBlank()) {
                    // 统计执行实际
                    val startTime = SystemClock.elapsedRealtime()
                    val readStr = FileUtils.readText(filePath)
                    warn(
                        this@ImeProductActivityMgr,
                        "getStringWithFilePath speed time: ${SystemClock.elapsedRealtime() - startTime}",
                    )

                    var result = readStr
                    if (readStr.isNotBlank()) {
                        result = when (resType) {
                            // Only HTML passes through ImeWebViewKeyboard.formatHtml, and the
                            // cache holds the formatted text.
                            ProductActivityType.Html -> ImeWebViewKeyboard.formatHtml(readStr)
                            else -> readStr
                        }
                        htmlStringCache[cacheKey] = result
                    }
                    result
                } else {
                    cacheStr
                }
            }
        }.onFailure {
            verbose(this, "getStringWithFilePath path: $filePath, error: $it")
        }.getOrNull()
    }

    /**
     * Normalises the manifest entry so it can be appended to a directory: a leading '.' is dropped
     * and a leading '/' ensured, so './index.html' and 'index.html' both become '/index.html',
     * while '/index.html' stays as is. A null manifest or blank entry gives null.
     */
    private fun getResourcePath(resType: ProductActivityType, jsonData: ProductActivityJsonData?): String? {
        if (jsonData == null) return null
        val pathResult = jsonData.getValueByType(resType)?.takeIf { it.isNotBlank() } ?: return null
        val formatPath = if (pathResult.startsWith(".")) {
            pathResult.removePrefix(".")
        } else {
            pathResult
        }
        return if (!formatPath.startsWith("/")) {
            "/$formatPath"
        } else {
            formatPath
        }
    }

    private fun getBlessingCardFilePath(resType: ProductActivityType, commonUniqueId: String): String? {
        val jsonData = getBlessingCardJsonData(commonUniqueId) ?: return null
        val baseDir = ProductActivityUtil.getResDirPath(commonUniqueId)
        if (baseDir.isNullOrBlank()) return null
        val resPath = getResourcePath(resType, jsonData)
        if (resPath.isNullOrBlank()) return null
        // Plain concatenation; getResourcePath always starts its part with '/', e.g. base
        // '/data/res' plus '/icon.png'.
        val finalPath = baseDir + resPath
        warn(this, "getBlessingCardFilePathWithResType type: $resType, result: $finalPath")
        return finalPath
    }

    /**
     * Reads and decodes a manifest once per path, recording the source path with setLocalJsonPath
     * before caching. Blank content gives null and is not cached; read or decode errors are logged
     * and give null.
     */
    private fun getProductActivityJsonData(jsonPath: String): ProductActivityJsonData? {
        return runCatching {
            val data = jsonDataCache[jsonPath] ?: run {
                val startTime = SystemClock.elapsedRealtime()
                val content = FileUtils.readText(jsonPath)
                infoLazy { "getProductActivityJsonData speed time: ${SystemClock.elapsedRealtime() - startTime}" }
                if (content.isNotBlank()) {
                    val jsonResult = JsonCodec.defaultCodec.decodeFromString(content, ProductActivityJsonData::class).apply {
                        setLocalJsonPath(jsonPath)
                    }
                    jsonDataCache[jsonPath] = jsonResult
                    warn(this, "getProductActivityJsonData 1 jsonPath: $jsonPath, result: $jsonResult")
                    jsonResult
                } else {
                    null
                }
            }
            data
        }.onFailure {
            verbose(this, "getProductActivityJsonData jsonPath: $jsonPath, error: $it")
        }.getOrNull().apply {
            debug(this@ImeProductActivityMgr, "getProductActivityJsonData 2 jsonPath: $jsonPath, result: $this")
        }
    }

    /**
     * Gate for all resource lookups: when product activity is disabled, null is returned without
     * touching the caches.
     */
    private fun getBlessingCardJsonData(commonUniqueId: String): ProductActivityJsonData? {
        return runCatching {
            if (isProductActivityEnabled()) {
                val jsonPath = ProductActivityUtil.getManifestPath(commonUniqueId)
                if (jsonPath.isNullOrBlank()) {
                    null
                } else {
                    getProductActivityJsonData(jsonPath)
                }
            } else {
                warn(this, "getBlessingCardJsonData not enableProductActivity")
                null
            }
        }.onFailure {
            verbose(this, "getBlessingCardJsonData error: $it")
        }.getOrNull()
    }

    /**
     * Fills the HTML cache for the current theme so a later getHtmlResource returns without
     * reading the file.
     */
    private fun warmUpResource(commonUniqueId: String) {
        warn(this@ImeProductActivityMgr, "warmUpBlessingCardResource uniqueId: $commonUniqueId")
        val uniqueId = commonUniqueId
        getHtmlResource(uniqueId)
    }

    fun getBlessingCardText(uniqueId: String): String? {
        return getBlessingCardJsonData(uniqueId)?.getTemplateConfig()
    }

    fun getHtmlResource(uniqueId: String): String? {
        val type = ProductActivityType.Html
        val filePath = getBlessingCardFilePath(
            resType = type,
            commonUniqueId = uniqueId,
        )
        // The theme is checked on every call, so after a theme switch the other cache entry is
        // used or filled.
        val suffix = if (KeyboardLayoutHelper.isDarkMode()) {
            "html&dark"
        } else {
            "html&light"
        }
        return getStringWithFilePath(filePath, type, suffix)
    }

    fun getIconFilePath(uniqueId: String): String? {
        val iconType = ProductActivityType.Icon
        return getBlessingCardFilePath(
            resType = iconType,
            commonUniqueId = uniqueId,
        )
    }

    fun getIconDarkFilePath(uniqueId: String): String? {
        val iconType = ProductActivityType.IconDark
        return getBlessingCardFilePath(resType = iconType, commonUniqueId = uniqueId)
    }

    /**
     * True only if isProductActivityEnabled holds and ProductActivityUtil returns at least one
     * blessing card unique id.
     */
    fun isBlessingCardActivityEnabled(): Boolean =if (!isProductActivityEnabled()) {
        warn(this, "enableBlessingCardActivity not enableProductActivity")
        false
    } else if (ProductActivityUtil.getBlessingCardUniqueIds().isEmpty()) {
        warn(this, "enableBlessingCardActivity list is empty")
        false
    } else {
        true
    }

    /**
     * All four must hold: plus mode on, a valid AI WebView, no floating keyboard showing, and
     * isLandscape2 false; any one failing gives false.
     */
    fun isProductActivityEnabled(): Boolean {
        val isEnablePlusMode = ImeSettingUtil.isEnablePlusMode()
        val isWebViewValid = RequestAiContentView.isWebViewValid()
        val isValueCenter = FloatingKeyboardManager.isFloatingShowing()
        val isScreenLand = KeyboardLayoutHelper.isLandscape2()
        val result = isEnablePlusMode && isWebViewValid && !isValueCenter && !isScreenLand
        debug(this, "enableProductActivity result: $result, isEnablePlusMode: $isEnablePlusMode, webViewValid: $isWebViewValid, isFloat: $isValueCenter, isScreenLand: $isScreenLand")
        return result
    }

    /**
     * Clears the stored result first. A blank text around the cursor then resets everything
     * without calling callback. A null result or one without a resource name calls callback and
     * stores nothing. A valid result is kept only when its originText equals the current raw text,
     * which also calls callback and warms its HTML; when the texts differ, nothing is stored and
     * callback is not called.
     */
    fun handleHasResourceDisplayFromEngine(
        resultObj: TextRecommendResourceDisplayResult?,
        reqId: Int,
        reqText: String,
        callback: (() -> Unit)?,
    ) {
        currentResourceDisplayResult = null
        val aroundText = getImeAroundText()?.rawText.orEmpty()
        if (aroundText.isBlank()) {
            reset()
            return
        }
        val resource = resultObj ?: run {
            fatal(this@ImeProductActivityMgr, "handleHasResourceDisplayFromEngine resourceDisplayResult is null")
            callback?.invoke()
            return
        }
        if (!resource.hasResourceName()) {
            fatal(this@ImeProductActivityMgr, "handleHasResourceDisplayFromEngine resourceDisplayResult is invalid")
            callback?.invoke()
            return
        }
        userOrInfo(
            this@ImeProductActivityMgr,
            userStr = { "handleHasResourceDisplayFromEngine resourceDisplayResult: ${resource.toDebugString()}, reqId: $reqId, reqText: $reqText, aroundText: $aroundText" },
            iStr = { "handleHasResourceDisplayFromEngine resourceDisplayResult: $resource, reqId: ${reqId}, reqText: ${reqText.length}, aroundText: ${aroundText.length}" },
        )
        // A result whose origin text differs from the current raw text is dropped.
        if (resource.originText == aroundText) {
            currentResourceDisplayResult = resource
            callback?.invoke()
            // resource_name serves as the unique id, and the file read runs on Dispatchers.Default
            // instead of the calling thread.
            ViewScopes.appScope.launch(Dispatchers.Default) {
                warmUpResource(resource.resource_name)
            }
        }
    }

    /**
     * Hiding the window drops the result and, in the IME process, both caches.
     */
    override fun onWindowHidden() {
        super.onWindowHidden()
        reset()
    }

    /**
     * A resource display is asked for with the text: the last result goes, so an old one is not
     * shown for it. The result itself comes with the text recommend response
     * (handleHasResourceDisplayFromEngine).
     */
    fun requestResourceDisplay(aroundText: ImeAroundText, requestId: Int) {
        warn(this, "requestResourceDisplay reqId=$requestId, text=${aroundText.getText().length}")
        currentResourceDisplayResult = null
    }

    fun resetResourceDisplayResult(aroundText: ImeAroundText) {
        currentResourceDisplayResult = null
    }

    /**
     * Clears the stored result, then the caches, either here or through IPC when outside the IME
     * process.
     */
    fun reset() {
        warn(this, "reset")
        currentResourceDisplayResult = null
        resetLocalInfoKv()
    }

    /**
     * Outside the IME process the local maps are left alone and the ResetProductActivityAllRecord
     * action is sent asynchronously instead. Inside it, both caches are cleared, so the next
     * lookups read the files again.
     */
    fun resetLocalInfoKv() {
        if (!AppContext2.isImeProcess()) {
            warn(this, "resetLocalInfoKv is not ime process")
            MainProcessInvokeUtil.invokeIpcAsync(
                type = MainProcessInvokeUtil.IpcAsyncActionType.ResetProductActivityAllRecord,
            )
            return
        }
        htmlStringCache.clear()
        jsonDataCache.clear()
    }
}
