/*
 * Decides whether offline voice recognition can run by checking feature flags and loading the
 * decoder and text-processing native libraries whose paths come from WxImeOfflineVoiceUtil. In the
 * main process, canApplyOfflineVoice caches its answer in cachedData for one voice session, and
 * onVoiceStart and onVoiceEnded clear that cache, so those two calls bracket each session. Each
 * library path is loaded with System.load at most once and is then recorded in one of two
 * CopyOnWriteArrayLists. markOfflineDownload accepts at most one call every five seconds and keeps
 * a counter in VoiceEngineManager. When that counter reaches the feature threshold, it moves the
 * download state forward and starts the first resource download.
 */
package com.tencent.wetype.plugin.hld.voice.offline

import android.os.SystemClock
import app.ext.truncate
import app.log.AppContext2
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.rescenter.offlineVoice.WxImeOfflineVoiceUtil
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.voice.VoiceDownloadState
import com.tencent.wetype.plugin.hld.voice.VoiceEngineManager
import com.tencent.wetype.plugin.hld.rescenter.DictCleaner
import app.beltalio.SceneType2
import app.beltalio.VoiceInputAction
import java.util.concurrent.CopyOnWriteArrayList

object OfflineVoiceManager : TagProvider {
    override val TAG: String
        get() = "OfflineVoiceMgr"

    /**
     * Decoder library paths that System.load has already loaded; a path in this list is skipped on
     * later calls.
     */
    private val loadedDecoderSoPaths = CopyOnWriteArrayList<String>()

    /**
     * The same bookkeeping for text-processing library paths.
     */
    private val loadedTextProcessSoPaths = CopyOnWriteArrayList<String>()

    /**
     * DictCleaner.clean runs before any load; because of &&, the text-processing library is tried
     * only if the decoder load returned true.
     */
    private fun loadOfflineLibraries(): Boolean {
        DictCleaner.clean()
        val res = loadOfflineSo() && loadOfflineTextProcessSo()
        warn("loadOfflineSo result = $res")
        return res
    }

    private fun getDecoderSoPath(isCheckMd5: Boolean = false): String? {
        return WxImeOfflineVoiceUtil.getUsingDecoderSoInfo(isCheckMd5)?.path
    }

    private fun getTextProcessSoPath(isCheckMd5: Boolean = false): String? {
        return WxImeOfflineVoiceUtil.getUsingTextProcessSoInfo(isCheckMd5)?.path
    }

    /**
     * Returns the decoder model path; loadOfflineSo requires it to be non-null before it loads the
     * decoder library.
     */
    fun getOfflineSoPath(isCheckMd5: Boolean = false): String? {
        return WxImeOfflineVoiceUtil.getUsingDecoderModelInfo(isCheckMd5)?.path
    }

    /**
     * Returns the text-processing model path; loadOfflineTextProcessSo requires it to be non-null
     * before it loads its library.
     */
    fun getOfflineModelPath(isCheckMd5: Boolean = false): String? {
        return WxImeOfflineVoiceUtil.getUsingTextProcessModelInfo(isCheckMd5)?.path
    }

    /**
     * The four conditions are checked left to right and stop at the first false.
     * canApplyOfflineVoice, which may load native libraries, therefore runs only when local fusion
     * is not disabled and the feature allows it. An empty diff-match list also yields false.
     */
    fun canLocalFusionForNetworkVoice(): Boolean {
        val canLocalFusionForNetworkVoice = run {
            !ImeSettingUtil.isLocalFusionDisabled() &&
                    canLocalFusionWithFeature() &&
                    canApplyOfflineVoice() &&
                    WxEngineMgr.getDiffMatchTextList().isNotEmpty()
        }
        warn("canLocalFusionForNetworkVoice result = $canLocalFusionForNetworkVoice")
        return canLocalFusionForNetworkVoice
    }

    /**
     * Either the debug override or the feature switch is enough to allow local fusion.
     */
    fun canLocalFusionWithFeature(): Boolean {
        val canLocalFusionWithFeature =
            ImeDebugConfig.isTestVoiceCanUseLocalFusion() || FeatureUtil.isLocalFusionFunctionForNetworkVoice()
        warn("canLocalFusionWithFeature result = $canLocalFusionWithFeature")
        return canLocalFusionWithFeature
    }

