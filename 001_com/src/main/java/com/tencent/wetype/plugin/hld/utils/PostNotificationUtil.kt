/*
 * Builds and posts the app's Android notifications and registers vendor push tokens. Channel
 * helpers create channels on API 26 and later, and postNotification builds a notification on the
 * main IME channel and shows it. The download helpers share one id, so progress, failure and
 * completion replace one another. Activation reminders go through postNotificationForActivation,
 * which picks a title from the IME state, posts only while the process is in the background, and
 * otherwise waits on foregroundCallback to retry. Push registration runs only on listed brands
 * after privacy acceptance, and on API 33 and later it asks for notification permission first when
 * that is not granted.
 */
package com.tencent.wetype.plugin.hld.utils

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.log.AppContext2
import app.log.Logger2
import com.tencent.matrix.lifecycle.IMatrixForegroundCallback
import com.tencent.matrix.lifecycle.owners.ProcessUILifecycleOwner
import com.tencent.matrix.lifecycle.owners.ProcessUIStartedStateOwner
import com.tencent.mm.pluginsdk.permission.PermissionChecker
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.ui.HldActivationUI
import com.tencent.wetype.plugin.hld.upgrade.shiply.AppUpgradeDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import push.PushManager
import pushcallback.PushTokenListener
import vendor.BrandUtil

/**
 * Latest activation job launched by postNotificationForActivation; cancelNotification(46160)
 * cancels it and clears it while it is still active.
 */
private var postJob: Job? = null
/**
 * Whether the activation reminder is still wanted. postNotificationForActivation sets it, and the
 * launched job and ForegroundCallback read it again later, so a state change in between suppresses
 * the post.
 */
private val shouldShowNotification = MutableStateFlow(false)

/**
 * A single instance, so the add in postNotificationForActivation and the remove in
 * cancelNotification refer to the same callback.
 */
private val foregroundCallback = ForegroundCallback()

/**
 * Receives the result of PushManager.refreshToken. On success it stores the token and its time,
 * reports the token, and sends device info when the token differs from the stored one. On failure
 * it only records the attempt time.
 */
private class RomPushRegisterCallback : PushTokenListener {
    override fun onRegisterSuccess(token: String) {
        // Read before overwriting, so the change check below compares against the previous token.
        val oldToken = ImeDebugConfig.getPushToken()
        ImeDebugConfig.setPushToken(token)
        ImeDebugConfig.setPushTokenUpdateTime(System.currentTimeMillis())

        // Report push token event
        ImeLogReporter.reportToken(token)
        Logger2.info("createAndCheckRomPush", "onRegisterSuccess:${ImeDebugConfig.getPushToken()} ${ImeDebugConfig.getPushTokenUpdateTime()}")

        // Token changed: update device info with the new one
        if (token != oldToken) {
            Logger2.info("createAndCheckRomPush", "deviceToken changed, old:$oldToken, new:$token")
            ImeBusinessMgr.updateDeviceInfoWithDefaults(token)
        }
    }

    override fun onRegisterFailure(message: String?) {
        // The time is stored even on failure, so the next refreshToken call receives the time of
        // this attempt.
        ImeDebugConfig.setPushTokenUpdateTime(System.currentTimeMillis())
        Logger2.debug("createAndCheckRomPush", "onRegisterFailure $message")
    }
}

/**
 * Builds for the channel that createImeChannel creates, so that channel must exist before showing
 * on API 26+, as postNotification ensures. Priority 1 is NotificationCompat's high priority. The
 * sub text falls back to the literal name when the app name string is blank.
 */
fun buildNotification(title: String, content: String, pendingIntent: PendingIntent, autoCloseAble: Boolean): android.app.Notification {
    val logoBitmap = ContextCompat.getDrawable(AppContext2.getContext(), DrawableIds.icon_logo_notice)?.toBitmap()
    val n = NotificationCompat.Builder(
        AppContext2.getContext(),
        "com.tencent.wetype.notification"
    )
        .setSmallIcon(DrawableIds.notification_small_logo)
        .setContentTitle(title)
        .setContentText(content)
        .setPriority(1)
        .setLargeIcon(logoBitmap)
        .setWhen(System.currentTimeMillis())
        .setSubText(
            AppContext2.getContext()
                .getString(StringIds.wxime_name).ifBlank { "系统输入法" })
        .setContentIntent(pendingIntent)
        .setAutoCancel(autoCloseAble)
        .build()
    return n
}

