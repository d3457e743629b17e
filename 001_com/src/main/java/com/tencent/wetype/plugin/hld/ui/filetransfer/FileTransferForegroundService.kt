/*
 * Runs a foreground service whose ongoing notification mirrors the file transfer state. onCreate
 * marks the service running, posts an initial connecting notification through startForeground, and
 * then collects ImeFileTransferViewModel.notificationState on the main thread. Each non-null state
 * rebuilds and reposts the notification under the same id. A null that arrives after a state has
 * been seen stops the service. The notification's disconnect action comes back through
 * onStartCommand and sets the view model's disconnectRequested flag. The companion's volatile
 * running flag is set in onCreate and cleared in onDestroy, so the start and stop helpers skip
 * calls when the service is already in that state.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.hld.utils.createFileTransferChannel
import com.tencent.wetype.plugin.hld.utils.showShortToast
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FileTransferForegroundService : Service() {

    companion object {
        /**
         * Set only in onCreate, so startService calls made before onCreate runs all send their
         * intents.
         */
        @Volatile
        private var running = false

        fun isRunning(): Boolean = running

        fun startService(context: Context) {
            if (isRunning()) return
            try {
                val intent = Intent(context, FileTransferForegroundService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From O onward, a service started this way must call startForeground soon
                    // after; onCreate does so.
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Exception) {
                verboseTag("FileTransferFgService", "start failed: ${e.message}")
            }
        }

        fun stopService(context: Context) {
            if (!isRunning()) return
            try {
                context.stopService(Intent(context, FileTransferForegroundService::class.java))
            } catch (e: Exception) {
                verboseTag("FileTransferFgService", "stop failed: ${e.message}")
            }
        }
    }

    /**
     * Main dispatcher, so state handling, notification posting and stopSelf run on the main
     * thread; SupervisorJob stops a failing child from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var collectJob: Job? = null
    /**
     * The time of the last posted notification, used to throttle progress updates.
     */
    private var lastUpdateTime = 0L

    private fun buildContentText(state: FileTransferNotificationState): String {
        // A null or blank peer name gives an empty suffix; otherwise the suffix is " · name".
        val peer = state.peerDeviceName?.takeIf { it.isNotBlank() }
            ?.let { " · $it" }.orEmpty()
        // Branch order matters: CONNECTING and ERROR win over progress, and an error shows
        // pillText without the peer.
        return when {
            state.connectionState == FileTransferState.CONNECTING -> "连接中...$peer"
            state.connectionState == FileTransferState.ERROR -> state.pillText
            state.isTransferring && state.progressPercent != null ->
                "${state.pillText} · ${state.progressPercent}%"
            else -> "${state.pillText}$peer"
        }
    }

    private fun buildNotification(
        title: String,
        text: String,
        progress: Int?,
        showDisconnect: Boolean = false,
        disconnectLabel: String = "断开连接",
        showViewFiles: Boolean = false
    ): Notification {
        val largeIcon = ContextCompat.getDrawable(this, DrawableIds.icon_logo_notice)?.toBitmap()
        val pendingIntent = createOpenIntent()

        // Ongoing and without auto-cancel, the notification stays while the service runs.
        val builder = NotificationCompat.Builder(this, "com.tencent.wetype.notification.file_transfer")
            .setSmallIcon(DrawableIds.notification_small_logo)
            .setContentTitle(title)
            .setContentText(text)
            .setLargeIcon(largeIcon)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setOngoing(true)
            .setAutoCancel(false)
            .setSubText(null)
            .setContentIntent(pendingIntent)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)

        // Progress is out of 100; with null, no progress bar is shown.
        if (progress != null) {
            builder.setProgress(100, progress, false)
        }

        if (showViewFiles) {
            builder.addAction(
                0,
                "查看文件",
                createViewFilesIntent()
            )
        }

        if (showDisconnect) {
            builder.addAction(
                0,
                disconnectLabel,
                createDisconnectIntent()
            )
        }

        return builder.build()
    }

    private fun createDisconnectIntent(): PendingIntent {
        val intent = Intent(this, FileTransferForegroundService::class.java).apply {
            action = "com.tencent.wetype.ACTION_FILE_TRANSFER_DISCONNECT"
        }
        // The request codes 46162, 46163 and 46164 differ, so the three PendingIntents don't
        // replace one another, and FLAG_UPDATE_CURRENT refreshes an existing one.
        return PendingIntent.getService(
            this,
            46163,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )
    }

    private fun createOpenIntent(): PendingIntent {
        val intent = Intent(this, ImeFileTransferUI::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        return PendingIntent.getActivity(
            this,
            46162,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )
    }

    private fun createViewFilesIntent(): PendingIntent {
        val intent = Intent(this, ImeFileTransferUI::class.java).apply {
            action = "com.tencent.wetype.ACTION_FILE_TRANSFER_VIEW_FILES"
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        return PendingIntent.getActivity(
            this,
            46164,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )
    }

    private fun startCollecting() {
        // collectLatest drops handling of an older state when a newer one arrives.
        collectJob = scope.launch {
            ImeFileTransferViewModel.notificationState.collectLatest { state ->
                dispatchState(state)
            }
        }
    }

    /**
     * Guards against stopping on an initial null that arrives before any real state.
     */
    private var stateReceived = false

    private fun dispatchState(state: FileTransferNotificationState?) {
        if (state == null) {
            if (stateReceived) {
                warnTag("FileTransferFgService", "notificationState became null, stopping service")
                // stopSelf leads to onDestroy, which cancels this collection.
                stopSelf()
            }
            return
        }
        stateReceived = true
        updateNotification(state)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        warnTag("FileTransferFgService", "onCreate")
        // Set before startForeground and collection, so companion calls see the service as running
        // from here on.
        running = true

        startForegroundNotification()
        startCollecting()
    }

    private fun startForegroundNotification() {
        try {
            // Below O, no startForeground call is made; updateNotification still posts under the
            // same id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createFileTransferChannel()
                val notification =
                    buildNotification("隔空传送", "连接中...", null)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Uses the same id as updateNotification, so later updates replace this
                    // foreground notification instead of adding another.
                    startForeground(
                        46162,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                    )
                } else {
                    startForeground(
                        46162,
                        notification
                    )
                }
                warnTag("FileTransferFgService", "startForeground success")
            }
        } catch (e: Exception) {
            verboseTag(
                "FileTransferFgService",
                "startForegroundNotification failed: ${e.message} ${e.stackTraceToString()}"
            )
        }
    }

    private var lastNotificationKey: String? = null

    private fun updateNotification(state: FileTransferNotificationState) {
        val now = System.currentTimeMillis()

        // Every state except ERROR counts as connected, CONNECTING included.
        val isConnected = state.connectionState != FileTransferState.ERROR

        val isReceiveDone = state.isReceiveDone
        // isUploading is nullable; a transfer with an unknown direction falls back to the plain
        // disconnect label.
        val disconnectLabel = when {
            state.isTransferring && state.isUploading == true -> "停止发送"
            state.isTransferring && state.isUploading == false -> "停止接收"
            else -> "断开连接"
        }

        // The key covers what changes the notification's actions, for example "true|false|停止发送". A
        // changed key bypasses the throttle below, so new actions appear at once.
        val notificationKey = "$isConnected|$isReceiveDone|$disconnectLabel"
        val keyChanged = notificationKey != lastNotificationKey

        // Progress-only updates are throttled to one per second.
        if (state.isTransferring && !keyChanged && now - lastUpdateTime < 1000) {
            return
        }
        // Example: posted at t=1000, a same-key transferring update at 1500 is skipped and one at
        // 2100 is posted; updates outside a transfer are never throttled.
        lastUpdateTime = now
        lastNotificationKey = notificationKey

        val text = buildContentText(state)
        val notification = buildNotification(
            title = "隔空传送",
            text = text,
            progress = if (state.isTransferring) state.progressPercent else null,
            showDisconnect = isConnected,
            disconnectLabel = disconnectLabel,
            showViewFiles = isReceiveDone
        )
        try {
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // On failure, a toast is shown only when the app's notifications are disabled.
            nm.notify(46162, notification)
        } catch (e: Exception) {
            verboseTag("FileTransferFgService", "updateNotification failed: ${e.message}")
            val notificationSettings = NotificationManagerCompat.from(this)
            if (!notificationSettings.areNotificationsEnabled()) {
                showShortToast("通知发送失败，请在系统设置中开启通知权限")
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == "com.tencent.wetype.ACTION_FILE_TRANSFER_DISCONNECT") {
            warnTag("FileTransferFgService", "received disconnect action from notification")
            // Only flags the request for the view model; the service does not stop here itself.
            ImeFileTransferViewModel.disconnectRequested.value = true
        }
        // NOT_STICKY: if the system kills the service, it is not recreated.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        warnTag("FileTransferFgService", "onDestroy")
        // Collection is cancelled before running is cleared, so no late state reposts the
        // notification.
        collectJob?.cancel()
        collectJob = null
        scope.cancel()

        running = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // true also removes the notification.
            stopForeground(true)
        }
        super.onDestroy()
    }
}