    /**
     * Ready only when all four resources have a non-blank path with MD5 checking requested; the
     * infix and does not short-circuit, so both lookups in each pair always run.
     */
    @Synchronized
    fun isOfflineResourceReady(): Boolean {
        val isSoReady =
            !getDecoderSoPath(isCheckMd5 = true).isNullOrBlank() and
                    !getOfflineSoPath(true).isNullOrBlank()
        val isOfflineModelReady =
            !getTextProcessSoPath(true).isNullOrBlank() and
                    !getOfflineModelPath(isCheckMd5 = true).isNullOrBlank()
        return isSoReady && isOfflineModelReady
    }

    /**
     * result starts true and is cleared on a missing path or on any Throwable, including a link
     * error from System.load, because runCatching catches Throwable.
     */
    @Synchronized
    private fun loadOfflineSo(): Boolean {
        warn("loadOfflineSo")
        var result = true
        kotlin.runCatching {
            // These lookups skip MD5 checking, unlike isOfflineResourceReady.
            val offlineModelPath = getOfflineSoPath(isCheckMd5 = false)
            if (offlineModelPath == null) {
                result = false
                verbose("loadOfflineSo error, model path is null")
                return@runCatching
            }

            val decoderSoPath = getDecoderSoPath(isCheckMd5 = false)
            if (decoderSoPath == null) {
                result = false
                verbose("loadOfflineSo error, so path is null")
                return@runCatching
            }
            // The path is recorded only after System.load returns, so a failed load is tried again
            // on the next call.
            if (loadedDecoderSoPaths.contains(decoderSoPath).not()) {
                System.load(decoderSoPath)
                loadedDecoderSoPaths.add(decoderSoPath)
            } else {
                warn("loadOfflineDecoderSo already load, path = $decoderSoPath")
            }
        }.onFailure {
            result = false
            verbose("loadOfflineDecoderSo error = $it")
        }
        return result
    }

    /**
     * Works like loadOfflineSo, but for the text-processing model and library, with the same rules
     * for the result and for retrying.
     */
    @Synchronized
    private fun loadOfflineTextProcessSo(): Boolean {
        warn("loadOfflineTextProcessSo")
        var result = true
        kotlin.runCatching {
            val offlineModelPath = getOfflineModelPath(isCheckMd5 = false)
            if (offlineModelPath == null) {
                result = false
                verbose("loadOfflineTextProcessSo error, model path is null")
                return@runCatching
            }

            val textProcessSoPath = getTextProcessSoPath(isCheckMd5 = false)
            if (textProcessSoPath == null) {
                result = false
                verbose("loadOfflineTextProcessSo error, so path is null")
                return@runCatching
            }
            if (loadedTextProcessSoPaths.contains(textProcessSoPath).not()) {
                System.load(textProcessSoPath)
                loadedTextProcessSoPaths.add(textProcessSoPath)
            } else {
                warn("loadOfflineTextProcessSo already load, path = $textProcessSoPath")
            }
        }.onFailure {
            result = false
            verbose("loadOfflineTextProcessSo error = $it")
        }
        return result
    }

    /**
     * Outside the main process there is no cache: the feature flag and the library load are
     * checked again on every call, though paths already loaded are skipped.
     */
    @JvmStatic
    fun canApplyOfflineVoice(): Boolean {
        if (AppContext2.isMainProcess().not()) {
            return if (FeatureUtil.isCanApplyOfflineVoice().not()) {
                false
            } else {
                loadOfflineLibraries()
            }
        }
        // In the main process, a result cached during the current voice session is returned as it
        // is, including a cached false.
        val cacheData = cachedData
        if (cacheData != null) {
            warn("canApplyOfflineVoice cache result = ${cacheData.canApplyOfflineVoice}")
            return cacheData.canApplyOfflineVoice
        }
        val canApplyOfflineVoice = run {
            if (FeatureUtil.isCanApplyOfflineVoice().not()) {
                false
            } else {
                loadOfflineLibraries()
            }
        }
        warn("canApplyOfflineVoice result = $canApplyOfflineVoice")
        // Re-reads cachedData and updates it in place when present; otherwise stores a new holder
        // with the result.
        val data = cachedData
        if (data != null) {
            data.canApplyOfflineVoice = canApplyOfflineVoice
        } else {
            cachedData = OnceVoiceCacheData(canApplyOfflineVoice = canApplyOfflineVoice)
        }
        return canApplyOfflineVoice
    }

    /**
     * Elapsed-realtime timestamp of the last accepted markOfflineDownload call; 0 lets the first
     * call through once uptime passes five seconds.
     */
    private var lastMarkTime: Long = 0

