/*
 * Runs a full-screen camera preview that decodes QR codes and hands each decoded text to
 * RNManager. In onCreate it checks the camera permission: if a denial is on record, it shows a
 * denied-permission overlay; otherwise it starts the camera or first asks through
 * ScenePermissionTipsActivity. Frames arrive in analyzerCallback, are decoded one at a time on a
 * single background thread, and the outcome is posted to mainHandler as message 1 (found) or 2
 * (not found). The @Volatile state field gates this pipeline across the camera, decode and main
 * threads. After a found code, scanning stays paused until MigrationAssistantService reports back
 * through decodeCallback, which either closes the screen or re-arms scanning with an error tip.
 */
package com.tencent.wetype.plugin.hld.ui

import analyzer.FrameAnalyzer
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.tencent.mm.pluginsdk.permission.PermissionChecker
import com.tencent.mm.ui.HostActivity
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.ai.AiTipView
import com.tencent.wetype.plugin.hld.model.MigrationAssistantService
import com.tencent.wetype.plugin.hld.model.migration.SettingCallback
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.reactnative.manager.RNManager
import com.tencent.wetype.plugin.hld.ui.qrscan.QRScanMaskView
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.clearView
import com.tencent.wetype.plugin.hld.utils.clickListener
import com.tencent.wetype.plugin.hld.utils.hide
import com.tencent.wetype.plugin.hld.utils.init
import com.tencent.wetype.plugin.hld.utils.show
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wetype.plugin.hld.voice.ScenePermissionTipsActivity
import com.tencent.wetype.skin.utils.applySkin
import java.util.concurrent.Executors
import app.network.NetworkUtil
import camera.qrcode.BeepManager
import camera.qrcode.CameraSurfaceRender
import app.beltalio.ReportAction
import app.beltalio.ReportScene

/**
 * 扫描二维码页面
 */
class HldQRScannerUI : HostActivity() {

    /**
     * SCAN accepts the next frame, DECODING means one frame is being decoded, and SUCCESS makes
     * analyzerCallback drop frames until something sets SCAN again.
     */
    private enum class ScanState {
        SCAN,
        DECODING,
        SUCCESS,
    }

    companion object {
    }

    // 系统授权
    private var tvPermissionOpen :TextView?=null
    /**
     * Time of the last beep in milliseconds; starting at 0 makes the first successful decode
     * always beep.
     */
    private var lastBeepTime = 0L

    // 上一次提示时间
    private var lastTipTime = 0L
    /**
     * Paired with lastTipTime so showBottomTip reports a repeated reason at most once per 3
     * seconds, while a new reason is reported at once.
     */
    private var lastTipReason:String? = null

    // 上报来源
    private var reportSource:String? = null

    // 权限对话框
    private var permissionDialogContainer: View? = null
    private var permissionDialogContent: View? = null
    private var tvPermissionCancel: TextView? = null

    private val previewView: PreviewView by lazy { findViewById(R.id.preview) }
    private val tvTip: TextView by lazy { findViewById(R.id.tv_Tip) }
    private val scanRoot: ConstraintLayout by lazy { findViewById(R.id.scan_root) }
    private val scanner: View by lazy { findViewById(R.id.scanner) }
    private val ivScanRect: ImageView by lazy { findViewById(R.id.iv_scan_rect) }
    private val backBtn: View by lazy { findViewById(R.id.back_btn) }
    private val qrScanMask: QRScanMaskView by lazy { findViewById(R.id.qr_scan_mask) }

    private val tipView: AiTipView by lazy {
        AiTipView(this).apply {
            setIcon(DrawableIds.icon_tips_error,42,42)
            hide()
        }
    }

    /**
     * Written from the camera callback, the decode executor, the MigrationAssistantService
     * callback and the main thread, so it must stay volatile for each thread to see the latest
     * value.
     */
    @Volatile
    private var state = ScanState.SCAN

