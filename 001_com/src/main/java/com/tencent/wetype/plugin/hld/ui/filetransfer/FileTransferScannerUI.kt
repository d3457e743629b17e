/*
 * Full-screen activity that scans a QR code with the camera and returns its text to the caller
 * under "qr_result". onCreate checks the camera permission and takes one of three paths. If it is
 * granted, startCamera runs. If a stored denial flag is set, a guidance dialog is shown. Otherwise
 * a permission tips activity is launched, and its result either starts the camera or closes the
 * page. Camera frames reach scanCallback, which uses the busy flag to pass at most one frame at a
 * time to a single decode thread. A miss clears busy, while a hit returns to the main thread to
 * beep, set the result and finish.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.Manifest
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.children
import analyzer.FrameAnalyzer
import com.tencent.mm.pluginsdk.permission.PermissionChecker
import com.tencent.mm.ui.HostActivity
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.hld.ui.qrscan.QRScanMaskView
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.hideView
import com.tencent.wetype.plugin.hld.utils.setDebouncedClickListener
import com.tencent.wetype.plugin.hld.utils.showView
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wetype.plugin.hld.voice.ScenePermissionTipsActivity
import com.tencent.wetype.skin.utils.applySkin
import camera.qrcode.BeepManager
import camera.qrcode.CameraSurfaceRender
import java.util.concurrent.Executors
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

/**
 * 扫描二维码页面。摄像头权限处理：
 * 1) 已拿到权限直接打开摄像头；2) 如果权限已被拒绝过，弹提示框引导去系统设置；
 * 3) 否则跳转前置页 [ScenePermissionTipsActivity]（相机场景）申请授权。
 */
class FileTransferScannerUI : HostActivity() {