    /**
     * 标记离线语音资源下载。
     *
     * @param isOffline 是否为离线状态。
     */
    fun markOfflineDownload(isOffline: Boolean) {

        warn("handleMarkOfflineDownload isOffline = $isOffline")

        if (FeatureUtil.isCanApplyOfflineVoice().not()) {
            warn("handleMarkOfflineDownload not can apply offline voice by feature")
            return
        }

        // Calls within 5000 ms of the last accepted one are dropped and only logged.
        if (SystemClock.elapsedRealtime() - lastMarkTime > 5000) {
            // The timestamp is updated before the state check, so a call that finds the state
            // already downloadable still starts a new five-second gap.
            lastMarkTime = SystemClock.elapsedRealtime()
            // Counting happens only while the download state is not yet downloadable.
            if (VoiceEngineManager.getDownloadState().isDownloadable().not()) {
                if (isOffline) {
                    // An offline trigger sets the count straight to the threshold, so the check
                    // below passes at once.
                    VoiceEngineManager.setMarkDownloadCount(FeatureUtil.getOfflineVoiceCanDownloadMinCount())
                } else {
                    val lastTime: Long = VoiceEngineManager.getMarkDownloadTime()
                    val currentTime = SystemClock.elapsedRealtime()
                    // A markDownloadTime of 0 means no mark yet. Online marks count within one
                    // hour of the window start: marks at t, t+10 min and t+50 min give a count of
                    // 3, while a mark at t+70 min resets the count to 1 and moves the window start
                    // to t+70 min.
                    if (lastTime == 0L) {
                        VoiceEngineManager.setMarkDownloadCount(1)
                        VoiceEngineManager.setMarkDownloadTime(currentTime)
                    } else {
                        if (currentTime - lastTime < 60 * 60 * 1000) {
                            VoiceEngineManager.setMarkDownloadCount(VoiceEngineManager.getMarkDownloadCount() + 1)
                        } else {
                            VoiceEngineManager.setMarkDownloadCount(1)
                            VoiceEngineManager.setMarkDownloadTime(currentTime)
                        }
                    }
                }
                val totalCount = VoiceEngineManager.getMarkDownloadCount()
                warn("handleMarkOfflineDownload count = $totalCount")
                // At the threshold, the state becomes CanDownload for an online trigger or
                // OfflineMarkCanDownload for an offline one; the download action is then reported
                // and the first resource download is started.
                if (totalCount >= FeatureUtil.getOfflineVoiceCanDownloadMinCount()) {
                    if (isOffline.not()) {
                        VoiceEngineManager.setDownloadState(VoiceDownloadState.CanDownload)
                    } else {
                        VoiceEngineManager.setDownloadState(VoiceDownloadState.OfflineMarkCanDownload)
                    }
                    ImeLogReporter.reportWetypeVoiceInputNew(
                        action = VoiceInputAction.voice_input_action_download_offline,
                        sceneId = SceneType2.voice_input_scene_other
                    )
                    WxImeOfflineVoiceUtil.triggerFirstResDownload(isOffline)
                }
            } else {
                warn("handleMarkOfflineDownload already mark download")
            }
        } else {
            fatal("handleMarkOfflineDownload gap too short")
        }
    }

    // 单次语音内缓存 canApplyOfflineVoice 的结果，语音开始和结束时清空
    private var cachedData: OnceVoiceCacheData? = null

    /**
     * A mutable holder, so canApplyOfflineVoice can update the flag on an existing instance.
     */
    data class OnceVoiceCacheData(
        var canApplyOfflineVoice: Boolean = false,
    )

    /**
     * Clears the session cache so the next canApplyOfflineVoice call checks the flags and
     * libraries again; the time taken is logged, and any error is logged and then rethrown.
     */
    fun onVoiceStart() {
        warn("startVoiceBefore: called ${arrayOf<Any>().joinToString().truncate(50)}")
        val cost = ElapsedTimer()
        try {
            cachedData = null
            info(
                "startVoiceBefore: run succ, cost ${ElapsedTimer().minus(cost)}"
            )
        } catch (e: Throwable) {
            verbose(
                "startVoiceBefore: run failed, cost ${ElapsedTimer().minus(cost)}, error=$e"
            )
            throw e
        }
    }

    /**
     * Clears the cache again at the end of a session, so a cached result never carries over into
     * the next voice session.
     */
    fun onVoiceEnded() {

        warn("endVoiceAfter: called ${arrayOf<Any>().joinToString().truncate(50)}")
        val cost = ElapsedTimer()
        try {
            cachedData = null
            info(
                "endVoiceAfter: run succ, cost ${ElapsedTimer().minus(cost)}"
            )
        } catch (e: Throwable) {
            verbose(
                "endVoiceAfter: run failed, cost ${ElapsedTimer().minus(cost)}, error=$e"
            )
            throw e
        }
    }
}
