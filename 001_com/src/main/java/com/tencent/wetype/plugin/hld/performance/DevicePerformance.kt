/*
 * Works out how fast this device is for the keyboard and stores that level through ImeSettingUtil,
 * first from bundled asset tables and then from a server benchmark request. setUp starts the local
 * lookup once privacy consent is given; if the lookup misses, a server request is queued for when
 * business setup is ready. Each time the keyboard window is shown, the server level is fetched
 * again if the last request is older than the refresh interval, tracked by a stored timestamp. The
 * IME process sends requests itself; other processes pack the device fields into a Bundle for
 * DeviceRequestReceiver. Readers use devicePerformance, where a custom stored value takes
 * precedence.
 */
package com.tencent.wetype.plugin.hld.performance

import android.os.Build
import android.os.Bundle
import app.log.AppBuildInfo
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils
import app.thread.ThreadPoolManager
import com.kwai.koom.base.runOnMainThread
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.pb.WtGetDeviceBenchMark
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wxhld.info.WevisDeviceScoreInfo
import app.device.DeviceInfo
import ime.storage.ImeKvStore
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ipc.IpcCallback
import ipc.IpcHandler

object DevicePerformance : EmptyImeEventListener() {

    private val TAG = "WxIme.DevicePerformance"

    /**
     * Key matched against the asset tables and sent to the server: for brand "abc" and model "x1"
     * it is "ABC,X1".
     */
    val brandKey: String
        get() = "${Build.BRAND.uppercase()},${DeviceInfo.getModel().uppercase()}"

    /**
     * Same format as brandKey but built from the manufacturer; used as the second match in the
     * tables and as the retry key on the server.
     */
    val manufacturerKey: String
        get() = "${Build.MANUFACTURER.uppercase()},${DeviceInfo.getModel().uppercase()}"

    /**
     * Model plus the first supported ABI with no separator, e.g. "X1" and "arm64-v8a" give
     * "X1arm64-v8a"; the CPU_ABI fields are used only when SUPPORTED_ABIS is empty.
     */
    val deviceModel: String
        get() = Build.MODEL + (Build.SUPPORTED_ABIS.firstOrNull() ?: Build.CPU_ABI.ifEmpty { Build.CPU_ABI2 })

    val deviceArch: Int
        get() = if (AppBuildInfo.is64Bit) 64 else 32

    /** Set from the debug page: the next benchmark request goes out even where it would be skipped. */
    @Volatile
    private var forceTrigger = false

    /** The device's level ([devicePerformance]): -5 very high, 0 high, 1 standard, 2 low. */
    fun getDevicePerformance(): Int = devicePerformance

    fun setForceTrigger(force: Boolean) {
        forceTrigger = force
    }

    /** Asks the server for this device's level now; a toast tells how it went. */
    fun reportClientPerformance() = triggerRequest(toast = true)


    /**
     * True when the stored table-version marker differs from the one built in, including when
     * nothing is stored yet (empty default), so a new build re-runs the local lookup.
     */
    private fun isLocalVersionOutdated(): Boolean {
        val kv_localVersion = ImeKvStore.getWxkbStore()?.getString("ime_device_performance_level_local_version", "") ?: ""
        Logger2.i(TAG, "hasAssetsUpdate kv_localVersion:$kv_localVersion, localVersion:202307271316")
        return !StringUtils.isEqual(kv_localVersion, "202307271316")
    }

    private fun saveLocalVersion() {
        ImeKvStore.getWxkbStore()?.putString("ime_device_performance_level_local_version", "202307271316")
    }