fun cancelNotification(notificationId: Int) {
    // 46160 is the id postActivationNotification uses. Cancelling it also stops a pending
    // activation job and detaches the foreground callback, so the reminder is not posted again
    // later.
    if (notificationId == 46160) {
        postJob?.let {
            if (it.isActive) {
                it.cancel()
                postJob = null
            }
        }
        ProcessUIStartedStateOwner.removeLifecycleCallback(foregroundCallback)
    }
    val notificationManager = NotificationManagerCompat.from(AppContext2.getContext())
    // Any exception thrown by cancel is swallowed.
    runCatching {
        notificationManager.cancel(notificationId)
    }
}

internal fun reportPushMessageClick(pushMessage: push.PushMessage) {
    // A click is reported only on the same brand list that registerRomPush accepts, and only when
    // the message came from a click.
    if (!(BrandUtil.isHuawei() || BrandUtil.isVivo() || BrandUtil.isXiaomiManufacturer() || BrandUtil.isOppo() || BrandUtil.isOneplus() || BrandUtil.isHonor())) {
        return
    }

    if (pushMessage.fromClick) {
        // Report push action event
        ImeLogReporter.reportTokenAction(app.beltalio.PushAction.wt_push_action_click, ImeDebugConfig.getPushToken(), pushMessage.pushReqId)

        WxElroDex.logDebug("checkAndReportNotificationMessage") { "from onMessageClick $pushMessage" }
    } else {
        Logger2.debug("checkAndReportNotificationMessage", "not from onMessageClick")
    }
}

/**
 * Refreshes the vendor push token only when push is enabled, the privacy terms are accepted and
 * the brand is supported; the first two checks return silently, and the brand check logs a
 * warning.
 */