    private lateinit var mainHandler: Handler
    /**
     * Restricted to QR_CODE only. Only executor touches this reader, and executor has a single
     * thread, so decodes never run on it at the same time.
     */
    private val decodeHints = MultiFormatReader().apply {
        setHints(mapOf(
            DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)
        ))
    }
    private val executor = Executors.newSingleThreadExecutor()
    private lateinit var camera: CameraSurfaceRender

    private lateinit var beepManager: BeepManager

    /**
     * Only onToggleChanged is acted on; it is what ends the SUCCESS pause left by a found code.
     */
    private val decodeCallback = object : SettingCallback {
        override fun onToggleChanged(isOn: Boolean, reason: String?) {
            // On success the camera is released before finish. On failure state goes back to SCAN,
            // so the next frame is decoded, and the reason is shown as a bottom tip.
            if (isOn) {
                runOnUiThread {
                    camera.release()
                    finish()
                }
            } else { //显示重试提示
                state = ScanState.SCAN
                runOnUiThread {
                    showBottomTip(reason)
                }
            }
        }

        override fun onSettingChanged(pagerItemId: Int, name: String?, isOn: Boolean) {

        }
    }

    private val analyzerCallback = object : FrameAnalyzer.Preprocessor {
        override fun onFrame(frame: FrameAnalyzer.Frame) {
            // State leaves SCAN before the decode is queued, so frames that arrive during a decode
            // are skipped and at most one decode is pending. The network check runs again for
            // every accepted frame.
            if (state == ScanState.SCAN) {
                state = ScanState.DECODING
                executor.execute({ decodeFrame(frame.width, frame.height, frame.bytes) })
                runOnUiThread {
                    checkNetwork()
                }
            }
        }
    }
    /**
     * 后台线程处理识别
     */
    private fun decodeFrame(width: Int, height: Int, data: ByteArray) {
        // Decodes the whole frame: crop origin 0,0 with the full width and height, unreversed.
        // PlanarYUVLuminanceSource reads the first width*height bytes as the luminance plane.
        var result: Result? = null
        try {
            val luminance = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
            val binary = BinaryBitmap(HybridBinarizer(luminance))
            result = decodeHints.decode(binary)
        } catch (e: NotFoundException) {
            e.printStackTrace()
        } finally {
            // MultiFormatReader keeps per-decode state, so it is reset after every attempt,
            // whether it succeeded or not.
            decodeHints.reset()
        }

        // Set to SUCCESS on both outcomes, so no new frame starts until the main thread handles
        // message 1 or 2. Message 2 sets SCAN again in resetScanState; message 1 leaves the pause
        // in place.
        state = ScanState.SUCCESS

        if (result == null) {
            Message.obtain(mainHandler, 2).sendToTarget()
        } else {
            Message.obtain(mainHandler, 1, result).sendToTarget()
        }
    }

    /**
     * 3 秒后隐藏底部提示
     */
    private fun scheduleTipHide() {
        // Removing any pending message 3 first restarts the 3-second countdown, so a tip shown at
        // 0 s and refreshed at 2 s stays until 5 s.
        mainHandler.removeMessages(3)
        mainHandler.sendMessageDelayed(Message.obtain(mainHandler, 3), 3000)
    }

    /**
     * 取消权限弹窗
     */
    private fun hidePermissionDialog() {
        permissionDialogContainer?.hide()
    }

    /**
     * 重置状态
     */
    private fun resetScanState() {
        // Re-arms frame analysis after a failed decode and tells RNManager that this attempt gave
        // no result.
        state = ScanState.SCAN
        RNManager.sendResult("", false)
    }

    /**
     * Message.what  1:识别到二维码 2:失败, 允许重新识别 3:隐藏底部tipView
     */
    private fun initMainHandler() {
        // Bound to the main looper, so every message handler below runs on the UI thread even when
        // decodeFrame posts from the executor.
        mainHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    1 -> onBarcodeResult(msg.obj as Result)
                    2 -> resetScanState()
                    3 -> tipView.hide()
                }
            }
        }
    }

    private fun setupScanRect() {
        // The mask needs the real bounds of ivScanRect. If layout is already done it is set now;
        // otherwise a one-shot listener waits for the next layout and removes itself so it runs
        // only once.
        if (ViewCompat.isLaidOut(ivScanRect) && !ivScanRect.isLayoutRequested) {
            qrScanMask.setScanRectFromView(ivScanRect, 0f)
        } else {
            ivScanRect.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    qrScanMask.setScanRectFromView(ivScanRect, 0f)
                }
            })
        }
    }

    private fun setupTipView() {
        val intent = getIntent()
        // An optional "tip" intent extra replaces the guide text. tipView is preset to the network
        // warning and pinned to the bottom of scanRoot.
        intent.getStringExtra("tip")?.let { tvTip.text = it }
        tipView.setTips("当前网络不稳定，请检查网络后重试")
        scanRoot.addView(tipView, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            init()
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // 56dp from system display metrics, for example 56 × 2.75 = 154 px at density 2.75.
            bottomMargin = Resources.getSystem().displayMetrics.run {
                (56f * density).toInt()
            }
        })
    }

    private fun setupAnimations() {
        setupTipView()
        setupScanRect()

        backBtn.setOnClickListener { onBackClick() }

        // The sweep's end value is ivScanRect.measuredHeight, which is only meaningful after
        // layout, hence the same laid-out-or-wait choice as setupScanRect.
        if (ViewCompat.isLaidOut(scanRoot) && !scanRoot.isLayoutRequested) {
            val dm = Resources.getSystem().displayMetrics
            // Moves the scan line from 60dp (180 px at density 3) down to the scan rect's height
            // every 1500 ms, restarting from the top each cycle.
            val ly = ObjectAnimator.ofFloat(
                scanner,
                View.TRANSLATION_Y,
                60f * dm.density,
                ivScanRect.measuredHeight.toFloat()
            ).apply {
                addListener(ScanAnimationListener())
                duration = 1500
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
            }
            // Keyframes keep the line opaque for the first 80% of each cycle (up to 1200 ms) and
            // fade it to 0 over the last 300 ms.
            val alpha = ObjectAnimator.ofPropertyValuesHolder(
                scanner, PropertyValuesHolder.ofKeyframe(
                    View.ALPHA,
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(.8f, 1f),
                    Keyframe.ofFloat(1f, 0f)
                )
            ).apply {
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                duration = 1500
            }
            ly.start()
            alpha.start()
        } else {
            // Same two animators as above, built once the first layout of scanRoot has been
            // delivered.
            scanRoot.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    val dm = Resources.getSystem().displayMetrics
                    val ly = ObjectAnimator.ofFloat(
                        scanner,
                        View.TRANSLATION_Y,
                        60f * dm.density,
                        ivScanRect.measuredHeight.toFloat()
                    ).apply {
                        addListener(ScanAnimationListener())
                        duration = 1500
                        repeatMode = ValueAnimator.RESTART
                        repeatCount = ValueAnimator.INFINITE
                    }
                    val alpha = ObjectAnimator.ofPropertyValuesHolder(
                        scanner, PropertyValuesHolder.ofKeyframe(
                            View.ALPHA,
                            Keyframe.ofFloat(0f, 1f),
                            Keyframe.ofFloat(.8f, 1f),
                            Keyframe.ofFloat(1f, 0f)
                        )
                    ).apply {
                        repeatMode = ValueAnimator.RESTART
                        repeatCount = ValueAnimator.INFINITE
                        duration = 1500
                    }
                    ly.start()
                    alpha.start()
                }
            })
        }
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * Bound to the dialog content so a tap on it is consumed and never reaches the container,
     * whose tap cancels and finishes.
     */
    private fun ignoreClick(view: View) {
        // 拦截点击事件以防穿透
    }

    private fun onPermissionCancel() {
        hidePermissionDialog()
        finish()
    }

    private inner class ScanAnimationListener : AnimatorListenerAdapter() {
        /**
         * Sets the scan line back to full alpha when the translation animator starts.
         */
        override fun onAnimationStart(animation: Animator) {
            resetAlpha()
        }

        private fun resetAlpha() {
            scanner.alpha = 1f
        }
    }

    // region 识别初始化

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarColor(0xff000000.toInt())
        getStatusBarHelper().setupStatusBar()
        getStatusBarHelper().setFullscreen()
        getStatusBarHelper().setVisibility(0)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val initialProperties = intent.getBundleExtra("initialProperties")
        val nativeProperties = intent.getBundleExtra("nativeProperties")
        reportSource = initialProperties?.getString("reportSource") ?: nativeProperties?.getString("reportSource")
        // clearView is applied to each child of scanRoot here; startCamera later shows them all
        // again, so the scan UI appears only once the camera path is taken.
        for (view in scanRoot.children) {
            clearView(view)
        }
        // The dialog is shown only when the permission is not granted and ImeSettingUtil records a
        // denial. forbid, the rationale flag, is only logged.
        val isDenied = ImeSettingUtil.isCameraPermissionDenied()
        val checkResult = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val forbid = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
        warn(this,"showPermissionDeniedDialog: cameraPermissionDenied $isDenied permissionCheck $checkResult forbid $forbid")
        if (checkResult != PackageManager.PERMISSION_GRANTED && isDenied) {
            showPermissionDeniedView()
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startCamera()
            } else {
                requestCameraPermission {isAuthorised->
                    ImeLogReporter.reportAppSceneWithDefaults(ReportScene.wt_app_scene_subpage_smart_switch_open_camera_system, if (isAuthorised) ReportAction.wt_app_action_click_open else ReportAction.wt_app_action_click_reject)
                    if (isAuthorised) {
                        startCamera()
                    } else {
                        finish()
                    }
                }
            }
            // Registered in both camera branches, but not when the denied dialog is shown;
            // onDestroy removes it in every case.
            MigrationAssistantService.addCallback(decodeCallback)
        }
    }

    private fun startCamera() {
        for (view in scanRoot.children) {
            view.show()
        }
        // mainHandler must exist before camera.start, because frames can reach decodeFrame, which
        // posts to it, as soon as the camera runs.
        initMainHandler()
        setupAnimations()
        beepManager = BeepManager(this@HldQRScannerUI)
        camera = CameraSurfaceRender(this)
        val preview: Preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        // analyzerCallback is the only preprocessor, and the preview use case draws into
        // previewView.
        camera.start(preprocessors = listOf(analyzerCallback), useCase = arrayOf<UseCase>(preview))
        checkNetwork()
    }

    private fun requestCameraPermission(callback: (Boolean) -> Unit) {
        // The outcome comes from ScenePermissionTipsActivity, launched with the camera scene
        // extra, not from a direct system permission request.
        val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleCameraPermissionResult(result, callback)
        }
        val permissionIntent = Intent(
            getContext(),
            ScenePermissionTipsActivity::class.java
        )
        permissionIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        permissionIntent.putExtra("bundle_key_scene", "bundle_value_scene_camera")
        resultLauncher.launch(permissionIntent)
        ImeLogReporter.reportAppSceneWithDefaults(ReportScene.wt_app_scene_subpage_smart_switch_open_camera_system, ReportAction.wt_app_action_exposure,"source=$reportSource")
    }

    private fun handleCameraPermissionResult(result: ActivityResult, callback: (Boolean) -> Unit) {
        warnTag(TAG, "registerForActivityResult result $result ")
        // Counts as granted only with RESULT_OK and a true "result" extra. A cancelled launch or
        // missing data yields false, and the caller then finishes.
        val isSuccess = result.resultCode == RESULT_OK && result.data?.getBooleanExtra("result", false) == true
        callback(isSuccess)
    }

    // endregion

    override fun onDestroy() {
        super.onDestroy()
        // SUCCESS makes any frame still delivered after destruction be ignored. mainHandler exists
        // only if startCamera ran, which the denied-dialog path skips, hence the isInitialized
        // check.
        state = ScanState.SUCCESS
        if (::mainHandler.isInitialized) {
            mainHandler.removeCallbacksAndMessages(null)
        }
        MigrationAssistantService.removeCallback(decodeCallback)
        permissionDialogContainer?.let { scanRoot.removeView(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.ime_qr_code_scanner_ui
    }

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    override val TAG: String get() {
        return "WxIme.HldQRScannerUI"
    }

    private fun onBarcodeResult(result: Result) {
        // The beep is throttled to once per 3000 ms: codes found at 0 ms and 2000 ms beep once,
        // and one at 3500 ms beeps again.
        if (System.currentTimeMillis() - lastBeepTime > 3000) {
            lastBeepTime = System.currentTimeMillis()
            beepManager.playBeep()
        }

        // The decoded text goes out with success=true inside lifecycleScope.
        lifecycleScope.launchWhenCreated {
            RNManager.sendResult(result.text, true)
        }
    }

    /**
     * 底部动态显示异常提示
     */
    private fun showBottomTip(tip: String?) {
        // Null or empty reasons are ignored. The bottom tip is always refreshed and rescheduled to
        // hide, but only the exposure report is throttled: the same reason again within 3000 ms is
        // not reported.
        tip?.takeIf { it.isNotEmpty() }?.let{
                warnTag(TAG,"showBottomTip error $it")
            if (System.currentTimeMillis() - lastTipTime > 3000||lastTipReason != it) {
                lastTipTime = System.currentTimeMillis()
                lastTipReason = it
                ImeLogReporter.reportAppSceneWithDefaults(ReportScene.wt_app_scene_subpage_smart_switch_scan_wrong_QR_code, ReportAction.wt_app_action_exposure,"source=$reportSource;reason=$it")
            }
            runOnUiThread {
                updateTip(it)
            }
            scheduleTipHide()
        }
    }

    /**
     * 更新动态提示语
     */
    private fun updateTip(tip: String) {
        tipView.setTips(tip)
        tipView.show()
    }

    /**
     * 动态提示网络不稳定
     */
    private fun checkNetwork() {
        // Reuses tipView with the fixed network warning and the same 3-second auto-hide; it does
        // nothing when NetworkUtil reports a network.
        if (!NetworkUtil.isNetworkAvailable()) {
            tipView.setTips("当前网络不稳定，请检查网络后重试")
            tipView.show()
            scheduleTipHide()
        }
    }

    /**
     * 未授权的显示
     */
    private fun showPermissionDeniedView() {
        // The dialog is inflated and wired only on the first call; later calls only show the saved
        // container again.
        if (permissionDialogContainer == null) {
            val inflater = LayoutInflaterHelper.from(this)
            val dialogView = inflater.inflate(R.layout.layout_camera_permission_denied, scanRoot, false)
            permissionDialogContainer = dialogView.findViewById(R.id.permission_dialog_container)
            permissionDialogContent = dialogView.findViewById(R.id.permission_dialog_content)
            tvPermissionCancel = dialogView.findViewById(R.id.tv_permission_cancel)
            tvPermissionOpen = dialogView.findViewById(R.id.tv_permission_open)

            // 应用皮肤样式
            permissionDialogContent?.applySkin {
                setBackgroundRes(AttrIds.camera_permission_dialog_bg)
            }

            tvPermissionCancel?.applySkin {
                setBackgroundRes(AttrIds.camera_permission_dialog_btn_cancel)
                setTextColorRes(AttrIds.ime_color_05)
            }

            tvPermissionOpen?.applySkin {
                setBackgroundRes(AttrIds.camera_permission_dialog_btn_green)
            }

            // 设置点击事件
            tvPermissionCancel?.clickListener {
                hidePermissionDialog()
                ImeLogReporter.reportAppSceneWithDefaults(ReportScene.wt_app_scene_subpage_smart_switch_open_camera, ReportAction.wt_app_action_click_cancel,"source=$reportSource")
                finish()
            }

            // Opens this package's system app-details settings, reports the click, then closes the
            // scanner instead of waiting for a result.
            tvPermissionOpen?.clickListener {
                val intent = Intent()
                intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.parse("package:$packageName")
                PermissionChecker.launchForResult(intent) { _, _, _ -> }
                ImeLogReporter.reportAppSceneWithDefaults(ReportScene.wt_app_scene_subpage_smart_switch_open_camera, ReportAction.wt_app_action_click_open,"source=$reportSource")
                hidePermissionDialog()
                finish()
            }

            permissionDialogContainer?.setOnClickListener {
                onPermissionCancel()
            }

            permissionDialogContent?.setOnClickListener {
                ignoreClick(it)
            }

            // Added at MATCH_PARENT over scanRoot so it covers the whole scanner; this exposure
            // report is sent only when the dialog is first built.
            scanRoot.addView(dialogView, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            ))
            ImeLogReporter.reportAppSceneWithDefaults(ReportScene.wt_app_scene_subpage_smart_switch_open_camera, ReportAction.wt_app_action_exposure,"source=$reportSource")
        }
        permissionDialogContainer?.show()
    }
}
