/*
 * Configures Sentry crash reporting for the Android app and attaches a user identity to reported
 * events. The init callback sets the reporting endpoint, an environment and release label taken
 * from build info, and a beforeSend hook. When crash upload is enabled, that hook also starts the
 * app's own exception monitor and crash-log upload, and it lets every event through. After init,
 * the user id is read once; if it is not yet known, a settings observer passes later values to the
 * separate CrashReport SDK.
 */
package com.tencent.wetype

import android.content.Context
import android.content.Intent
import com.tencent.feedback.eup.CrashReport
import com.tencent.mm.sandbox.ExceptionMonitorMMBroadcastReceiver
import com.tencent.mm.sandbox.ExceptionMonitorMMService
import com.tencent.wetap.business.WetapBusinessApi
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.crash.SentryLogger
import com.tencent.wetype.plugin.hld.memory.MemoryMgr
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import app.log.AppBuildInfo
import app.log.AppContext2 as AppContext
import app.log.StringUtils
import app.log.Logger2 as WxImeLogger
import crash.CrashUploader
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.protocol.User
import kotlinx.coroutines.launch

fun initialSentry(context: Context){
    WxImeLogger.info("SENTRY", "initialSentry, context:$context")
    SentryAndroid.init(context) { options: SentryAndroidOptions ->

        options.dsn = "https://SENTRY_PUBLIC_KEY@crash-reports.example/sentry/28"

        // The checks run in this order, so a build flagged both release and beta is reported as
        // "Release"; a build with no flag set gets "UnKnow".
        val environment =when {
            AppBuildInfo.isRelease -> "Release"
            AppBuildInfo.isBeta -> "Beta"
            AppBuildInfo.IS_DAILY -> "Daily"
            AppBuildInfo.isDebug -> "Debug"
            else -> "UnKnow"
        }
        options.environment = environment
        options.release = "${AppContext.appName()}@${AppBuildInfo.versionName}+${AppBuildInfo.buildNumber}"
        options.isDebug = AppBuildInfo.isDebug
        options.proguardUuid = AppBuildInfo.proguardUuid
        options.setLogger(SentryLogger())
        warnTag("SENTRY", "initialSentry proguardUuid:${AppBuildInfo.proguardUuid}")
        // Runs before each event is sent; it returns the same event unchanged, so nothing is
        // dropped and the hook only adds side effects.
        options.beforeSend = SentryOptions.BeforeSendCallback { event, hint ->
            val nativeCrash = event.isNativeCrash()
            verboseTag(
                "SENTRY",
                "BeforeSendCallback event:$event, nativeCrash:$nativeCrash, ${event.platform}, event.throwable:${event.throwable}, crashStack:${WxImeLogger.stackTraceOf(event.throwable)}, exception:${
                    event.exceptions?.joinToString(";") {
                        it.type.toString()
                    }
                }"
            )
            if (AppContext.isCrashUploadEnabled()) {
                // 如果崩溃开关开启，则同时发送崩溃日志
                WxImeLogger.info("SENTRY", "upload crash log")
                val startIntent = Intent()
                // On newer Android versions, starting a service from the background can throw, for
                // example when the system refuses the start; in that case the monitor is reached
                // instead through a broadcast to its receiver.
                try {
                    val service = Intent(context, ExceptionMonitorMMService::class.java)
                    AppContext.getContext().startService(service)
                } catch (e: Exception) {
                    WxImeLogger.error("SENTRY", "startExceptionMonitorService() uploadIntent " + e.javaClass.simpleName + " " + e.message)
                    startIntent.setClass(
                        context,
                        ExceptionMonitorMMBroadcastReceiver::class.java
                    )
                    AppContext.getContext().sendBroadcast(startIntent)
                }
                // Passes whether the event came from native code, as decided by isNativeCrash.
                CrashUploader.upload(event.isNativeCrash())
                WxImeLogger.flush()
            }
            MemoryMgr.dumpMemory(4)
            return@BeforeSendCallback event
        }
    }

    // Any exception while touching the business API or reading the uin becomes a failed Result,
    // which turns into "unknown_user" below instead of aborting init.
    val userIdRes = runCatching {
        WetapBusinessApi.getInstance()
        val validUinString = ImeBusinessMgr.validUin.toString()
        Result.success(validUinString)
    }.getOrElse { Result.failure(it) }

    val userIdStr = if (userIdRes.isFailure) "unknown_user" else userIdRes.getOrThrow()

    // The observer is registered only when the uin is missing at init. It updates only the
    // CrashReport user id, while the Sentry user set below keeps the value read here.
    if (ImeBusinessMgr.isUinMissing) {
        // uin 尚未获取时，监听其变化以更新崩溃上报的用户 ID
        WxImeLogger.info("SENTRY", "initialSentry ifNeedGetUin")
        ImeSettingUtil.registerLongObserver(
            "ime_uin_new", object : DualValueListener<Long> {
                override fun onValuesChanged(oldValue: Long, newValue: Long) {
                    // Long类型监听回调
                    WxImeLogger.info("SENTRY", "initialSentry IME_UIN onChange, old:$oldValue, new:$newValue")
                    ViewScopes.appScope.launch {
                        WxImeLogger.info("SENTRY", "initialSentry onChange exe")
                        CrashReport.setUserId(context, ImeBusinessMgr.validUin.toString())
                    }
                }
            })
    }
    // Both the id and the username carry the same uin string, or "unknown_user".
    User()
        .apply {
            this.id = userIdStr
            this.username = userIdStr
        }
        .let {
            Sentry.setUser(it)
        }
}

/**
 * True only when the platform equals "native".
 */
fun SentryEvent.isNativeCrash(): Boolean {
    return StringUtils.isEqual("native", this.platform)
}