    /**
     * Created once and reused for every frame, restricted to QR codes. It is touched only inside
     * decodeFrame, which runs on the single decode thread, and it is reset after each attempt.
     */
    private val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)))
    }

    /**
     * Set in onFrame before a frame is queued and cleared only by decodeFrame after a miss. After
     * a hit it stays true, so no further frames are queued. onDestroy also sets it to stop new
     * work. It is volatile because it is written on the decode thread and read in the frame
     * callback.
     */
    @Volatile
    private var busy = false
    /**
     * Created only in startCamera, before the camera starts, so it exists before any frame can
     * lead to handleQrResult. On the dialog and denied paths it is never created, which is why
     * onDestroy checks isInitialized.
     */
    private lateinit var beepManager: BeepManager

    /**
     * The view lookups are lazy, so each runs on first use rather than at construction, when the
     * activity has no views yet.
     */
    private val previewView: PreviewView by lazy {
        findViewById(HldResourceIds.preview)
    }
    private val scanRoot: ConstraintLayout by lazy {
        findViewById(HldResourceIds.scan_root)
    }
    /**
     * Internal because ScanAnimatorListener reads it to reset the scan line's alpha.
     */
    internal val scanner by lazy {
        findViewById<View>(HldResourceIds.scanner)
    }
    private val ivScanRect by lazy {
        findViewById<ImageView>(HldResourceIds.iv_scan_rect)
    }
    private val backBtn by lazy {
        findViewById<View>(HldResourceIds.back_btn)
    }
    private val qrScanMask by lazy {
        findViewById<QRScanMaskView>(HldResourceIds.qr_scan_mask)
    }
    private val tvTitle by lazy {
        findViewById<TextView>(HldResourceIds.tv_title)
    }
    private val tvTip by lazy {
        findViewById<TextView>(HldResourceIds.tv_Tip)
    }

    /**
     * 解码专用单线程池：[decodeFrame] 在这里执行。
     * [busy] 保证同一时刻只有一帧在解码。
     * [onDestroy] 里 shutdownNow 释放线程。
     */
    private val decodeExecutor = Executors.newSingleThreadExecutor()
    /**
     * Like beepManager, this is set only by startCamera, so onDestroy checks isInitialized before
     * releasing it.
     */
    private lateinit var camera: CameraSurfaceRender
    /**
     * Registered as a field initializer, so registration happens before the activity starts.
     * Access counts as granted only when the result is RESULT_OK and the boolean extra "result" is
     * true. For example, RESULT_OK without the extra still finishes the page.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val permissionGranted = result.resultCode == RESULT_OK &&
            result.data?.getBooleanExtra("result", false) == true
        if (permissionGranted) {
            startCamera()
        } else {
            verboseTag(TAG, "Camera permission denied")
            finish()
        }
    }

    /**
     * 权限缺失提示 View 的引用，第一次展示时 inflate 并挂到 [scanRoot] 上，
     * 再次展示时复用同一实例，[onDestroy] 时移除。
     */
    private var permissionContainer: View? = null
    /**
     * The three fields below stay null until showPermissionDialog inflates the dialog layout for
     * the first time.
     */
    private var permissionContent: View? = null
    private var cancelButton: TextView? = null
    private var openButton: TextView? = null

    override fun getLayoutId(): Int {
        return LayoutRes.ime_qr_code_scanner_ui
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override val TAG: String get() {
        return "FileTransferScanner"
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStatusBarColor(Color.BLACK)
        this.getUiConstants().hideTitleBar()
        this.getUiConstants().hideTitleBarDivider()
        this.getUiConstants().setTitleBarColor(0)
        // Keeps the screen on for as long as the scanner page is shown.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Every scan view starts invisible, and only startCamera reveals them. On the dialog and
        // tips paths the page therefore shows no scan frame.
        scanRoot.children.forEach { view ->
            view.visibility = View.INVISIBLE
        }

        // A missing or blank extra, such as "  ", falls back to the default title. The tip below
        // follows the same rule, falling back to buildTipText.
        tvTitle.text = intent.getStringExtra("scanner_title")
            ?.takeIf { it.isNotBlank() }
            ?: "扫描另一台设备的二维码"

        tvTip.text = intent.getStringExtra("scanner_tip")
            ?.takeIf { it.isNotBlank() }
            ?: buildTipText()
        val permission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA,
        )
        // A stored denial flag kept by ImeSettingUtil. The rationale result below is only logged
        // and plays no part in choosing a branch.
        val denied = ImeSettingUtil.isCameraDenied()
        val forbid = ActivityCompat.shouldShowRequestPermissionRationale(
            this@FileTransferScannerUI,
            Manifest.permission.CAMERA
        )
        warnTag(
            TAG,
            "camera permission: granted=${
                permission == PackageManager.PERMISSION_GRANTED
            }, denied=$denied, forbid=$forbid"
        )
        // The granted check comes first, so a stale denial flag cannot block a user who has since
        // allowed the camera.
        when {
            permission == PackageManager.PERMISSION_GRANTED -> {
                startCamera()
            }

            // 权限已被拒绝过（持久化标记）
            denied -> {
                showPermissionDialog()
            }

            // 跳转权限前置页，相机场景
            else -> {
                // The tips activity is asked for the camera scene, and its answer comes back to
                // the launcher callback above.
                launcher.launch(
                    Intent(this, ScenePermissionTipsActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        putExtra(
                            "bundle_key_scene",
                            "bundle_value_scene_camera",
                        )
                    }
                )
            }
        }
    }

    /**
     * Setting busy makes any later frame callback return at once. shutdownNow stops the decode
     * thread and drops queued decode tasks.
     */
    override fun onDestroy() {
        super.onDestroy()
        busy = true
        if (this::camera.isInitialized) {
            camera.release()
        }
        if (this::beepManager.isInitialized) {
            beepManager.close()
        }
        decodeExecutor.shutdownNow()
        permissionContainer?.let { scanRoot.removeView(it) }
    }

    /**
     * 拼出底部提示文案：
     * "请对方更新至最新版系统输入法 App 后开起键盘，点击「左上角 [logo图标] → [发送图标] 隔空传送 → 传给其他人」展示二维码"。
     * 两个 `[xxx]` 由 [appendIcon] 换成着色后的图标 span，颜色 #80FFFFFF，尺寸 14dp（用 density 换 px）。
     */
    private fun buildTipText(): CharSequence {
        // The icon side is 14dp converted to px. For example, density 2.75 gives 38.5, which toInt
        // truncates to 38.
        val iconColor = "#80FFFFFF".toColorInt()
        val density = Resources.getSystem().displayMetrics.density
        val iconPx = (14f * density).toInt()
        return SpannableStringBuilder().apply {
            append("请对方更新至最新版系统输入法 App 后开起键盘，点击「左上角 ")
            appendIcon(this, DrawableIds.icon_file_transfer_tips_app_logo, iconPx, iconColor)
            append(" → ")
            appendIcon(this, DrawableIds.icon_file_transfer_tips_send, iconPx, iconColor)
            append(" 隔空传送 → 传给其他人」展示二维码")
        }
    }

    /**
     * Returns without adding anything if the drawable cannot be loaded, so the tip text simply
     * lacks that icon. mutate() lets the tint apply to this copy without changing other users of
     * the same drawable resource. The square bounds set here are what DrawableSpan uses for both
     * width and height. A zero-width space is appended as the character the span replaces.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps later appended text outside the span.
     */
    private fun appendIcon(builder: SpannableStringBuilder, @DrawableRes resId: Int, sizePx: Int, tint: Int) {
        val d = ContextCompat.getDrawable(this, resId) ?: return
        val tinted = DrawableCompat.wrap(d.mutate())
        DrawableCompat.setTint(tinted, tint)
        tinted.setBounds(0, 0, sizePx, sizePx)
        val start = builder.length
        builder.append("\u200B")
        builder.setSpan(DrawableSpan(tinted), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * 把 [drawable] 当作一个 `ReplacementSpan` 嵌进 Spannable。
     *
     * - `draw()` 收到的 `y` 是 baseline 的 y 坐标；icon 的垂直中心对齐到
     *   `y + (descent + ascent) / 2`，即文字中线。
     * - `getSize` 把 drawable 的 `bounds.right` 作为字符 advance，并把 `fm` 的
     *   ascent/descent 调整到以文字中线为中心、icon 自身高度的范围。
     */
    private class DrawableSpan(private val drawable: Drawable) : ReplacementSpan() {
        /**
         * Draws the icon centred on the text's midline. For example, ascent -40, descent 10 and a
         * 42px icon give (-30)/2 - 21 = -36. The icon's top edge is then drawn at baseline y - 36.
         * save/restore keep the translation from leaking to later text.
         */
        override fun draw(
            canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
        ) {
            val fm = paint.fontMetricsInt
            val ascentDescentSum = fm.descent + fm.ascent
            val iconH = drawable.bounds.height()
            val vCenter = y + ascentDescentSum / 2 - iconH / 2
            canvas.save()
            canvas.translate(x, vCenter.toFloat())
            drawable.draw(canvas)
            canvas.restore()
        }

        /**
         * Reports the icon's bounds.right as its width, which equals the icon size because
         * appendIcon sets left to 0. When fm is supplied, it reserves exactly the icon's height
         * around the text midline. For example, ascent -40 and descent 10 give textHalfH 25 and a
         * centre of -15. A 42px icon then sets ascent to -36 and descent to 6, the same centre
         * that draw uses.
         */
        override fun getSize(
            paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?,
        ): Int {
            val b = drawable.bounds
            if (fm != null) {
                val paintFm = paint.fontMetricsInt
                val textHalfH = (paintFm.descent - paintFm.ascent) / 2
                val iconHalfH = b.height() / 2
                val center = paintFm.ascent + textHalfH
                fm.ascent = center - iconHalfH
                fm.descent = center + iconHalfH
                fm.top = fm.ascent
                fm.bottom = fm.descent
            }
            return b.right
        }
    }

    /**
     * The scan views are revealed before initScanUi measures and animates them. beepManager and
     * camera are created before camera.start, so both exist by the time the first frame arrives.
     * The preview use case renders into previewView, and scanCallback receives each frame as a
     * preprocessor.
     */
    private fun startCamera() {
        scanRoot.children.forEach { view ->
            view.visibility = View.VISIBLE
        }
        initScanUi()
        beepManager = BeepManager(this)
        camera = CameraSurfaceRender(this)
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        camera.start(preprocessors = listOf(scanCallback), useCase = arrayOf<UseCase>(preview))
    }

    /**
     * A property initializer, so it is set at construction, before startCamera can use it. Frames
     * that arrive while busy is true are dropped. Otherwise the frame's width, height and bytes
     * are queued on the decode thread.
     */
    private val scanCallback = object : FrameAnalyzer.Preprocessor {
        override fun onFrame(data: FrameAnalyzer.Frame) {
            if (busy) return
            busy = true
            decodeExecutor.execute { decodeFrame(data.width, data.height, data.bytes) }
        }

    }

    /**
     * Both the scan rect and the animation need laid-out views. If a layout is still pending, each
     * waits for one layout pass and then removes its listener so it runs only once. If layout is
     * already done, the work runs immediately.
     */
    private fun initScanUi() {
        backBtn.setOnClickListener { finish() }
        if (!ViewCompat.isLaidOut(ivScanRect) || ivScanRect.isLayoutRequested) {
            ivScanRect.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v?.removeOnLayoutChangeListener(this)
                    // Aligns the mask's clear window with ivScanRect's on-screen position.
                    qrScanMask.setScanRectFromView(ivScanRect, 0f)
                }

            })
        } else {
            qrScanMask.setScanRectFromView(ivScanRect, 0f)
        }
        if (!ViewCompat.isLaidOut(scanRoot) || scanRoot.isLayoutRequested) {
            scanRoot.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v?.removeOnLayoutChangeListener(this)
                    // The scan line travels from 60dp down to ivScanRect's measured height, for
                    // example from 180px at density 3. The trip repeats every 1500ms from the
                    // start without end. The alpha animator shares that duration, so it stays in
                    // step: fully opaque for the first 80%, then fading to 0 over the last 20%.
                    val startY = 60f * Resources.getSystem().displayMetrics.density
                    val endY = ivScanRect.measuredHeight.toFloat()
                    val animation = ObjectAnimator.ofFloat(
                        scanner, View.TRANSLATION_Y, startY, endY
                    )
                    animation.addListener(ScanAnimatorListener(this@FileTransferScannerUI))
                    animation.setDuration(1500)
                    animation.setRepeatMode(ObjectAnimator.RESTART)
                    animation.setRepeatCount(ObjectAnimator.INFINITE)
                    val alpha = ObjectAnimator.ofPropertyValuesHolder(
                        scanner,
                        PropertyValuesHolder.ofKeyframe(
                            View.ALPHA,
                            Keyframe.ofFloat(0f, 1f),
                            Keyframe.ofFloat(0.8F, 1f),
                            Keyframe.ofFloat(1f, 0f)
                        )
                    )
                    alpha.setRepeatMode(ObjectAnimator.RESTART)
                    alpha.setRepeatCount(ObjectAnimator.INFINITE)
                    alpha.setDuration(1500)
                    animation.start()
                    alpha.start()
                }
            })
        } else {
            // The same animation as in the listener above, started at once because layout has
            // already happened.
            val startY = 60f * Resources.getSystem().displayMetrics.density
            val endY = ivScanRect.measuredHeight.toFloat()
            val animation = ObjectAnimator.ofFloat(
                scanner, View.TRANSLATION_Y, startY, endY
            )
            animation.addListener(ScanAnimatorListener(this@FileTransferScannerUI))
            animation.setDuration(1500)
            animation.setRepeatMode(ObjectAnimator.RESTART)
            animation.setRepeatCount(ObjectAnimator.INFINITE)
            val alpha = ObjectAnimator.ofPropertyValuesHolder(
                scanner,
                PropertyValuesHolder.ofKeyframe(
                    View.ALPHA,
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(0.8F, 1f),
                    Keyframe.ofFloat(1f, 0f)
                )
            )
            alpha.setRepeatMode(ObjectAnimator.RESTART)
            alpha.setRepeatCount(ObjectAnimator.INFINITE)
            alpha.setDuration(1500)
            animation.start()
            alpha.start()
        }
    }

    /**
     * 在解码线程解析一帧；解出二维码时切回主线程处理结果，
     * 否则清除 [busy] 以便接收下一帧。
     */
    private fun decodeFrame(width: Int, height: Int, data: ByteArray) {
        // Runs on the decode thread. The frame's leading width×height bytes are read as luminance,
        // and the whole frame is scanned without cropping or mirroring. Only NotFoundException is
        // treated as "no code". The finally block resets the reader after every attempt.
        val result = try {
            val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
            val bitmap = BinaryBitmap(HybridBinarizer(source))
            reader.decode(bitmap)
        } catch (e: NotFoundException) {
            null
        } finally {
            reader.reset()
        }
        // On a hit, busy stays true, so no more frames are queued while the result is delivered.
        if (result != null) {
            runOnUiThread { handleQrResult(result.text) }
        } else {
            busy = false
        }
    }

    /**
     * 拿到二维码文本后：播提示音 → 把内容通过 `RESULT_OK` + `qr_result` 回传给上游 → 关页。
     * 由解码线程经 runOnUiThread 切到主线程调用。
     */
    private fun handleQrResult(text: String) {
        warnTag(TAG, "QR decoded: $text")
        beepManager.playBeep()
        // Hands the decoded text back under "qr_result" before the page closes.
        setResult(
            RESULT_OK, Intent().apply {
                putExtra("qr_result", text)
            }
        )
        finish()
    }

    /**
     * 展示“请授权摄像头权限”引导窗：
     *  - 遮罩铺满页面，点击遮罩关闭页面；
     *  - 「取消」关闭页面，「打开」跳应用详情设置页后关闭页面。
     */
    private fun showPermissionDialog() {
        // The dialog is inflated against scanRoot for its layout params but not attached. It is
        // then added once at full size, and later calls only show the existing instance.
        if (permissionContainer == null) {
            val view = LayoutInflaterHelper.from(this).inflate(
                LayoutRes.layout_camera_permission_denied,
                scanRoot,
                false,
            )
            permissionContainer = view.findViewById(HldResourceIds.permission_dialog_container)
            permissionContent = view.findViewById(HldResourceIds.permission_dialog_content)
            cancelButton = view.findViewById(HldResourceIds.tv_permission_cancel)
            openButton = view.findViewById(HldResourceIds.tv_permission_open)

            // Skins the card background and both buttons.
            permissionContent?.applySkin(
                block = DialogBackgroundSkin,
            )
            cancelButton?.applySkin(
                block = CancelButtonSkin,
            )
            openButton?.applySkin(
                block = OpenButtonSkin,
            )

            cancelButton?.setDebouncedClickListener {
                hidePermissionDialog()
                finish()
            }
            // Opens this app's details page in system settings and ignores the result. The scanner
            // finishes anyway, so returning from settings does not resume scanning here.
            openButton?.setDebouncedClickListener {
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.parse("package:" + packageName)
                }
                PermissionChecker.startForResult(intent) { _, _, _ -> }
                hidePermissionDialog()
                finish()
            }
            // 点遮罩关闭；点卡片不关闭。
            permissionContainer?.setOnClickListener {
                hidePermissionDialog()
                finish()
            }
            // An empty listener takes clicks on the card, so they do not fall through to the
            // container, whose click closes the page.
            permissionContent?.setOnClickListener { /* 吞点击 */ }

            scanRoot.addView(
                view, ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            )
        }
        // Runs on every call, including when the dialog is reused.
        permissionContainer?.let { it.showView() }
    }

    private fun hidePermissionDialog() {
        permissionContainer?.let { it.hideView() }
    }

    companion object
}
