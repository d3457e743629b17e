package com.tencent.wetype.plugin.hld.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.net.TrafficStats
import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.log.AppBuildInfo
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils
import device.DeviceInfo
import com.tencent.mm.ipcinvoker.type.IPCByteArray
import com.tencent.mm.ipcinvoker.type.IPCVoid
import com.tencent.wetype.pb.DictTypeOuterClass.DictType
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDict
import com.tencent.wetype.plugin.hld.aichat.AiChatMgr
import com.tencent.wetype.plugin.hld.coroutine.appScope
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.performance.DevicePerformance
import com.tencent.wetype.plugin.hld.recommend.RecommendManager
import com.tencent.wetype.plugin.hld.rescenter.ImeResCenterUtil
import com.tencent.wetype.plugin.hld.rescenter.WxImeResFetcher
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import com.tencent.wetype.plugin.hld.rescenter.offlineVoice.WxImeOfflineVoiceUtil
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import ime.adaptive.AdaptiveMgr
import ime.storage.ImeKvStore
import math.MathUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import product.WxImeProductActivityUtil
import ipc.IpcCallback
import ipc.IpcHandler

class HldDebugUI : ImeSettingsActivity() {

    companion object {
        private var firstItem = 0
        private var secondItem = 0
        private var thirdItem = 0
        private var fourthItem = 0
        private var fifthItem = 0
        private var sixthItem = 0
        private var seventhItem = 0
        private var eighthItem = 0
        private var ninthItem = 0
        private var tenthItem = 0
        private var eleventhItem = 0
        private var twelfthItem = 0
        private var thirteenthItem = 0
        private var fourteenthItem = 0
        private val fifteenthItem = 0
        private var sixteenthItem = 0
        private var seventeenthItem = 0
        private var eighteenthItem = 0
        private var nineteenthItem = 0
        private var twentiethItem = 0
        private var twentyFirstItem = 0
        private var twentySecondItem = 0
        private var twentyThirdItem = 0
        private var twentyFourthItem = 0
    }

    /**
     * Replies with the diff-match text list joined by Kotlin's default ", " separator and encoded
     * as UTF-8. Because of the safe call, the engine is not queried at all when no callback is
     * passed.
     */
    class DictBytesIpcHandler : IpcHandler<IPCVoid, IPCByteArray> {
        override fun handle(input: IPCVoid, callback: IpcCallback<IPCByteArray>?) {
            callback?.onResult(
                IPCByteArray(
                    WxEngineMgr.getDiffMatchTextList().joinToString().toByteArray()
                )
            )
        }
    }

    /**
     * The callback is never invoked, so the caller gets no reply. Completion can only be seen
     * through the log line and the engine flush.
     */
    class ClearCloudCacheIpc : IpcHandler<Void, Void> {
        override fun handle(input: Void?, callback: IpcCallback<Void>?) {
            Logger2.info(
                "WxIme.HldBaseSettingsUI",
                "IPCClearCloudCache invoke"
            )
            WxEngineMgr.flushEngine()
        }
    }

    class ClearNewHotDictIpcHandler : IpcHandler<Void, Void> {
        override fun handle(input: Void?, callback: IpcCallback<Void>?) {
            Logger2.info(
                "WxIme.HldBaseSettingsUI",
                "IPCClearNewHotDict invoke"
            )
            // The stored new-hot dictionary info is cleared synchronously, before the handler
            // returns. The coroutine then runs on appScope, so it may still be working after this
            // IPC has completed.
            WxImeDictUtil.updateNewHotDictInfo(null, "IPCClearNewHotDict")
            appScope.launch {
                ClearNewHotDictCoroutine()
            }
        }
    }

    class EnableRecommendAccountIpcHandler : IpcHandler<Void, Void> {
        override fun handle(input: Void?, callback: IpcCallback<Void>?) {
            Logger2.info(
                "WxIme.HldBaseSettingsUI",
                "IPCEnableRecommendAccountNumber invoke"
            )
            RecommendManager.setSceneMode(3)
        }
    }

    class UploadLogIpcHandler : IpcHandler<Void, Void> {
        override fun handle(input: Void?, callback: IpcCallback<Void>?) {
            Logger2.info(
                "WxIme.HldBaseSettingsUI",
                "IPCUploadLog invoke"
            )
            WxElroDex.uploadLog(false, true)
        }
    }

