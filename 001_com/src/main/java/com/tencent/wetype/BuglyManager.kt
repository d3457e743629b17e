/*
 * Sets up crash reporting through CrashReport and performance monitoring through RMonitor, and
 * records keyboard state into crash reports. initialBugly fills in identity, version, device and
 * custom user data, attaches crash and upload callbacks, and calls initCrashReport at the end.
 * initialBuglyAPM holds the performance setup back while the app is in standalone mode or until
 * privacy info is accepted. It uses the file-level initialized flag so its main body runs once,
 * then hands off to initialBuglyAPMImp. Both setup paths read the uin with the same fallback, and
 * both register an observer that re-applies it when "ime_uin_new" changes.
 */
package com.tencent.wetype

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Toast
import app.log.AppBuildInfo
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils
import com.tencent.bugly.common.looper.ILooperDispatchListener
import com.tencent.bugly.common.looper.LooperDispatchWatcher
import com.tencent.feedback.eup.CrashReport
import com.tencent.feedback.eup.a_2
import com.tencent.feedback.eup.c_2
import com.tencent.mm.sandbox.ExceptionMonitorMMBroadcastReceiver
import com.tencent.mm.sandbox.ExceptionMonitorMMService
import com.tencent.rmonitor.RMonitor
import com.tencent.rmonitor.e_2
import com.tencent.wetap.business.WetapBusinessApi
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.CrashReportHelper
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.memory.MemoryMgr
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.warnTag
import crash.CrashUploader
import app.device.DeviceInfo
import kotlinx.coroutines.launch
import upload.UploadCallback
import vendor.ProjectionState

/**
 * Set only inside initialBuglyAPM, just before the privacy check, and never reset. It means the
 * APM path has been entered, not that initialBuglyAPMImp has actually run.
 */
private var initialized = false

/**
 * The standalone-mode observer reads this to choose between retrying the setup and only forwarding
 * the new mode to CrashReport.
 */
fun isInitialized(): Boolean = initialized

/**
 * Lets the privacy observer reach the private initialBuglyAPMImp. It checks neither initialized
 * nor standalone mode before running the setup.
 */
fun startBuglyApmImp(context: Context) {
    initialBuglyAPMImp(context)
}

/**
 * Called from the crash-handle-start callback, so the report carries the keyboard state at the
 * moment of the crash.
 */
fun updateKeyboardState(context: Context) {
    putKeyboardShowData(context)
}

/**
 * Every CrashReport setter and user-data entry is applied before initCrashReport near the end; the
 * main looper watcher is registered only after that call.
 */
