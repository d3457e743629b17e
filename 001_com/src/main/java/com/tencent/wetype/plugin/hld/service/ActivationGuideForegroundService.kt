/*
 * A foreground service that polls every 500 ms whether this package is among the enabled input
 * methods. Once it is, the service opens either the permission settings page or the activation
 * page, then stops itself. onCreate posts the notification and enters the foreground. Each
 * onStartCommand with an intent replaces the polling job, while a null intent only stops the
 * service. The companion's running flag lets toggleActivationGuideService avoid starting a second
 * instance.
 */
package com.tencent.wetype.plugin.hld.service

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import app.ext.truncate
import app.log.Logger2
import com.tencent.wetype.plugin.hld.coroutine.CrashReportHelper
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.ui.HldActivationUI
import com.tencent.wetype.plugin.hld.ui.permission.HldPermissionSettingUI
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.buildNotification
import com.tencent.wetype.plugin.hld.utils.createActivationPendingIntent
import com.tencent.wetype.plugin.hld.utils.createImeChannel
import com.tencent.wetype.plugin.hld.utils.showNotification
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ActivationGuideForegroundService : Service(), TagProvider {
    override val TAG: String = "ActivationGuideForegroundService"

    /**
     * Polling runs on the main thread. SupervisorJob keeps one failed child from cancelling the
     * scope.
     */
    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main +
            ViewScopes.exceptionHandler)
    /**
     * Set in onDestroy and checked by the poll loop together with isActive.
     */
    private var destroyed = false
    private var checkJob: Job? = null
    /**
     * Never reset between commands, so the cap of 500 "not enabled" results, about 250 s of
     * polling, covers the whole service lifetime.
     */
    private var activationCheckCount = 0
    /**
     * Only the value 2 selects HldPermissionSettingUI; every other value opens HldActivationUI.
     */
    private var from: Int = 1 // 命令的来源，用于区分展示激活页还是权限设置页
    private var lastCommandTime = SystemClock.elapsedRealtime()

    /**
     * The running flag is process-wide. It is set in onCreate and cleared at the end of onDestroy.
     */
    companion object ActivationGuideServiceCompanion {
        //是否运行中
        private var running = false

        // 是否正在运行
        fun isServiceRunning() = running
    }

    /**
     * Binding is not supported; the service is only started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        warn("onCreate")
        running = true

        // On O and later, startForegroundService requires startForeground soon after start, which
        // is why it happens here rather than in onStartCommand.
        startForegroundWithNotification()
    }

    override fun onDestroy() {
        // Cancelling the job and setting destroyed both stop the poll loop, whichever it checks
        // first.
        checkJob?.cancel()
        checkJob = null
        destroyed = true
        super.onDestroy()
        warn("onDestroy")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }

        stopSelf()
        running = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            from = intent.getIntExtra("key_from", 1)
            warn("onHandleIntent from = $from")
            lastCommandTime = SystemClock.elapsedRealtime()
            // Cancelling first keeps a single poll loop per service, even when commands repeat.
            checkJob?.cancel()
            checkJob = null;
            checkJob = scope.launch {
                while (isActive && !destroyed) {
                    val i = checkIfActivated()
                    Logger2.debug(TAG, "checkIfActivated checkResult:$i")
                    // A result of 1 opens the page and ends polling, and 2 keeps polling until the
                    // cap. Results 0, 3 and 4 end polling at once.
                    when(i) {
                        1 -> {
                            backToActivationPage()
                            break
                        }
                        2 -> {
                            if (activationCheckCount < 500) {
                                activationCheckCount++
                            }else {
                                break
                            }
                        }
                        else -> break
                    }
                    delay(500)
                }
                // 任务结束后停止前台服务
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Whichever way the loop exits, the service stops itself, which leads to
                    // onDestroy.
                    stopForeground(true)
                }
                stopSelf()
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true)
            }
            // Service.onStartCommand's default return asks for sticky restarts, and such restarts
            // deliver a null intent; this branch just stops that restart.
            stopSelf(startId)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun backToActivationPage() {
        try {
            // A Service context needs FLAG_ACTIVITY_NEW_TASK to start an activity. CLEAR_TOP
            // brings back an existing instance instead of stacking a new one.
            val intent = Intent(this, if (from == 2) HldPermissionSettingUI::class.java else HldActivationUI::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("ime_auto_open_choose_list", true)
            warn("backToActivationPage from = $from")
            startActivity(intent)
        } catch (e: Exception) {
            // A failed launch is only logged; the caller still ends polling after it.
            Logger2.error(TAG, "backToActivationPage: ${e.message}")
        }
    }

    // 1 已启用 2 未启用 3 没有已启用的输入法 0/4 获取失败
    private fun checkIfActivated(): Int {
        // The InputMethodManager early return and the found/not-found returns skip the final log,
        // so only results 3 and 4 are logged there.
        var result = 0
        try {
            // 查询输入法是否已启用
            val myPackageName = this.packageName

            // 获取输入法管理器
            val imm = this.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
                ?: return 0

            // 获取所有已启用的输入法
            val enabledInputMethods: List<InputMethodInfo> = imm.enabledInputMethodList
            if (enabledInputMethods.isNotEmpty()) {
                // Matches by package name only, so any enabled input method from this package
                // counts as activated.
                val found = enabledInputMethods.any { info ->
                    info.packageName != null && info.packageName == myPackageName
                }
                return if (found) 1 else 2
            } else {
                result = 3;
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "checkIfActivated: ${e.message}")
            result = 4;
        }
        warn("checkIfActivated result = $result")
        return result
    }

    private fun startForegroundWithNotification() {
        warn("startForegroundWithNotification: called " + arrayOf<Any>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            // runCatching reports failures to CrashReportHelper without rethrowing them. The outer
            // catch therefore only sees throwables from the reporting or timing code.
            runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On O and later, the notification channel must exist before a notification
                    // can be posted to it.
                    createImeChannel()
                    val notification = buildNotification(
                        title =  "启用系统输入法",
                        content =  "点此完成输入法设置",
                        pendingIntent =  createActivationPendingIntent(),
                        autoCloseAble = false,
                    )
                    showNotification(46160, notification)
                    // Uses the same id as showNotification, so both calls refer to one
                    // notification.
                    startForeground(46160, notification)
                }else {
                    // Below O the service runs as a plain started service with no foreground
                    // notification.
                    warn("startForegroundWithNotification Build.VERSION.SDK_INT = ${Build.VERSION.SDK_INT}")
                }
            }.onFailure {
                verbose("startForegroundWithNotification error = $it")
                CrashReportHelper.reportCrash(
                    Thread.currentThread(), it,
                    runCatching { "Custom Exception startForegroundWithNotification:\n ${CrashReportHelper.buildCrashExtraInfo()}" }.getOrNull() ?: "",
                    ByteArray(0),
                    enabledAllThread = true,
                )
            }
            info("startForegroundWithNotification: run succ, cost " + ElapsedTimer().elapsedSince(timer))
        } catch (e: Throwable) {
            verbose("startForegroundWithNotification: run failed, cost " + ElapsedTimer().elapsedSince(timer) + ", error=" + e)
            throw e
        }
    }
}