    /**
     * Returns whether a usable level exists. With an up-to-date marker it only checks that a level
     * is stored; otherwise it scans the tables and records the marker even if no table matched.
     */
    private fun loadLocalLevel(): Boolean {
        val needUpdate = isLocalVersionOutdated()
        if (!needUpdate) {
            return ImeSettingUtil.getDevicePerformanceLevel() != -1
        }
        val oldLevel = ImeSettingUtil.getDevicePerformanceLevel()
        val sT = ServerClock.currentTimeMillis()
        val device = this.brandKey
        val newDevice = this.manufacturerKey

        //依次查找 0、1、2 级设备表，命中即停止
        var level = queryDeviceLevelFromAssets(device, newDevice, "hdafsfads.d", 0)
        if (level != 0) {
            level = queryDeviceLevelFromAssets(device, newDevice, "sbvvnnm.d", 1)
            if (level != 1) {
                level = queryDeviceLevelFromAssets(device, newDevice, "lghghd.d", 2)
            }
        }
        if (level != -1) {
            ImeSettingUtil.setDevicePerformanceLevel(level)
        }
        saveLocalVersion()
        Logger2.i(
            TAG,
            "localQuery device:${device}, newDevice:${newDevice}, oldLevel:$oldLevel, level:$level, diff:${ServerClock.elapsedSince(sT)}"
        )
        return level != -1
    }

    /**
     * Returns the given level on the first line equal to either key, or -1 when no line matches or
     * reading fails; lines must match exactly, with no trimming.
     */
    private fun queryDeviceLevelFromAssets(
        device: String,
        newDevice: String,
        huiKey: String,
        level: Int
    ): Int {
        var ret = -1
        val assetManager = AppContext2.getContext().assets
        val inputStream = assetManager.open("d/${huiKey}")
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        try {
            var line: String? = bufferedReader.readLine()
            while (line != null) {
                if (StringUtils.isEqual(line, device)) {
                    ret = level
                    break
                } else if (StringUtils.isEqual(line, newDevice)) {
                    ret = level
                    break
                }
                line = bufferedReader.readLine()
            }
            return ret
        } catch (e: IOException) {
            Logger2.e(TAG, "queryDevice $device ${e.message}")
            return -1
        } finally {
            try {
                bufferedReader.close()
            } catch (e: IOException) {
                Logger2.e(TAG, "queryDevice $device ${e.message}")
            }
        }
    }

    //加载本地设备等级映射表，未命中时向后台请求
    private fun scheduleLevelUpdate() {
        val loadLocal: Boolean = loadLocalLevel()
        // A server request is made only when the local tables gave no level; it waits for business
        // setup and then runs on the default executor.
        if (!loadLocal) ImeBusinessMgr.executeAfterBusinessReady {
            postLevelUpdate()
        }
    }

    private fun postLevelUpdate() {
        ThreadPoolManager.DEFAULT_EXECUTOR.execute {
            runTriggerRequest()
        }
    }