fun initialBugly(context: Context) {
    Logger2.debug("BUGLY", "initialBugly")

    // 1. 初始化异常采集sdk
    // 用户信息

    val uin = runCatching {
        WetapBusinessApi.getInstance()
        ImeBusinessMgr.validUin.toString()
    }.getOrDefault("unknown_user")

    // When the uin is missing, this observer sets the user id again on the app scope after
    // "ime_uin_new" changes. The device id set below keeps the earlier value.
    if (ImeBusinessMgr.isUinMissing) {
        Logger2.debug("BUGLY", "initialBugly ifNeedGetUin")
        ImeSettingUtil.registerLongObserver(
            "ime_uin_new", object : DualValueListener<Long> {
                override fun onValuesChanged(old: Long, new: Long) {
                    Logger2.debug("BUGLY", "initialBugly IME_UIN onChange, old:$old, new:$new")
                    ViewScopes.getAppScope().launch {
                        Logger2.debug("BUGLY", "initialBugly onChange exe")
                        CrashReport.setUserId(
                            context,
                            ImeBusinessMgr.validUin.toString()
                        )
                    }
                }
            })
    }
    // The same uin string serves both as the user id here and as the device id below.
    CrashReport.setUserId(context, uin)
    // Sampled-in processes get both all-thread stack flags set to true; all others get both set to
    // false.
    if (CrashReportHelper.isSampledIn()) {
        CrashReport.setAllThreadStackEnable(context, true, true)
    } else {
        CrashReport.setAllThreadStackEnable(context, false, false)
    }

    // 设置App版本信息
    CrashReport.setProductVersion(context, AppBuildInfo.PRODUCT_VERSION)

    // 设置产品设备唯一ID
    CrashReport.setDeviceId(context, uin)

    // BUILD_NUMBER is turned into a string and used as the version's unique id.
    val rdmUuid = AppBuildInfo.BUILD_NUMBER.toString()
    // 初始化版本唯一id
    CrashReport.setRdmUuid(rdmUuid)

    // If the model lookup throws, the value "unknown" is reported instead.
    val deviceModel = runCatching {
        DeviceInfo.getModel()
    }.getOrDefault("unknown")
    CrashReport.setDeviceModel(context, deviceModel)

    // 上报自定义信息
    runCatching {
        // All seven entries share one runCatching. A throw from any lookup, such as the engine
        // version, skips every entry after it and only logs the message.
        CrashReport.putUserData(
            context,
            "ClientRev",
            "${AppBuildInfo.CLIENT_REV_MAJOR}.${AppBuildInfo.CLIENT_REV_MINOR}"
        )
        CrashReport.putUserData(
            context,
            "EngineVersion",
            WxEngineMgr.getEngineVersion3()
        )
        CrashReport.putUserData(
            context,
            "EngineCommitTime",
            WxEngineMgr.getEngineFlags().toString()
        )
        CrashReport.putUserData(
            context,
            "BusinessVersion",
            ImeBusinessMgr.getBusinessVersion()
        )
        CrashReport.putUserData(context, "BuildTime", AppBuildInfo.BUILD_TIME.toString())
        CrashReport.putUserData(context, "BaseVersion", AppBuildInfo.BASE_VERSION)
        // This hashes the app context from AppContext2, not the context parameter.
        CrashReport.putUserData(context, "apk_sign_md5", StringUtils.md5(AppContext2.getContext()))
    }.onFailure {
        Logger2.error("BUGLY", "CrashReport.putUserData failed， ${it.message}")
    }

    runCatching {
        // The four mode flags are attached as "true" or "false" only while projecting. Their own
        // runCatching means a throw here cannot cancel the entries above.
        if (ProjectionState.isProjecting()) {
            CrashReport.putUserData(
                context,
                "huawei_is_projection_screen_for_isHiCarCastMode",
                ProjectionState.isHiCarCastMode().toString()
            )
            CrashReport.putUserData(
                context,
                "huawei_is_projection_screen_for_isPcCastMode",
                ProjectionState.isPcCastMode().toString()
            )
            CrashReport.putUserData(
                context,
                "huawei_is_projection_screen_for_isInWindowsCastMode",
                ProjectionState.isInWindowsCastMode().toString()
            )
            CrashReport.putUserData(
                context,
                "huawei_is_projection_screen_for_isVirtualCast",
                ProjectionState.isVirtualCast().toString()
            )
        }
    }.onFailure {
        Logger2.error("BUGLY", "CrashReport.putUserData_2 failed， ${it.message}")
    }

    val config = c_2()
    config.t(true)
    config.u(true)
    config.w(true)
    config.v(true)
    config.y(true)

    // Judging by their log text, d runs at the start of crash handling, e while the crash is being
    // saved, and c at the end. a and b supply extra text and bytes for the report.
    config.s(object : a_2 {
        override fun a(
            rawThrowable: Boolean,
            exceptionTypeName: String?,
            throwMessage: String?,
            throwStackTrace: String?,
            processId: Int,
            exceptionTime: Long
        ): String? {
            Logger2.debug(
                "BUGLY",
                "crash extra message, isNativeCrashed:${rawThrowable}, crashType:${exceptionTypeName}, crashAddress:${throwMessage}, crashTime:${exceptionTime}"
            )
            // 上报自定义信息到后台
            return runCatching {
                // A throw while building the extra text returns null, so the crash path never
                // fails on it.
                CrashReportHelper.buildCrashExtraInfo()
            }.getOrNull()
        }

        override fun b(
            rawThrowable: Boolean,
            exceptionTypeName: String?,
            throwMessage: String?,
            throwStackTrace: String?,
            processId: Int,
            exceptionTime: Long
        ): ByteArray {
            Logger2.debug(
                "BUGLY",
                "crash extra data, isNativeCrashed:${rawThrowable}, crashType:${exceptionTypeName}, crashAddress:${throwMessage}, crashStack:${throwStackTrace}, crashTime:${exceptionTime}"
            )
            // No binary data is attached; every crash gets an empty array.
            return byteArrayOf()
        }

        override fun c(rawThrowable: Boolean): Boolean {
            Logger2.debug("BUGLY", "onCrashHandleEnd isNativeCrashed:$rawThrowable")

            // Only debug builds do this. They start the exception monitor service and fall back to
            // a broadcast with the same intent if starting it throws. Then CrashUploader uploads
            // and the logger is flushed.
            if (AppContext2.isDebugMode()) {
                Logger2.debug("BUGLY", "upload crash log")
                val uploadIntent = Intent()
                try {
                    uploadIntent.setClass(
                        context, ExceptionMonitorMMService::class.java
                    )
                    AppContext2.getContext().startService(uploadIntent)
                } catch (e: Exception) {
                    Logger2.error(
                        "BUGLY",
                        "startExceptionMonitorService() uploadIntent ${e.javaClass.simpleName} ${e.message}"
                    )
                    uploadIntent.setClass(
                        context, ExceptionMonitorMMBroadcastReceiver::class.java
                    )
                    AppContext2.getContext().sendBroadcast(uploadIntent)
                }
                CrashUploader.upload(rawThrowable)
                Logger2.flush()
            }

            // The memory dump runs on every handled crash, whatever the build type.
            MemoryMgr.dumpMemory(4)

            if (ImeDebugConfig.isInternalBuild()) {
                // Internal builds show a long toast saying whether the crash was native.
                Toast.makeText(context, "Crash->isNativeCrashed:$rawThrowable", Toast.LENGTH_LONG)
                    .show()
            }

            // 这里默认不拦截
            return false
        }

        override fun d(rawThrowable: Boolean) {
            Logger2.debug("BUGLY", "onCrashHandleStart isNativeCrashed:$rawThrowable")

            // The keyboard state is written at the start of handling, before the report is saved.
            updateKeyboardState(context)
        }

        override fun e(
            isJavaCrashHadHandled: Boolean,
            exceptionTypeName: String?,
            throwMessage: String?,
            throwStackTrace: String?,
            threadDetail: String?,
            processId: Int,
            exceptionTime: Long,
            tombName: String?,
            aressMode: String?,
            sdkVersion: String?,
            isRooted: String?
        ): Boolean {
            Logger2.debug(
                "BUGLY",
                "onCrashSaving, isNativeCrashed:${isJavaCrashHadHandled}, crashType:${exceptionTypeName}, crashAddress:${throwMessage}, crashTime:${exceptionTime}, p10:${isRooted}"
            )
            return false
        }
    })

    // The upload callback only logs the request key at start, and the byte counts, result and
    // exception details at the end.
    config.x(object : UploadCallback {
        override fun onUploadStart(requestKey: Int) {
            Logger2.debug("BUGLY", "onUploadStart, requestKey:$requestKey")
        }

        override fun onUploadEnd(
            requestKey: Int,
            responseKey: Int,
            sended: Long,
            recevied: Long,
            result: Boolean,
            exMsg: String?,
            exceptionType: String?,
            exceptionTime: Long
        ) {
            Logger2.debug(
                "BUGLY",
                "onUploadEnd, requestKey:${requestKey}, responseKey:${responseKey}, sended:${sended}, recevied:${recevied}, result:${result}, exMsg:${exMsg}, exceptionType:${exceptionType}, exceptionTime:${exceptionTime}"
            )
        }
    })
    // initCrashReport receives the config carrying both callback objects above, with false as its
    // third argument.
    CrashReport.initCrashReport(
        context,
        "YOUR_BUGLY_APP_ID",
        false,
        config
    )

    // 2. bugly 主线程卡顿监控
    if (ImeDebugConfig.isEnableMainLooperMonitor()) {
        // Registered only when the debug config enables it. The listener always reports itself
        // open and only logs each dispatch of the main looper.
        LooperDispatchWatcher.register(
            Looper.getMainLooper(), object : ILooperDispatchListener {
                override fun isOpen(): Boolean {
                    return true
                }

                override fun onDispatchEnd(msg: String, startTime: Long, endTime: Long) {
                    Logger2.debug(
                        "BUGLY",
                        "onDispatchEnd msg:${msg}, endTime:${startTime}, duration:${endTime}"
                    )
                }

                override fun onDispatchStart(msg: String, startTime: Long) {
                    Logger2.debug(
                        "BUGLY", "onDispatchStart msg:${msg}, startTime:${startTime}"
                    )
                }
            })
    }
}

