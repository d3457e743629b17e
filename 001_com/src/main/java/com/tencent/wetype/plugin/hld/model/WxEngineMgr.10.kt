package com.tencent.wetype.plugin.hld.model

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.ime.alternative.AlternativeItem
import com.tencent.wetype.plugin.hld.candidate.CandidateCommitListener
import com.tencent.wetype.plugin.hld.candidate.CandidateData
import com.tencent.wetype.plugin.hld.candidate.CandidateListener
import com.tencent.wetype.plugin.hld.candidate.CandidateSelectListener
import com.tencent.wetype.plugin.hld.candidate.CandidateStateListener
import com.tencent.wetype.plugin.hld.engine.ImeEngine
import com.tencent.wetype.plugin.hld.group.ImeGroupMgr
import com.tencent.wetype.plugin.keyboard.model.report.EngineInitReport
import com.tencent.wetype.plugin.keyboard.model.report.ImeCostReport
import com.tencent.wetype.plugin.keyboard.model.report.ReportStage
import com.tencent.wetype.plugin.hld.performance.DevicePerformance
import com.tencent.wetype.plugin.hld.rescenter.dict.DictResMgr
import com.tencent.wetype.plugin.hld.utils.DebugToast
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.logD
import com.tencent.wetype.plugin.hld.utils.logE
import com.tencent.wetype.plugin.hld.utils.printStackTracel
import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.DictInfo
import com.tencent.wxhld.info.WordTag
import app.log.ImeLog
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import zk.ImeLogWriter