    private fun showClientInfo() {
        // Captured here because inside the launch block `this` is the CoroutineScope, not the
        // activity that the dialog needs.
        val activity = this
        // Gathering runs off the main thread because it reads key-value stores, dictionary info
        // and the package manager. lifecycleScope cancels it with the activity, so no dialog is
        // shown after destruction.
        lifecycleScope.launch(Dispatchers.Default) {
            val sb = StringBuilder()
            val context = AppContext2.getContext()
            sb.append(
                "[build.info] " + WxElroDex.getVersionCode(
                    context
                ) + ", " + Build.MANUFACTURER + ", " + Build.DEVICE + ", " + DeviceInfo.deviceModel() + ", " + Build.VERSION.SDK_INT + "\n"
            )
            sb.append(
                "[build.type] " + WxElroDex.getEngineVersionType() + "(1日常,2灰度,3正式)" + "\n"
            )
            sb.append("[build.time] " + AppBuildInfo.buildTime + "\n")
            val buildLabel = AppBuildInfo.buildLabel
            // The build line is written only when the label is non-empty and the build number is
            // non-zero. Otherwise it is left out entirely.
            if (!buildLabel.isNullOrEmpty()) {
                val buildNumber: Int = AppBuildInfo.buildNumber
                if (buildNumber != 0) {
                    sb.append("[build] $buildLabel #$buildNumber\n")
                }
            }
            sb.append("[client.ver] " + AppBuildInfo.versionName + "(" + AppBuildInfo.versionCode + ")\n")
            sb.append(
                "[client.rev] ${AppBuildInfo.revisionName}.${AppBuildInfo.revisionCode}.${ImeSettingUtil.getUin()}." +
                        "${ImeBusinessMgr.validUin}" + "\n"
            )
            sb.append("[client.pid] " + WxElroDex.getImePid() + "\n")
            sb.append("[client.channel] " + WxElroDex.getChannelFromApk(AppContext2.getContext()) + "\n")
            sb.append(
                "[client.starttime] " + formatTimestamp(
                    ImeDebugConfig.getLongSetting(
                        "MMKV_KEY_HLD_PROCESS_START_TIME", 0L
                    )
                ) + "\n"
            )
            sb.append("[client.rpn] " + ImeKvStore.getLong("ime_report_log_num", 0L) + "\n")
            sb.append(
                "[client.dr] " + ImeDebugConfig.isCanReportUin() + "_" + ImeDebugConfig.isReportLogImmediately() + "\n"
            )
            sb.append("[client.network.env] " + (if (ImeDebugConfig.isUsingDebugNet()) "995" else "现网") + "\n")
            // Divides by 1073741824 (1024³) to get gigabytes. For example, 2147483648 free bytes
            // prints as 2.0 GB.
            sb.append("[client.storage.env] ${StringUtils.availableStorageBytes()
                .toFloat() / 1073741824} GB\n")
            sb.append("\n")
            sb.append("[rn.build_bundle_info] " + getSessionInfo() + "\n")
            // 后台web app信息返回
            sb.append("[web.app.build_id] " + AiChatMgr.getCachedAppResponse()?.getBuildId() + "\n")
            sb.append("[web.ime.build_id] " + AiChatMgr.getCachedImeResponse()?.getBuildId() + "\n")
            sb.append("\n")

            val oolItems = listOf(
                ImeResCenterUtil.getOfflineVoiceVersion(DictType.DictTypeOfflineVoiceDecoderSo),
                ImeResCenterUtil.getOfflineVoiceVersion(DictType.DictTypeOfflineVoiceDecoderModel),
                ImeResCenterUtil.getOfflineVoiceVersion(DictType.DictTypeOfflineVoiceTextProcessSo),
                ImeResCenterUtil.getOfflineVoiceVersion(DictType.DictTypeOfflineVoiceTextProcessModel)
            )
            sb.append("[OfflineVoice.Version] ${oolItems.joinToString(separator = "|")}\n")
            val paActivityItems = listOf(
                ImeResCenterUtil.getOfflineVoiceVersion(DictType.DictTypeBlessingCardModel)
            )
            sb.append("[ProductActivity.Version] ${paActivityItems.joinToString(separator = "|")}\n")
            sb.append("\n")

            // 设备信息
            sb.append(
                "[device.performance] " + when (DevicePerformance.getDevicePerformance()) {
                    -5 -> "VERY HIGH"
                    0 -> "HIGH"
                    1 -> "STANDARD"
                    2 -> "LOW"
                    else -> "STANDARD"
                } + "(" + ImeSettingUtil.performanceScore() + ")\n"
            )
            sb.append("[device.cpu_score] " + ImeSettingUtil.cpuScore() + "\n")
            sb.append("[device.gpu_score] " + ImeSettingUtil.gpuScore() + "\n")
            sb.append("[device.curved_screen] " + AdaptiveMgr.getCurvedScreenLevel() + "\n")
            sb.append("[device.model] " + DeviceInfo.deviceModel() + "\n")
            sb.append("[device.manufacturer] " + DeviceInfo.manufacturer().lowercase() + "\n")
            sb.append("[device.brand] " + DeviceInfo.brand().lowercase() + "\n")

            val keyboard = KeyboardPaddingManager.packageName
            // The uid is taken from the keyboard package, not from this process.
            // getApplicationInfo throws NameNotFoundException when that package is not installed.
            val appUID = AppContext2.getContext().packageManager.getApplicationInfo(
                keyboard,
                0
            ).uid
            sb.append(
                "[device.network] ${
                    StringUtils.formatSize(
                        TrafficStats.getUidTxBytes(appUID) + TrafficStats.getUidRxBytes(appUID)
                    )
                }\n"
            )

            sb.append("\n")

            // 引擎信息
            sb.append("[engine] " + WxEngineMgr.getEngineVersion3() + "\n")
            sb.append("[engine.celldict.version] " + WxEngineMgr.getCellDictVersion() + "\n")
            sb.append("[engine.wubidict.version] " + WxEngineMgr.getWuBiDictVersion() + "\n")
            sb.append("[engine.strokdict.version] " + WxEngineMgr.getStrokeDictVersion() + "\n")
            sb.append("[engine.largedict.version] " + WxEngineMgr.getLargeDictVersion() + "\n")
            sb.append("[engine.e2edict.version] " + WxEngineMgr.getE2EDictVersion() + "\n")
            sb.append("[engine.time] " + WxEngineMgr.getEngineFlags() + "\n")
            sb.append("\n")

            // 业务信息
            sb.append("[business] " + ImeBusinessMgr.getBusinessVersion() + "\n")

            // 词库信息
            val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // These lists are filled here but appended only after the update-time and quota lines,
            // so the output order differs from the fill order.
            val baseDictList = mutableListOf<String>()
            val optionalDictList = mutableListOf<String>()
            val dictLineFormatter = DictLineFormatter(timeFormat)

            // 当前下载的词库信息
            run {
                WxImeDictUtil.getCurrentDictInfo2(true).getCloudDictsList()
                    .forEach { dict ->
                        // base dicts and cell dicts go to their own lists, others are only formatted
                        val list: MutableList<String>? =
                            if (WxImeDictUtil.isBaseDictType(dict.dictType)) {
                                baseDictList
                            } else if (dict.dictType == DictType.DictTypeCellDict) {
                                optionalDictList
                            } else {
                                null
                            }
                        dictLineFormatter(list, dict)
                    }
            }
            // Both a missing default store and a missing key end up as 0L before formatting.
            sb.append(
                "\n[dict.lastupdatetime] " + formatTimestamp(
                    ImeKvStore.getDefaultKv()
                        ?.getLong("kv_key_dict_get_last_success_time", 0L) ?: 0L
                )
            )
            sb.append(
                "\n[dict.nextupdatetime] " + formatTimestamp(
                    ImeKvStore.getDefaultKv()
                        ?.getLong("kv_key_dict_get_next_time", 0L) ?: 0L
                )
            )
            sb.append("\n")
            // 流量检查限制策略
            sb.append(
                "\n[dict.mobile_max_download_size] ${StringUtils.formatSize(FeatureUtil.getDictUpdateMobileMaxSize() * 1048576L)} MB"
            )
            sb.append("\n[dict.mobile_consume_size] ${StringUtils.formatSize(WxImeResFetcher.getTodayConsumeSize())} MB")
            sb.append("\n")
            sb.append("\n[dict.base]\n" + baseDictList.joinToString("\n") + "\n")
            sb.append("\n[dict.optional]\n" + optionalDictList.joinToString("\n") + "\n")

            // 最新的热词库信息
            run {
                val dictList = WxImeDictUtil.getNewHotDictInfo()
                sb.append("\n[dict.newhot]\n")
                // Entries are numbered from 1. The timestamp is in seconds and is scaled to
                // milliseconds. The type id prints in hex, so 255 shows as 0xff.
                dictList.getCloudDictsList().forEachIndexed { index, inf ->
                    sb.append(
                        "${(index + 1)}.${inf.name}(${inf.uniqueID})\n" +
                                "  v${inf.version} 0x${inf.typeId.toString(16)} ${timeFormat.format(
                                    Date(inf.timestamp * 1000L)
                                )}\n" +
                                "  ${
                                    inf.md5.substring(
                                        0,
                                        MathUtils.min(
                                            inf.md5.length,
                                            6
                                        )
                                    )
                                }\n"
                    )
                }
            }

            // 当前语音词库信息
            run {
                // This shadows the outer baseDictList on purpose, since the outer list has already
                // been appended under [dict.base]. Voice entries must not mix into it.
                val baseDictList = mutableListOf<String>()
                val ret = WxImeOfflineVoiceUtil.getCurrentUsingOffVoiceInfo(false)
                ret.cloudDictsList.forEach {
                    dictLineFormatter(baseDictList, it)
                }
                sb.append("\n[current_using_offline_voice_res]\n${baseDictList.joinToString("\n")}\n")
            }

            // 最新的语音词库信息
            run {
                // Again a fresh list, so the newest voice entries stay apart from the
                // current-in-use entries listed above.
                val baseDictList = mutableListOf<String>()
                val ret1 = WxImeOfflineVoiceUtil.getOfflineVoiceDicts()
                ret1.getCloudDictsList().forEach {
                    dictLineFormatter(baseDictList, it)
                }
                sb.append("\n[newest_offline_voice_res（from kv）]\n${baseDictList.joinToString("\n")}\n")

                // 最新的产品活动信息
                val baseDictList2 = mutableListOf<String>()
                val ret2 = WxImeProductActivityUtil.getProductActivityInfo()
                ret2.getCloudDictsList().forEach {
                    dictLineFormatter(baseDictList2, it)
                }
                sb.append("\n[newest_product_activity_res（from kv）]\n${baseDictList2.joinToString("\n")}\n")
            }

            // The dialog must be built and shown on the main thread. withContext also checks for
            // cancellation first, so a destroyed activity skips this step.
            withContext(Dispatchers.Main) {
                ShowClientInfoDialogJob(activity, sb)
            }
        }
    }

    /**
     * The same builder backs both the dialog message and the copied clip, so both show exactly the
     * gathered text.
     */
    private fun ShowClientInfoDialogJob(activity: Activity, sb: StringBuilder) {
        AlertDialog.Builder(activity)
            .setMessage(sb)
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(android.R.string.copy) { _, _ ->
                val clipboardManager =
                    activity.getSystemService(ClipboardManager::class.java)
                clipboardManager.setPrimaryClip(
                    ClipData.newPlainText(
                        "client info",
                        sb
                    )
                )
            }
            .show()
    }

    /**
     * Implemented as a function type so it can be called like a lambda. A null list means the line
     * is formatted and then discarded. It is shared across all sections and relies on them running
     * one after another in a single coroutine, because SimpleDateFormat must not be used from
     * several threads at once.
     */
    private class DictLineFormatter(private val timeFormat: SimpleDateFormat) :
        ((MutableList<String>?, ImeLocalCloudDict) -> Unit) {
        override fun handle(
            listOrNull: MutableList<String>?,
            dictType: ImeLocalCloudDict
        ) {
            // For example, a cell dictionary prints as "name(CellDict.id) version 2020-01-01
            // 00:00:00 abcdef1". The "DictType" prefix is stripped from the enum name, and take(7)
            // shortens the md5 without failing on strings shorter than seven characters.
            val line = String.format(
                "%s(%s.%s) %s %s %s",
                dictType.name,
                dictType.dictType.name.replace("DictType", ""),
                dictType.uniqueID,
                dictType.version,
                timeFormat.format(
                    Date(dictType.timestamp * 1000L)
                ),
                dictType.md5.take(7)
            )
            listOrNull?.add(line)
        }
    }
}
