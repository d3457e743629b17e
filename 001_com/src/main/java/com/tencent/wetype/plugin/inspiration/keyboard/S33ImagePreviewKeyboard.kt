/*
 * Shows one clipboard image on the keyboard and lets the user save it or send it. When the panel
 * opens with a clipboard id from the bundle, renderImage looks up the ClipboardItem. A local item
 * (pathType 0) is copied to a temp file. A remote item (pathType 1) is downloaded with Glide, may
 * be decrypted and checked against an MD5 taken from JSON held in localPath, is cached, and is
 * then stored back as local. Both routes leave tempPathForUse pointing at the working copy that
 * onSave, onSend and reportItem read, while updateState switches between the preview card and the
 * state view on the main thread. onKeyboardHidden resets clipboardId to -1, so the next opening
 * renders again.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import be.FileUtils
import com.bumptech.glide.Glide
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.candidate.ClipboardNotice
import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.hld.candidate.IconCandidate
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateTipsToastMgr
import com.tencent.wetype.plugin.hld.candidate.createIconCandidate
import com.tencent.wetype.plugin.hld.clipboard.ClipboardItem
import com.tencent.wetype.plugin.hld.clipboard.ClipboardUtil
import com.tencent.wetype.plugin.hld.clipboard.ImeClipboardMgr
import com.tencent.wetype.plugin.hld.coroutine.appScope
import com.tencent.wetype.plugin.hld.imagepreview.ImagePreviewEmptyView
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.thirdparty.AbilityChecker
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.HeifJpegTranscoder
import com.tencent.wetype.plugin.hld.utils.SavePicHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.getSimpleNameWithoutQuery
import com.tencent.wetype.plugin.hld.utils.getTempFileName
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.plugin.ime.view.showToastOnKeyboardContent
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import app.log.AppContext2
import app.log.StringUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mb.DigestUtils
import mb.FileCipher
import org.json.JSONObject
import app.beltalio.ClipboardAction
import app.beltalio.ClipboardScene
import app.textinput.ClipboardArgs
import keyboard.layout.KeyLayoutValues
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.Target
import java.io.File

/**
 * Keyboard for image preview & operations on clipboard
 * 图片预览键盘
 */
class S33ImagePreviewKeyboard @JvmOverloads internal constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : AbstractKeyboardPanel(context, attributeSet, defStyleAttr), InputStateListener {

    companion object

    /**
     * Card that displays the loaded image; it is given a view id before onContentLayoutReady adds
     * it to the constraint layout.
     */
    private val previewView = ImagePreviewCardView(context, this).apply {
        WxImeUIUtil.ensureViewId(this)
    }
    /**
     * Shown in place of previewView while a download runs or after any failure; updateState passes
     * the state code to its setState.
     */
    private val stateView = ImagePreviewEmptyView(context).apply {
        WxImeUIUtil.ensureViewId(this)
    }

    /**
     * Path of the working copy that save, send and the size in reportItem read. onKeyboardOpened
     * sets it to empty before each render, and onSend does nothing while it is empty.
     */
    private lateinit var tempPathForUse: String
    /**
     * True for local items and false for downloaded ones; reported as imageType 0 or 1 on save and
     * send.
     */
    private var isOriginal = true

    /**
     * Request of the running download, cleared in onKeyboardHidden so a hidden panel stops
     * loading.
     */
    private var imageRequest: Request? = null
    /**
     * Item being shown; after a successful download its localPath and pathType are rewritten in
     * place to the cached local file.
     */
    private var clipboardItem: ClipboardItem? = null
    /**
     * Coroutine that shows the paste-fallback tip; it is cancelled before a new one starts, so
     * only the latest tip timer runs.
     */
    private var sendJob: Job? = null
    /**
     * Paste attempts since the panel was last hidden; from the second attempt on, the
     * unsupported-input tip appears.
     */
    private var pasteCount = 0
    /**
     * -1 means no item is loaded. onKeyboardOpened renders only while it is -1, so reopening
     * without hiding keeps the current image.
     */
    private var clipboardId = -1L

    override val TAG: String
        get() = "WxIme.S33ImagePreviewKeyboard"

    override fun getDescTipsText(): String = ""

    override fun getDescTitle(): String {
            return AppContext2.getContext().getString(R.string.ime_image_preview_title)
        }

    override val keyboardType: KeyboardType
        get() = KeyboardType.ImagePreview