@SuppressLint("StaticFieldLeak")
object WxEngineMgr : EmptyImeEventListener(),
    WxhldApi.WxhldEventListener,
    WxhldApi.WxhldLoginStatusListener,
    WxhldApi.WxhldUserCallbackListener,
    WxhldApi.WxhldClientCosAPI,
    WxhldApi.WxhldClientConfigAPI, TagProvider {

    private var isReleased = false
    private var context: Context? = null
    private var lastEngineState: EngineState? = null
    private var initialized = false
    private var initRetryCount = 0
    private var isPreloaded = false
    private var devicePerformanceLevel: Int? = null
    @Volatile
    private var composingContext: ComposingContext? = null
    @Volatile
    private var candidateData: CandidateData? = null
    private var isEngineBusy = false
    private var cloudDict = CloudDictData(
        arrayOf<ImeLocalCloudDictOuterClass.ImeLocalCloudDict>(),
        arrayOf<ImeLocalCloudDictOuterClass.ImeLocalCloudDict>(),
        arrayOf<WordTag>()
    )
    private var engineState = EngineState.create()
    private val candidateListeners = ArrayList<CandidateListener>()
    private val candidateSelectListeners = ArrayList<CandidateSelectListener>()
    private val candidateCommitListeners = ArrayList<CandidateCommitListener>()
    private val candidateStateListeners = ArrayList<CandidateStateListener>()
    private val intCallbacks = ConcurrentHashMap<(Int) -> Unit, Boolean>(2)
    private var alternativeItems = ArrayList<AlternativeItem>()
    private var currentIndex = -1
    private var currentText = ""
    private var lastText = ""
    private var isFirstStart = true

    /**
     * Configures the engine with the given dict, retries once with the fallback dict if either
     * step fails, then registers callbacks and reports the costs. Initialization is marked done
     * whether or not the retry succeeds.
     */
    private suspend fun initializeEngineImp(bean: CloudDictData) {
        var dict = bean
        // The captured dict is reassigned on retry, so cloudDict always tracks the dict actually
        // being loaded.
        cloudDict = bean
        ImeCostReport.markEventType(ReportStage.STATIC_LIB_INIT)
        val timeBeginTotal = System.currentTimeMillis()
        devicePerformanceLevel = DevicePerformance.getPerformanceLevel()
        ImeLog.i(TAG, "wxIme start initialize, engine_version:${getEngineVersion3()}, engine_time:${getEngineTime()}, curDevicePerformance:${devicePerformanceLevel}")
        ImeLogWriter.onInitStart()
        ImeSettingUtil.setInt("ime_device_performance_level_new", performanceLevelListener)
        val initInfoCost = SystemClock.elapsedRealtime()
        val needGetUin = ImeUinState.ifNeedGetUin()
        if (needGetUin) {
            ImeLog.i(TAG, "initializeEngineImp ifNeedGetUin")
            ImeSettingUtil.registerLongValueListener("ime_uin_new", ImeUinChangeListener())
        }
        ImeEngine.initInfo(InitInfoInitializer)
        val initInfoCostRes = SystemClock.elapsedRealtime() - initInfoCost
        val netCost = SystemClock.elapsedRealtime()
        ImeEngine.setNet(WxElroDex.getNet())
        val netCostRes = SystemClock.elapsedRealtime() - netCost
        var result = 0L
        val debugInfo = DictResMgr.getDictPath()
        ImeLog.i(TAG, "initializeEngineImp $debugInfo")
        val addCellDictBegin = System.currentTimeMillis()
        // Builds the dict infos of the current dict for the given scene
        val dictInfoLoader: (String) -> Array<DictInfo> = { scene -> buildDictInfos(dict, scene) }
        val dictInfos = dictInfoLoader("firstConfigDict")
        val isConfigDict = ImeEngine.configDict(dictInfos, debugInfo)
        logD("initializeEngineImp isConfigDict = $isConfigDict")
        var addcellDictCost = System.currentTimeMillis() - addCellDictBegin
        // Starts true so that a configDict failure, which skips the add, still reaches the retry
        // through isConfigDict alone.
        var isAddCellDict = true
        // Adds the cell dicts of the current dict, recording success and cost
        val addCellDict: suspend () -> Unit = {
            val cellDictBegin = System.currentTimeMillis()
            isAddCellDict = addCellDictCoroutine(dict)
            result = System.currentTimeMillis() - cellDictBegin
        }
        // Cell dicts are only added on top of a successful configDict.
        if (isConfigDict) {
            addCellDict()
        } else {
            printStackTracel("initializeEngineImp is not config dict, no need add cell dict, retry now")
        }
        // The retry path runs when either configuring or adding cell dicts failed.
        if (isConfigDict && isAddCellDict) {
        } else {
            printStackTracel(
                "initializeEngineImp is not config dict or add cell dict, isConfigDict = $isConfigDict, isAddCellDict = $isAddCellDict"
            )
            ImeLogWriter.onInitError(
                if (isConfigDict) DictResMgr.DictError.ConfigDictError else DictResMgr.DictError.AddCellDictError
            )
            // Retry with the fallback dict
            dict = DictResMgr.getFallbackDict()
            cloudDict = dict
            val secondDictInfos = dictInfoLoader("retryConfigDict")
            val ret = ImeEngine.configDict(secondDictInfos, debugInfo)
            if (!ret) {
                logE("initializeEngineImp retry config dict fail")
                DebugToast.show("重新configDict，返回失败")
            }
            // Measured from the first attempt's start, so this cost includes the failed attempt.
            // For example, a 300 ms first try plus a 100 ms retry configDict gives 400.
            addcellDictCost = System.currentTimeMillis() - addCellDictBegin
            // Reset so the flag reflects only the retry's add.
            isAddCellDict = true
            // Runs even when the retry configDict returned false. It overwrites result, so only
            // the last add's duration is reported.
            addCellDict()
            // Retry failures are only logged and toasted, and initialization continues.
            if (!isAddCellDict) {
                logE("initializeEngineImp retry add cell dict fail")
                DebugToast.show("重新AddCellDict，返回失败")
            }
        }
        ImeEngine.setEventListener(this)
        ImeEngine.setLoginStatusListener(this)
        ImeEngine.setUserCallbackListener(this)
        ImeEngine.setClientCosApi(this)
        ImeEngine.setClientConfigApi(this)
        // Set only after every engine listener is registered.
        initialized = true
        // Auto commit is not enabled here while the uin still has to be fetched.
        if (!needGetUin) {
            setAutoCommitEnabled()
        }
        ImeLogWriter.onInitSuccess()
        val timeCost = (System.currentTimeMillis() - timeBeginTotal)
        ImeLog.i(TAG, "wxIme initialize successfully!，${timeCost} ")
        ImeCostReport.markEventFinish(ReportStage.STATIC_LIB_INIT)
        // Runs after the success mark and total time, so preloading is excluded from timeCost.
        preloadCreateImp()

        ImeSettingUtil.setString(
            "kv_key_group_info",
            ImeGroupMgr.getGroupInfo()
        )
        ImeSettingUtil.setBoolValue(
            "ime_enable_plus_mode",
            plusModeListener
        )
        val initInfoTime = initInfoCostRes
        val netTime = netCostRes
        val addCellDictTimeReport = addcellDictCost
        val imeMainTime = ImeCandidateManager.getImeMainTime()

        EngineInitReport.reportInitCost(
            initInfoTime,
            addCellDictTimeReport,
            result,
            netTime,
            imeMainTime
        )

        // The plus mode flag is cleared after t4 runs, so t4 runs once per set flag.
        if (ImeSettingUtil.getPlusMode()) {
            t4()
            ImeSettingUtil.setPlusMode(false)
        }
        return
    }
}