/**
 * The standalone-mode observer is registered on every call, before either early return, so it
 * stays active while setup is held back in standalone mode.
 */
fun initialBuglyAPM(context: Context) {
    ImeSettingUtil.registerBooleanObserver("kv_key_standalone_mode_state",
        object : DualValueListener<Boolean> {
            override fun onValuesChanged(old: Boolean, new: Boolean) {
                ViewScopes.getAppScope().launch {
                    warnTag(
                        "BUGLY",
                        "initialBuglyAPM onChange, old:$old, new:$new, standaloneModeState:${ImeSettingUtil.getStandaloneModeState()}"
                    )
                    // Trace: old=true, new=false and not yet initialized means initialBuglyAPM is
                    // entered again and now passes the standalone check. Once initialized, each
                    // change only forwards the current mode to CrashReport.
                    if (!isInitialized()) {
                        if (!ImeSettingUtil.isStandaloneMode()) initialBuglyAPM(context)
                    }

                    if (isInitialized()) {
                        CrashReport.updateStandaloneMode(ImeSettingUtil.isStandaloneMode())
                    }
                }
            }
        })
    // In standalone mode this returns before initialized is set, so a later call can still run the
    // setup.
    if (ImeSettingUtil.isStandaloneMode()) {
        // 在standalone模式下bugly还不初始化
        return
    }
    if (initialized) {
        return
    }
    // initialized is set before privacy is known, so a second call returns early even while setup
    // is still waiting on the privacy observer.
    initialized = true
    if (ImeSettingUtil.isPrivacyInfoAccepted()) {
        initialBuglyAPMImp(context)
    } else {
        // Until privacy info is accepted, setup waits here. Each change that finds it accepted
        // calls startBuglyApmImp, which has no guard of its own.
        ImeSettingUtil.registerBooleanObserver(
            "ime_active_first_process_privacy_info",
            object : DualValueListener<Boolean> {
                override fun onValuesChanged(old: Boolean, new: Boolean) {
                    Logger2.debug(
                        "BUGLY",
                        "WxImeSettingUtil.hasAgreePrivacyInfo:${ImeSettingUtil.isPrivacyInfoAccepted()}"
                    )
                    if (ImeSettingUtil.isPrivacyInfoAccepted()) {
                        startBuglyApmImp(context)
                    }
                }
            })
    }
}