    private fun runTriggerRequest() {
        triggerRequest(false)
    }

    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        super.onWindowShown(onWindowShownParam)
        // Runs on a background dispatcher so the stored-timestamp read and the request do not
        // block the window being shown.
        ViewScopes.appScope.launch(Dispatchers.Default) {
            val sT = ImeKvStore.getWxkbStore()?.getLong("ime_device_performance_level_last_get_time", 0) ?: 0
            //如果超过一天，那么后台在次获取设备信息
            if (ServerClock.currentTimeMillis() - sT > (if (AppBuildInfo.isDebug) 1000 else 86400 * 1000)) {
                triggerRequest()
            }
        }
    }

    fun setUp() {
        // The lookup runs off the calling thread only when no level is stored (-1) or the table
        // version changed.
        if ((ImeSettingUtil.getDevicePerformanceLevel() == -1) || isLocalVersionOutdated()) {
            ThreadPoolManager.DEFAULT_EXECUTOR.execute {
                checkPrivacyAndUpdate()
            }
        } else {
            Logger2.i(TAG, "setUp level:${ImeSettingUtil.getDevicePerformanceLevel()}")
        }
        // Registering as an action callback only in the IME process means onWindowShown refreshes
        // happen only there.
        if (AppContext2.isImeProcess()) {
            WxHldService.addActionCallback(this)
        }
    }

    private fun checkPrivacyAndUpdate() {
        if (ImeSettingUtil.isPrivacyInfoAccepted()) {
            scheduleLevelUpdate()
        } else {
            // The observer re-checks acceptance on every change, so a change that leaves consent
            // unaccepted starts nothing.
            ImeSettingUtil.registerBooleanObserver(
                "ime_active_first_process_privacy_info",
                object : DualValueListener<Boolean> {
                    override fun onValuesChanged(value1: Boolean, value2: Boolean) {
                        Logger2.i(
                            TAG,
                            "WxImeSettingUtil.hasAgreePrivacyInfo:${ImeSettingUtil.isPrivacyInfoAccepted()}"
                        )
                        if (ImeSettingUtil.isPrivacyInfoAccepted()) {
                            scheduleLevelUpdate()
                        }
                    }
                })
        }
    }

    private fun startBenchMarkRequest(
        device: String,
        deviceModel: String,
        deviceArc: Int,
        newWay: Boolean,
        showToast: Boolean = false
    ) {
        Logger2.i(TAG, "startNetTaskImp $device, $deviceModel, $deviceArc, $newWay, $showToast")

        // forceTrigger lets exactly one request bypass the skip check, since it is cleared before
        // sending.
        if (!forceTrigger && ImeSettingUtil.shouldSkipBenchMark()) {
            return
        }
        forceTrigger = false

        // The timestamp is written before sending, so the daily check counts from the last
        // attempt, even a failed one.
        ImeKvStore.getWxkbStore()?.putLong("ime_device_performance_level_last_get_time", ServerClock.currentTimeMillis())
        val request = WtGetDeviceBenchMark.GetDeviceBenchMarkRequest.newBuilder()
            .setDevice(device)
            .setDeviceModelName(deviceModel)
            .setWechatArch(deviceArc)

        val netTaskCallback =
            ImeBusinessMgr.NetworkTaskCallback { taskId, errCode, bytes, bytes2, bytes3 ->
                Logger2.i(TAG, "onTaskEnd taskId:$taskId, errCode:$errCode, $newWay")
                if (errCode == 0) {
                    kotlin.runCatching {
                        if (bytes != null) {
                            val response = WtGetDeviceBenchMark.GetDeviceBenchMarkResponse.parseFrom(bytes)
                            val prePerformLevel = ImeSettingUtil.getDevicePerformanceLevel()
                            // A non-zero deviceLevel wins; modelLevel is used only when
                            // deviceLevel is 0.
                            val pbLevel = with(response.deviceInfo) {
                                if (deviceLevel != 0) {
                                    deviceLevel
                                } else {
                                    modelLevel
                                }
                            }
                            // E.g. a server level of 3 becomes stored level 2 (low); unknown
                            // values become 1.
                            val newLevel = mapDeviceLevel(pbLevel)
                            Logger2.i(
                                TAG,
                                "onTaskEnd DEVICE_INFO${response.deviceInfo.displayName},WEVISION_DEVICE_INFO:${response.wevisionDeviceInfo}," +
                                        " WevisionInfo:[GPU:${response.wevisionDeviceInfo.deviceScore.gpuScore}, CPU:${response.wevisionDeviceInfo.deviceScore.cpuScore}," +
                                        " need_run_score:${response.wevisionDeviceInfo.needRunScore}] oldLevel:$prePerformLevel, newLevel:$newLevel"
                            )
                            ImeSettingUtil.setDevicePerformanceLevel(newLevel)
                            ImeSettingUtil.setDevicePerformanceScore(response.deviceInfo.value / 500)
                            ImeSettingUtil.setDeviceBenchmarkLevel(response.deviceInfo.benchmarklevel)
                            ImeSettingUtil.setDeviceModelName(response.deviceInfo.displayName)
                            // An empty needRunScore means the server scores are kept; otherwise
                            // both scores are stored as -1f.
                            if (response.wevisionDeviceInfo.needRunScore.isEmpty()) {
                                ImeSettingUtil.setGpuScore(response.wevisionDeviceInfo.deviceScore.gpuScore)
                                ImeSettingUtil.setCpuScore(response.wevisionDeviceInfo.deviceScore.cpuScore)
                            } else {
                                Logger2.e(TAG, "$device curDevice needRunScore by local")
                                ImeSettingUtil.setGpuScore(-1f)
                                ImeSettingUtil.setCpuScore(-1f)
                            }
                            // deviceScoreInfo rereads the scores just stored, so the engine gets
                            // this response's values or the -1f markers.
                            EngineFacade.reportDeviceScore(deviceScoreInfo)
                        }
                    }.exceptionOrNull()?.let {
                        Logger2.e(TAG, "onTaskEnd Error performance ${it.message}")
                    }
                } else if (errCode == 10000404) {
                    Logger2.i(TAG, "try new way?? newWay:$newWay")
                    if (!newWay) {
                        startBenchMarkRequest(manufacturerKey, DevicePerformance.deviceModel, deviceArch, true)
                    }
                }
                // The toast reports success only for errCode 0, on the main thread because the
                // callback may arrive on another thread.
                if(showToast) runOnMainThread {
                    com.tencent.wetype.plugin.hld.utils.showToast("客户端性能拉取${if (errCode == 0) "成功" else "失败"}")
                }
            }

        ImeBusinessMgr.sendProtoRequest(
            4814,
            8,
            request.build(),
            callback = netTaskCallback
        ) { request.toString() }
    }

    /**
     * Receives requests forwarded from other processes in the Bundle keys written by
     * triggerRequest; each check returns before any request is sent when a field is missing, empty
     * or 0.
     */
    class DeviceRequestReceiver : IpcHandler<Bundle, Bundle> {
        override fun handle(data: Bundle, callback: IpcCallback<Bundle>) {
            val device = data.getString("device")
            val deviceModel = data.getString("deviceModel")
            val deviceArc = data.getInt("deviceArc")
            val toast = data.getBoolean("toast")
            if (device.isNullOrEmpty()) {
                Logger2.e(TAG, "IPCCgiImeGetDeviceBenchMark device is null")
                return
            }
            if (deviceModel.isNullOrEmpty()) {
                Logger2.e(TAG, "IPCCgiImeGetDeviceBenchMark deviceModel is null")
                return
            }
            if (deviceArc == 0) {
                Logger2.e(TAG, "IPCCgiImeGetDeviceBenchMark deviceArc is 0")
                return
            }
            startBenchMarkRequest(device, deviceModel, deviceArc, false, toast)
        }

    }

    /**
     * Does nothing but log when the model is empty. In the IME process the request is sent
     * directly; elsewhere the same fields go into a Bundle handled by DeviceRequestReceiver.
     */
    fun triggerRequest(toast: Boolean = false) {
        if (DeviceInfo.getModel().isNotEmpty()) {
            val device = brandKey
            val deviceModel = deviceModel
            val deviceArc = deviceArch
            Logger2.i(
                TAG,
                "request device performance device:${device} deviceModel:${deviceModel} deviceArc:${deviceArc}"
            )
            if (AppContext2.isImeProcess()) {
                startBenchMarkRequest(device, deviceModel, deviceArc, false, toast)
            } else {
                XIPCInvoker.b(
                    HldProcessIPCService.getProcessName(),
                    Bundle().also {
                        it.putString("device", device)
                        it.putString("deviceModel", deviceModel)
                        it.putInt("deviceArc", deviceArc)
                        it.putBoolean("toast", toast)
                    },
                    DeviceRequestReceiver::class.java,
                    null
                )
            }
        } else {
            Logger2.e(TAG, "triggerRequest model is null")
        }
    }

    /**
     * Maps server levels 1, 2, 3 to stored levels 0, 1, 2; -5 passes through; anything else
     * becomes 1.
     */
    private fun mapDeviceLevel(level: Int): Int {
        return when (level) {
            1 -> 0
            2 -> 1
            3 -> 2
            -5 -> -5
            else -> 1
        }
    }

    /**
     * Built fresh on each read from the stored CPU and GPU scores, so it reflects the latest
     * response.
     */
    val deviceScoreInfo: WevisDeviceScoreInfo
        get() {
            return WevisDeviceScoreInfo().apply {
                cpu_score = ImeSettingUtil.getCpuScore()
                gpu_score = ImeSettingUtil.getGpuScore()
            }
        }

    /**
     * The JVM getter is renamed because its default name would clash with getDevicePerformance()
     * above.
     */
    @get:JvmName("devicePerformanceLevel")
    val devicePerformance: Int
        get() = if (ImeKvStore.containsKey("ime_custom_client_performance")) {
            Logger2.i(TAG, "getDevicePerformance by custom")
            ImeKvStore.getInt("ime_custom_client_performance", 1)
        } else {
            ImeSettingUtil.getDevicePerformanceLevel().let { if (it == -1) 1 else it }
        }


}