    /**
     * Copies path into a cache file named by getTempFileName. Any failure is only logged, so
     * callers check that the copy exists before they rely on tempPathForUse.
     */
    private fun createTempFileForUse(path: String) {
        runCatching {
            tempPathForUse = WxElroDex.getCachePath(path.getTempFileName())
            FileUtils.copyFile(path, tempPathForUse)
            warn(this, "createTempFileForUse $path -> $tempPathForUse")
        }.onFailure {
            verbose(this, "createTempFileForUse error = $it")
        }
    }

    /**
     * Both views are hidden first so neither shows stale content until updateState picks one. The
     * item arrives through the getClipboardById callback.
     */
    private fun renderImage(clipboardId: Long) {
        warn(this, "renderImage clipboardId:$clipboardId")
        previewView.visibility = View.GONE
        stateView.visibility = View.GONE
        ImeClipboardMgr.getClipboardById(clipboardId) {
            // A missing item or an empty path ends in state 0 with no report.
            if (it == null || it.localPath.isEmpty()) {
                fatal(this, "renderImage item:${it?.localPath}")
                updateState(false, 0)
                return@getClipboardById
            }
            clipboardItem = it
            warn(this, "renderImage pathType:${it.pathType}")
            // Copying, decryption and transcoding run on Dispatchers.Default; every view change
            // goes back through the main dispatcher.
            appScope.launch(Dispatchers.Default) {
                // For pathType 1, localPath holds either a plain URL or a JSON wrapper around one.
                if (it.pathType == 1) {
                    isOriginal = false
                    // Without network nothing is requested: state 0 is shown and result 7 is
                    // reported with a download time of 0.
                    if (!WxElroDex.isNetworkAvailable()) {
                        updateState(false, 0)
                        reportItem(it, 7L)
                        return@launch
                    }
                    // State 5 stays visible until one of the listener callbacks replaces it.
                    updateState(false, 5)
                    var needDecrypt = false
                    var decodeKey = ""
                    var decodeMd5 = ""
                    var url = it.localPath
                    // Text that starts with "{" after leading whitespace and contains "version" is
                    // parsed as JSON, and its key, md5 and path fields are read. For example, a
                    // wrapper whose path field holds a URL makes that URL the load target, with
                    // decryption turned on. A plain URL skips this block and is loaded as is.
                    if (it.localPath.trimStart().startsWith("{") && it.localPath.contains("version")){
                        needDecrypt = true
                        val jsonObject = JSONObject(it.localPath)
                        decodeKey = jsonObject.getString("key")
                        decodeMd5 = jsonObject.getString("md5")
                        url = jsonObject.getString("path")
                    }
                    // Every report made from the listener measures its download time from this
                    // start point.
                    val startDownloadTimestamp = ServerClock.now()
                    val listener: RequestListener<File> = object : RequestListener<File> {
                        // Returning true marks the failure as handled, so Glide does not pass it
                        // on to the target. The UI shows state 0, and result 5 is reported with
                        // the elapsed time.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
                            val message = e?.message
                            fatal(this@S33ImagePreviewKeyboard, "onLoadFailed e:${message}, isFirstResource:${isFirstResource}")
                            ImeClipBoardManager.clearClipboard()
                            // On the main thread, UNDISPATCHED with Main.immediate runs the block
                            // at once, before launch returns. From other threads, DEFAULT
                            // dispatches the block to the main thread.
                            val currentCoroutineContext = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
                                CoroutineStart.DEFAULT
                            } else {
                                CoroutineStart.UNDISPATCHED
                            }
                            appScope.launch(Dispatchers.Main.immediate, currentCoroutineContext) {
                                updateState(false, 0)
                            }
                            reportItem(it, 5L, ServerClock.elapsedSince(startDownloadTimestamp))
                            return true
                        }

                        // Glide hands over the downloaded file. The follow-up work moves to
                        // Dispatchers.Default, and the callback returns true right away.
                        override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            warn(this@S33ImagePreviewKeyboard, "onResourceReady path:${resource.absolutePath}, isFirstResource:${isFirstResource}")
                            appScope.launch(Dispatchers.Default) {
                                val lastDownloadTime = ServerClock.elapsedSince(startDownloadTimestamp)
                                val currentCoroutineContext = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
                                    CoroutineStart.DEFAULT
                                } else {
                                    CoroutineStart.UNDISPATCHED
                                }
                                // A downloaded file that no longer exists gets the same outcome as
                                // a load failure: state 0 and result 5.
                                if (!FileUtils.exists(resource.absolutePath)){
                                    fatal(this@S33ImagePreviewKeyboard, "renderImage ${it.localPath} file not exist!")
                                    ImeClipBoardManager.clearClipboard()
                                    appScope.launch(Dispatchers.Main.immediate, currentCoroutineContext) {
                                        updateState(false, 0)
                                    }
                                    reportItem(it, 5L, lastDownloadTime)
                                    return@launch
                                }
                                // The cache name is derived from it.localPath through
                                // getSimpleNameWithoutQuery.
                                var cacheFile = WxElroDex.getCachePath(it.localPath.getSimpleNameWithoutQuery())
                                // Decryption writes into cacheFile, and the file is then hashed.
                                // Either a failed decrypt or an MD5 mismatch shows state 2,
                                // reports result 8 and stops before the clipboard path is updated.
                                if (needDecrypt) {
                                    //解密文件
                                    val decodeResult = FileCipher.decrypt(decodeKey, resource.absolutePath, cacheFile)
                                    //判断文件是否有效
                                    val newMd5 = DigestUtils.getFileMd5(cacheFile)
                                    warn(this@S33ImagePreviewKeyboard, "onResourceReady decrypt, result:${decodeResult}, new_md5:${newMd5}, old_md5:${decodeMd5}]")
                                    if (!decodeResult || !StringUtils.isEqual(newMd5, decodeMd5)) {
                                        ImeClipBoardManager.clearClipboard()
                                        appScope.launch(Dispatchers.Main.immediate, currentCoroutineContext) {
                                            updateState(false, 2)
                                        }
                                        reportItem(it, 8L, lastDownloadTime)
                                        return@launch
                                    }
                                } else {
                                    // The unencrypted download is copied, so later steps use the
                                    // app's own cache file rather than the file Glide returned.
                                    FileUtils.copyFile(resource.absolutePath, cacheFile)
                                }
                                // A HEIF file is replaced by the JPEG path that the transcoder
                                // returns, and that path is the one stored and shown.
                                if (HeifJpegTranscoder.isHeifFile(cacheFile)) {
                                    cacheFile = HeifJpegTranscoder.transcodeHeifToJpeg(cacheFile)
                                }
                                // 更新图片本地路径
                                ImeClipboardMgr.updateImageClipboardPath(clipboardId, cacheFile)
                                // The clipboard record and clipboardItem are both pointed at
                                // cacheFile, while the system clipboard and the save notice
                                // receive the separate working copy in tempPathForUse.
                                createTempFileForUse(cacheFile)
                                ImeClipBoardManager.clearClipboard()
                                debug(this@S33ImagePreviewKeyboard, "onResourceReady result path:${cacheFile}")
                                clipboardItem?.localPath = cacheFile
                                clipboardItem?.pathType = 0
                                //复制到剪切板
                                ClipboardUtil.copyFileToClipboard(tempPathForUse)
                                val saveTimestamp = SystemClock.elapsedRealtime()
                                // The notice carries type 1 and a timestamp from elapsedRealtime.
                                ImeClipBoardManager.updateCurrentSaveClipboard(ClipboardNotice(1, content = tempPathForUse, timestamp = saveTimestamp))
                                // Result 6 is reported with the download time; the size comes from
                                // the temp copy made just above.
                                reportItem(it, 6L, lastDownloadTime)
                                // The preview is shown with resetState(false) for a downloaded
                                // image, while the local branch uses true.
                                appScope.launch(Dispatchers.Main.immediate, currentCoroutineContext) {
                                    updateState(true, 1)
                                    previewView.resetState(false)
                                    previewView.renderImage(clipboardItem, tempPathForUse, isOriginal)
                                }
                            }
                            return true
                        }
                    }
                    // submit() starts the load without blocking. Only its request is kept, so it
                    // can be cleared, and the listener drives every later step.
                    val request = Glide.with(context).asFile().load(url)
                        .listener(listener)
                        .submit().request
                    imageRequest = request
                } else if (it.pathType == 0) {
                    isOriginal = true
                    var localPath = it.localPath
                    if (HeifJpegTranscoder.isHeifFile(localPath)) {
                        localPath = HeifJpegTranscoder.transcodeHeifToJpeg(localPath)
                    }
                    createTempFileForUse(localPath)
                    ImeClipBoardManager.clearClipboard()
                    // A failed temp copy shows state 0 without a report. Items whose pathType is
                    // neither 0 nor 1 leave both views hidden.
                    if (!FileUtils.exists(tempPathForUse)){
                        fatal(this@S33ImagePreviewKeyboard, "renderImage $tempPathForUse file not exist!")
                        updateState(false, 0)
                        return@launch
                    }
                    val currentCoroutineContext = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
                        CoroutineStart.DEFAULT
                    } else {
                        CoroutineStart.UNDISPATCHED
                    }
                    // The preview receives the item unchanged, since its path is already local.
                    appScope.launch(Dispatchers.Main.immediate, currentCoroutineContext) {
                        updateState(true, 1)
                        previewView.resetState(true)
                        previewView.renderImage(it, tempPathForUse, isOriginal)
                    }
                }
            }
        }
    }

    /**
     * Passes the item's lastUseTime, modifyTime, lastCopyTime and firstShowTimestamp in that
     * order, followed by the download time and result code. Size is the temp copy's length, or 0
     * when that file is absent.
     */
    private fun reportItem(it: ClipboardItem, result: Long, downloadTime: Long = 0L) {
        val totalTime = it.lastUseTime
        val readTime = it.modifyTime
        val copyTime = it.lastCopyTime
        val loadTime = it.firstShowTimestamp
        val size = if (FileUtils.exists(tempPathForUse)) {
            FileUtils.getFileSize(tempPathForUse)
        } else {
            0L
        }
        ImeLogReporter.reportImagePreviewResult(totalTime, readTime, copyTime, loadTime, downloadTime, result, size)
    }

    /**
     * true shows previewView and hides stateView; false does the reverse and passes state to
     * stateView, with a default of 1. Safe to call from any thread because the view changes are
     * launched on the main dispatcher.
     */
    private fun updateState(renderImage: Boolean, state: Int = 1) {
        val currentCoroutineContext = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        appScope.launch(Dispatchers.Main.immediate, currentCoroutineContext) {
            if (renderImage) {
                previewView.visibility = View.VISIBLE
                stateView.visibility = View.GONE
            } else {
                previewView.visibility = View.GONE
                stateView.visibility = View.VISIBLE
                stateView.setState(state)
            }
        }
    }

    /**
     * Both views fill the parent (-1 means match parent). stateView is added second, so it draws
     * above previewView.
     */
    override fun onContentLayoutReady(mContentInfoLayout: ImeRadiusConstraintLayout) {
        // 图片预览 View
        mContentInfoLayout.addView(previewView, ConstraintLayout.LayoutParams(-1, -1).apply {
            WxImeUIUtil.constrainToParent(this)
        })
        // 加载中/加载失败 View
        mContentInfoLayout.addView(stateView, ConstraintLayout.LayoutParams(-1, -1).apply {
            WxImeUIUtil.constrainToParent(this)
        })
    }

    /**
     * The path is captured now so a later reset of tempPathForUse cannot change what generatePath
     * returns. On success, tip 29 is shown and the main keyboard comes back. On failure, a warning
     * toast stays visible for 2800 ms and then hides.
     */
    override fun onSave() {
        val path = tempPathForUse
        ImeLogReporter.reportClipboardAction(ClipboardScene.clipboard_scene_candidate_input, ClipboardAction.clipboard_action_click_save_picture, "content=picture&itemid=${clipboardItem?.id}", imageType = if (isOriginal) 0L else 1L)
        SavePicHelper.savePicWithPath(context, generatePath = { path }, successAction = {
            val currentCoroutineContext = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
                CoroutineStart.DEFAULT
            } else {
                CoroutineStart.UNDISPATCHED
            }
            appScope.launch(Dispatchers.Main.immediate, currentCoroutineContext) {
                ImeCandidateTipsToastMgr.updateCurrentShowTip(29, true)
                ImeKeyboardSwitch.backToMainKeyboard()
            }
        }, failAction = {
            val currentCoroutineContext = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
                CoroutineStart.DEFAULT
            } else {
                CoroutineStart.UNDISPATCHED
            }
            appScope.launch(Dispatchers.Main.immediate, currentCoroutineContext) {
                val currentTipConfig = IconCandidate(
                    "保存到系统相册失败",
                    ContextCompat.getDrawable(AppContext2.getContext(), R.drawable.icon_tips_warning),
                    R.color.ime_candidate_tip_toast_bg,
                    36,
                    R.color.black,
                    KeyLayoutValues.getLayoutValueG(),
                    KeyLayoutValues.getLayoutValueF(),
                    2800L,
                    ImeCandidateTipsToastMgr.getCurrentModeValue(),
                    true,
                    index = 1
                )
                WxImeUIUtil.bringToTop(tipsToastView)
                tipsToastView.apply {
                    bindTipsConfig(currentTipConfig)
                    setVisibleWithAnimation(true, currentTipConfig.enabled)
                }
                delay(currentTipConfig.duration)
                tipsToastView.setVisibleWithAnimation(false, currentTipConfig.enabled)
            }
        })
    }

    /**
     * stateView dimensions are reapplied after the base relayout.
     */
    override fun relayoutKeyboard() {
        super.relayoutKeyboard()
        stateView.applyDimens()
    }

    /**
     * Clearing the request stops a download that is still running. Resetting clipboardId lets the
     * next onKeyboardOpened render afresh.
     */
    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        imageRequest?.apply {
            clear()
        }
        pasteCount = 0
        clipboardId = -1L
        // The temp file was handed to the clipboard and ImeClipBoardManager, so it is deleted only
        // after a 3000 ms delay. runCatching swallows both delete errors and cancellation.
        val deletePath = tempPathForUse
        // deletePath is captured before the delay, so the empty value set on the next opening
        // cannot stop the pending delete.
        if (deletePath.isNotEmpty()) {
            appScope.launch(Dispatchers.Default) {
                runCatching {
                    delay(3000)
                    //临时文件清理
                    FileUtils.deleteFile(deletePath)
                }
            }
        }
    }

    /**
     * Reads "key_clipboard_id". A missing bundle or key gives -1, which renderImage still looks up
     * and which normally ends in state 0.
     */
    override fun onKeyboardOpened(args: ClipboardArgs?, bundle: Bundle?) {
        super.onKeyboardOpened(args, bundle)
        if (clipboardId == -1L) {
            tempPathForUse = ""
            clipboardItem = null
            val clipboardId = bundle?.getLong("key_clipboard_id", -1L) ?: -1L
            this.clipboardId = clipboardId
            renderImage(clipboardId)
        }
    }

    /**
     * Nothing happens until a working copy exists. When isWeChatChat is true and ability 32 is
     * supported, the file path goes straight to callbackProxy. Otherwise the input's paste action
     * is used, which relies on the image copied to the clipboard earlier.
     */
    override fun onSend() {
        if (tempPathForUse.isEmpty()) return
        ImeLogReporter.reportClipboardAction(ClipboardScene.clipboard_scene_candidate_input, ClipboardAction.clipboard_action_click_send_picture, "content=picture&itemid=${clipboardItem?.id}", imageType = if (isOriginal) 0L else 1L)
        // Any exception in this branch is swallowed by runCatching.
        if (ThirdPartyAppDetector.isWeChatChat() && AbilityChecker.instance.supportsAbility(32L)) {
            runCatching {
                val path = tempPathForUse
                warn(this, "onSend image, path:${path}, exist:${FileUtils.exists(tempPathForUse)}")
                if (FileUtils.exists(tempPathForUse)) {
                    appScope.launch(Dispatchers.Default) {
                        val path = tempPathForUse
                        val controller = WxHldService.callbackProxy
                        if (controller != null) {
                            // A GIF path is committed through commitRichText, and any other image
                            // is passed to setCandidateText.
                            if (WxElroDex.isGifFile(path)) {//gif
                                controller.commitRichText(path, null, null, null)
                            } else {
                                controller.setCandidateText(path)
                            }
                        } else {
                            verbose(this@S33ImagePreviewKeyboard, "onSend image, currentClipboardItem.path is null")
                        }
                    }
                    // Switches back to the main keyboard at once, without waiting for the commit
                    // coroutine.
                    ImeKeyboardSwitch.backToMainKeyboard()
                } else {
                    showToastOnKeyboardContent("本地图片失败")
                }
            }
        } else {
            // Example: the first press pastes with no tip (count 1); the second press pastes and
            // shows the tip (count 2); each later press shows it again.
            pasteCount += 1
            WxHldService.callbackProxy?.let {
                it.performContextMenuAction(android.R.id.paste)
            }
            // Cancelling the earlier job stops its pending hide, so the new job's 7300 ms display
            // starts over.
            sendJob?.cancel()
            val currentCoroutineContext = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
                CoroutineStart.DEFAULT
            } else {
                CoroutineStart.UNDISPATCHED
            }
            sendJob = appScope.launch(Dispatchers.Main.immediate, currentCoroutineContext) {
                if (pasteCount>=2) {
                    val currentTipConfig = createIconCandidate(
                        1,
                        "该输入框不支持发送图片请保存后发送",
                        null,
                        7300L,
                        ImeCandidateTipsToastMgr.getCurrentModeValue(),
                        true
                    )
                    WxImeUIUtil.bringToTop(tipsToastView)
                    tipsToastView.apply {
                        bindTipsConfig(currentTipConfig)
                        setVisibleWithAnimation(true, currentTipConfig.enabled)
                    }
                    delay(currentTipConfig.duration)
                    tipsToastView.setVisibleWithAnimation(false, currentTipConfig.enabled)
                }
            }
        }
    }
}