fun registerRomPush(context: Context) {
    if (!AppContext2.isPushEnabled()) {
        return
    }
    if (!ImeSettingUtil.isPrivacyInfoAccepted()) {
        return
    }
    if (!(BrandUtil.isHuawei() || BrandUtil.isVivo() || BrandUtil.isXiaomiManufacturer() || BrandUtil.isOppo() || BrandUtil.isOneplus() || BrandUtil.isHonor())) {
        Logger2.warn("createAndCheckRomPush", "not support rom: ${Build.BRAND}")
        return
    }

    // Wrapped in a lambda so it can run either right away or from the permission callback.
    val registerCreateRomFunction: () -> Unit = {
        PushManager.refreshToken(context, ImeDebugConfig.getPushToken(), ImeDebugConfig.getPushTokenUpdateTime(), RomPushRegisterCallback())
    }

    val notificationManager = NotificationManagerCompat.from(AppContext2.getContext())
    // On API 33+ without POST_NOTIFICATIONS, the token refresh waits for the request result and
    // runs only if the permission is then granted, so a denial skips registration. In every other
    // case it runs immediately.
    if (ContextCompat.checkSelfPermission(AppContext2.getContext(), POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= 33) {
        PermissionChecker.requestPermissions(1010, { requestCode: Int, permissions: Array<String>, grantResults: IntArray ->

            val grantResultsString = java.util.Arrays.toString(grantResults)
            Logger2.debug("postNotification", "requestPermission callback, requestCode = $requestCode, grantResults:$grantResultsString")
            // 1010 matches the request code passed to requestPermissions above.
            if (requestCode == 1010) {
                if (PermissionChecker.checkPermission(AppContext2.getContext(), POST_NOTIFICATIONS)) {
                    registerCreateRomFunction()
                }
            }
        }, POST_NOTIFICATIONS)
    } else {
        registerCreateRomFunction()
    }
}

fun createFileTransferChannel() {
    if (Build.VERSION.SDK_INT >= 26) {
        createNotificationChannel2(
            "隔空传送",
            "隔空传送",
            "com.tencent.wetype.notification.file_transfer",
            android.app.NotificationManager.IMPORTANCE_DEFAULT
        )
    }
}

fun createImeChannel() {
    if (Build.VERSION.SDK_INT >= 26) {
        createNotificationChannel2(
            AppContext2.getContext().getString(StringIds.wxime_name).ifBlank { "系统输入法" },
            AppContext2.getContext().getString(StringIds.wxime_name).ifBlank { "系统输入法" } + "通知",
            "com.tencent.wetype.notification",
            android.app.NotificationManager.IMPORTANCE_HIGH
        )
    }
}

/**
 * Does nothing below API 26. Creating a channel under an id that already exists does not add a
 * second channel, so the create* helpers can be called before each post.
 */
private fun createNotificationChannel2(
    name: String,
    description: String,
    channelId: String,
    importance: Int,
) {
    if (Build.VERSION.SDK_INT >= 26) {
        val channel = android.app.NotificationChannel(
            channelId,
            name,
            importance
        )
        channel.description = description
        val notificationManager =
            AppContext2.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        notificationManager.createNotificationChannel(channel)
    }
}

fun createOtherChannel() {
    if (Build.VERSION.SDK_INT >= 26) {
        createNotificationChannel2(
            AppContext2.getContext()
                .getString(StringIds.wxime_name).ifBlank { "系统输入法" },
            AppContext2.getContext().getString(StringIds.ime_notification_other),
            "com.tencent.wetype.notification.other",
            android.app.NotificationManager.IMPORTANCE_DEFAULT
        )
    }
}

/**
 * Launches clazz in a new, cleared task. Request code 0 and an intent that differs only by class
 * mean repeated calls for the same class yield the same PendingIntent, which FLAG_UPDATE_CURRENT
 * updates in place.
 */
fun createActivityPendingIntent(clazz: Class<*>): PendingIntent {
    val intent = Intent(AppContext2.getContext(), clazz).also {
        it.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
    var flags = PendingIntent.FLAG_UPDATE_CURRENT
    // The immutable flag is added only from API 24 up.
    if (Build.VERSION.SDK_INT > 23) {
        flags = flags or PendingIntent.FLAG_IMMUTABLE
    }

    return PendingIntent.getActivity(
        AppContext2.getContext(),
        0,
        intent,
        flags,
    )
}

fun createActivationPendingIntent(): PendingIntent {
    return createActivityPendingIntent(HldActivationUI::class.java)
}

/**
 * Called only with 0 or 1, because postNotificationForActivation returns before posting when
 * showType is 2.
 */
private fun postActivationNotification(showType: Int) {
    val title = when (showType) {
        0 -> "启用系统输入法"
        1 -> "切换至系统输入法"
        else -> "已启用系统输入法"
    }
    val content = "点此完成输入法设置"
    val pendingIntent = createActivationPendingIntent()
    postNotification(title, content, pendingIntent, 46160)
}

/**
 * Logs, builds the notification, makes sure the IME channel exists and shows it. autoCloseAble
 * defaults to false, so the notification stays after a tap.
 */
fun postNotification(
    title: String,
    content: String,
    pendingIntent: PendingIntent,
    notificationId: Int,
    autoCloseAble: Boolean = false,
) {
    Logger2.info(
        "WxIme.PostNotificationUtil",
        "postNotification notificationId:$notificationId, autoCloseable:$autoCloseAble"
    )
    errorTag(
        "WxIme.PostNotificationUtil",
        "postNotification notificationId:$notificationId, autoCloseable:$autoCloseAble, title:$title, content:$content"
    )
    val n = buildNotification(title, content, pendingIntent, autoCloseAble)
    createImeChannel()
    showNotification(notificationId, n)
}

fun showNotification(
    notificationId: Int,
    n: android.app.Notification
) {
    val notificationManager = NotificationManagerCompat.from(AppContext2.getContext())
    if (ContextCompat.checkSelfPermission(AppContext2.getContext(), POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= 33) {
        notificationManager.notify(notificationId, n)
    } else {
        notificationManager.notify(notificationId, n)
    }
}


/**
 * Decides the reminder state, then either cancels the reminder or schedules it. Trace: debugging
 * true and active false gives 1; active true gives 2 whatever debugging is; both false gives 0.
 */
fun postNotificationForActivation() {
    val imeEnabledAndDebugging = WxElroDex.isDebugAndImeEnabled(AppContext2.getContext())
    val imeEnabledAndActived = WxElroDex.isImeEnabledAndActive(AppContext2.getContext())
    // 0: 标题为“启用系统输入法”
    // 1: 标题为“切换至系统输入法”
    // 2: 已启用且激活 => 取消激活通知
    val showType: Int = if (imeEnabledAndDebugging || imeEnabledAndActived) {
        if (imeEnabledAndActived) {
            2
        } else {
            1
        }
    } else {
        0
    }

    // State 2 means setup is complete: the reminder is removed and the flag cleared, so any
    // pending job or callback stops posting.
    if (showType == 2) {
        cancelNotification(46160)
        shouldShowNotification.value = false
        return
    }
    shouldShowNotification.value = true
    // In the foreground nothing is posted yet; the callback runs this function again once the app
    // leaves the foreground, which recomputes showType. In the background the notification is
    // posted now if it is still wanted.
    postJob = ViewScopes.getAppScope().launch {
        val isAppForeground = ProcessUILifecycleOwner.isProcessForeground()
        Logger2.info(
            "postNotificationForActivation",
            " isAppForeground: $isAppForeground, shouldShowNotification=${shouldShowNotification.value}"
        )
        if (isAppForeground) {
            if (shouldShowNotification.value) {
                ProcessUIStartedStateOwner.addLifecycleCallback(foregroundCallback)
            }
        } else {
            if (shouldShowNotification.value) {
                postActivationNotification(showType)
            }
        }
    }
}

/**
 * Shows a progress bar out of 100 under id 46161 on the other channel, with no sound and no
 * auto-cancel. For example, 45 draws a bar 45% full.
 */
fun showDownloadingNotification(title: String, progress: Int, pendingIntent: PendingIntent) {
    val n =
        NotificationCompat.Builder(
            AppContext2.getContext(),
            "com.tencent.wetype.notification.other"
        )
            .setSmallIcon(DrawableIds.notification_small_logo)
            .setContentTitle(title)
            .setPriority(1)
            .setAutoCancel(false)
            .setSound(null)
            .setProgress(100, progress, false)
            .setWhen(System.currentTimeMillis())
            .setSubText(
                AppContext2.getContext()
                    .getString(StringIds.wxime_name)
                    .ifBlank { "系统输入法" })
            .setContentIntent(pendingIntent)
            .setContentText("正在下载")
            .build()
    createOtherChannel()
    val notificationManager = NotificationManagerCompat.from(AppContext2.getContext())
    // Returns without posting whenever POST_NOTIFICATIONS is not granted; this check has no
    // API-level condition.
    if (ContextCompat.checkSelfPermission(
            AppContext2.getContext(),
            POST_NOTIFICATIONS
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        return
    }

    notificationManager.notify(46161, n)
}

/**
 * Uses id 46161, so it replaces a progress notification; it goes on the IME channel and stays
 * after a tap.
 */
fun showDownloadFailedNotification() {
    postNotification(
        "系统输入法", "下载出错", createActivityPendingIntent(
            AppUpgradeDelegate.getAboutActivityClass()
        ),
        46161
    )
}

/**
 * Also replaces id 46161, but autoCloseAble true dismisses it when tapped.
 */
fun showDownloadCompleteNotification() {
    postNotification(
        "系统输入法", "下载完成", createActivityPendingIntent(
            AppUpgradeDelegate.getAboutActivityClass()
        ),
        46161,
        true
    )
}

fun showDownloadProgressNotification(progress: Int) {
    showDownloadingNotification(
        "系统输入法", progress, createActivityPendingIntent(
            AppUpgradeDelegate.getAboutActivityClass()
        )
    )
}

/**
 * Entering the foreground is ignored. On leaving it, if the reminder is still wanted,
 * postNotificationForActivation runs again and, now in the background, can post the notification.
 */
private class ForegroundCallback : IMatrixForegroundCallback {
    private fun handleForegroundChange(isForeground: Boolean) {
        if (isForeground) {
            return
        }

        if (shouldShowNotification.value) {
            postNotificationForActivation()
        }
    }

    override fun onEnterForeground() {
        handleForegroundChange(true)
    }

    override fun onExitForeground() {
        handleForegroundChange(false)
    }
}