/**
 * Sets RMonitor properties by numeric key, including the context, app key, version, build number,
 * uin, log level and environment. startMonitors is called only after all of them are set.
 */
private fun initialBuglyAPMImp(context: Context) {
    Logger2.debug("BUGLY", "initialBuglyAPMImp")

    // 1. 初始化性能采集SDK
    val uin = runCatching {
        WetapBusinessApi.getInstance()
        ImeBusinessMgr.validUin.toString()
    }.getOrDefault("unknown_user")
    // When the uin is missing, this observer re-sets both properties 102 and 106 to the new uin
    // after "ime_uin_new" changes.
    if (ImeBusinessMgr.isUinMissing) {
        Logger2.debug("BUGLY", "initialBuglyAPMImp ifNeedGetUin")
        ImeSettingUtil.registerLongObserver(
            "ime_uin_new", object : DualValueListener<Long> {
                override fun onValuesChanged(old: Long, new: Long) {
                    Logger2.debug(
                        "BUGLY",
                        "initialBuglyAPMImp IME_UIN onChange, old:$old, new:$new"
                    )
                    ViewScopes.getAppScope().launch {
                        Logger2.debug(
                            "BUGLY",
                            "initialBuglyAPMImp onChange exe"
                        )
                        val uin = ImeBusinessMgr.validUin.toString()
                        RMonitor.setProperty(
                            102, uin
                        )
                        RMonitor.setProperty(
                            106, uin
                        )
                    }
                }
            })
    }

    // 设置RMonitor上下文
    RMonitor.setProperty(107, context)

    // The app key and app id are set as fixed strings.
    RMonitor.setProperty(
        100,
        "YOUR_VELLEVEL_APP_KEY"
    )
    RMonitor.setProperty(
        101,
        "YOUR_BUGLY_APP_ID"
    )
    // 设置App版本信息
    RMonitor.setProperty(103, AppBuildInfo.PRODUCT_VERSION)
    // 设置App Build信息
    RMonitor.setProperty(
        109,
        AppBuildInfo.BUILD_NUMBER.toString()
    )
    // 设置产品设备唯一ID
    RMonitor.setProperty(
        102,
        uin
    )
    RMonitor.setProperty(
        106,
        uin
    )
    // 设置日志等级
    RMonitor.setProperty(
        104,
        if (ImeDebugConfig.isEnableLogLevelDebug()) {
            // The debug log-level flag picks between the two SDK level constants.
            e_2.q
        } else {
            e_2.p
        }
    )
    // 设置环境
    RMonitor.setProperty(
        112,
        if (AppBuildInfo.IS_RELEASE) {
            "Release"
        } else {
            // Reached only when IS_RELEASE is false. For example, IS_RELEASE=false and
            // IS_DAILY=true gives "Gray", and both false gives "Debug".
            if (AppBuildInfo.IS_DAILY) {
                "Gray"
            } else {
                "Debug"
            }
        }
    )

    // 启动rmonitor
    RMonitor.startMonitors(e_2.a_2.a,)
}

/**
 * If there is no callback proxy, or isInputActive returns null, "false" is stored. Otherwise the
 * returned boolean is stored as text.
 */
private fun putKeyboardShowData(context: Context) {
    WxHldService.callbackProxy?.isInputActive()?.let {
        CrashReport.putUserData(context, "KeyboardShow", it.toString())
    } ?: kotlin.run {
        CrashReport.putUserData(context, "KeyboardShow", false.toString())
    }
}
