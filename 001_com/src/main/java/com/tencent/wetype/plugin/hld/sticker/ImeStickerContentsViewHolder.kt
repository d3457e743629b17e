/*
 * Binds one sticker candidate to a preview cell and loads its image in two stages. A quick
 * thumbnail download fills the cell, then the full file is loaded (or read from an existing local
 * path), encoded to bytes and drawn. Each stage moves the candidate's loadingStatus forward, so
 * click handling can tell whether the sticker is ready. A tap on a cell that shows only a
 * thumbnail records a pending first position and shows a spinner. The full-load coroutine then
 * consumes that position, treats the tap as a click once the sticker is ready, and removes the
 * spinner in its finally block.
 */
package com.tencent.wetype.plugin.hld.sticker

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition
import app.log.AppContext2
import app.log.Logger2
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.ime.view.StickerPreviewLayout
import com.tencent.wetype.plugin.ime.view.ViewClickHelper
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S11EmojiKeyboard
import com.tencent.wetype.plugin.keyboard.model.report.EmojiLogUtils
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.keyboard.model.report.reportSelfDrawStat
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.EmojiActiveTimer
import com.tencent.wetype.plugin.hld.utils.ImageSourceType
import com.tencent.wetype.plugin.hld.utils.StickerReporter
import com.tencent.wetype.plugin.hld.utils.WxImeRequestListener
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.skin.utils.skin
import display.DensityUtil
import app.beltalio.EmojiAction2
import app.beltalio.LoadState
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own click and long-click handler for the container. Selection and long-press
 * previews are forwarded to the optional listener; a null listener turns both gestures into
 * no-ops.
 */
class ImeStickerContentsViewHolder(stickerContainer: StickerPreviewLayout, viewType: Int, private val listener: StickerTouchListener?)
    : RecyclerView.ViewHolder(stickerContainer), View.OnClickListener, View.OnLongClickListener {
    private val TAG = "WxIme.ImeStickerContentsViewHolder"
    /**
     * Upper wait in seconds for the full sticker file, against one second for the thumbnail, so a
     * slow thumbnail is abandoned quickly while the real file still gets time.
     */
    private val timeoutSeconds = 20L
    private val thumbTimeoutSeconds = 1L
    /**
     * Shared by every full-size display request: no disk cache, a flat skin-colored placeholder
     * and fitCenter scaling. Built once in init.
     */
    private var requestOptions: BaseRequestOptions<RequestOptions>

    init {
        setupContainer(stickerContainer, viewType)
        // The full sticker is displayed from an in-memory byte array (see fillContent), so disk
        // caching of that request is switched off.
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
        val context = AppContext2.getContext()
        val placeholderColor =
            WxImeUIUtil.getAttrColor(
                context,
                AttrIds.S22_sticker_placeholder_color
            )
        requestOptions = options.placeholder(ColorDrawable(placeholderColor)).fitCenter()
    }

    private fun setupContainer(
        layout: StickerPreviewLayout,
        viewType: Int,
    ) {
        layout.background =
            DensityUtil.getDrawable(layout.context, R.drawable.ime_sticker_iv_bg)
        layout.skin {
            background(AttrIds.ime_sticker_iv_bg)
        }
        layout.radius =
            DensityUtil.getDimension(
                layout.context,
                R.dimen.ime_s11_emoji_iv_radius
            ).toInt()
        ViewClickHelper.setClickListener(layout, this)
        ViewClickHelper.setLongClickListener(layout, this)
    }

    /**
     * Holds the in-flight full-file download so cancelGlideFutureTask can abort it. It is reset to
     * null in fillContent's finally block, so it only refers to the latest load.
     */
    private var glideFutureTask: FutureTarget<File>? = null

    /**
     * Cancelling with interruption makes the pending get in fillContent throw
     * CancellationException, which is reported as load_cancel and marks the content ERROR.
     */
    fun cancelGlideFutureTask() {
        WxElroDex.logDebug(TAG) { "cancelGlideFutureTask glideFutureTask is null ${glideFutureTask == null} $absoluteAdapterPosition" }
        if (glideFutureTask != null) {
            glideFutureTask?.cancel(true)
        } else {
            Logger2.warn(TAG, "glideFutureTask is null")
        }
    }

    val container: StickerPreviewLayout = stickerContainer

    /**
     * Last candidate bound by fillContent; onClick, onLongClick and reportExposureData read it,
     * and it stays null until the first bind.
     */
    var content: LocalExpressionCandidate? = null
        private set

    /**
     * Starts up to two independent coroutines on the app scope. The thumbnail job runs only when
     * there is no existing local file. The full-load job always runs, unless the candidate is a
     * placeholder without a local file, in which case the method returns before either starts.
     */
    fun fillContent(
        content: LocalExpressionCandidate,
        type: Int,
        position: Int,
        recommend_keyword: String,
    ) {
        this@ImeStickerContentsViewHolder.content = content
        content.posIndex = position
        content.loadingStatus = LocalExpressionCandidate.LoadingStatus.LOADING
        container.setDebugInfo(content)
        var thumbBitmap: Drawable? = null
        val serialId = ImeLogReporter.generateSessionId()
        val contentLocalPath = content.localPath
        // Decides whether the download requests carry the position, type and timestamp headers and
        // feed StickerReporter. For example, type 2 at position 9 gives false, while any other
        // type at position 9 with a non-zero timestamp gives true.
        val needInject =
            (if (type == 2) position < 8 else position < 12) && content.timestamp != 0L
        if (contentLocalPath.isNullOrEmpty() || !File(contentLocalPath).exists()) {
            // Returning here also skips the full-load coroutine below, so such a placeholder stays
            // in the LOADING state.
            if (content.isPlaceholder) return
            ViewScopes.appScope.launch {
                try {
                    val url = if (needInject) {
                        GlideUrl(
                            content.thumbUrl,
                            LazyHeaders.Builder().addHeader("header_wt_pos", "$position").addHeader("header_wt_type", "thumb")
                                .addHeader("header_wt_time", "${content.timestamp}").build()
                        )
                    } else GlideUrl(content.thumbUrl)
                    // Blocks an IO thread for at most thumbTimeoutSeconds; a timeout or failure
                    // lands in the catch below and is only logged, and the full load goes on
                    // regardless.
                    thumbBitmap = withContext(Dispatchers.IO) {
                        Glide.with(AppContext2.getContext()).asDrawable().load(url)
                            .listener(
                                WxImeRequestListener(
                                    ImageSourceType.STICKER_THUMB,
                                    content.thumbUrl,
                                    content.id,
                                    serialId
                                )
                            ).submit().get(thumbTimeoutSeconds, TimeUnit.SECONDS)
                    }
                    withContext(Dispatchers.Main) {
                        // Skipped once the content reports isLoaded, so a thumbnail that arrives
                        // late does not replace a full sticker that has already been applied.
                        if (!content.isLoaded) {
                            content.loadingStatus = LocalExpressionCandidate.LoadingStatus.THUMBNAIL
                            container.setImageDrawable(thumbBitmap)
                        }
                        if (needInject) {
                            ViewScopes.appScope.launch(Dispatchers.Default) {
                                StickerReporter.updateStickerDuration(
                                    content.timestamp,
                                    position
                                )
                            }
                        }
                        Logger2.info(TAG, "thumbnail load success")
                    }
                } catch (e: Exception) {
                    Logger2.warn(TAG, "thumbnail load fail :${e.message}")
                }
            }
        }

        ViewScopes.appScope.launch {
            val startTime = ServerClock.currentTimeMillis()
            try {
                var file: File? = null
                // A previously downloaded file is reused directly, with no network request and no
                // thumbnail stage.
                if (!contentLocalPath.isNullOrEmpty() && File(contentLocalPath).exists()) {
                    file = File(contentLocalPath)
                } else {
                    val url = if (needInject) {
                        GlideUrl(
                            content.resource,
                            LazyHeaders.Builder().addHeader("header_wt_pos", "$position").addHeader("header_wt_type", "origin")
                                .addHeader("header_wt_time", "${content.timestamp}").build()
                        )
                    } else {
                        GlideUrl(content.resource)
                    }
                    // The future is stored before waiting on it so that another caller can cancel
                    // it while this coroutine is blocked in get.
                    glideFutureTask = Glide.with(AppContext2.getContext()).asFile().load(url)
                        .listener(
                            WxImeRequestListener(
                                ImageSourceType.STICKER,
                                content.resource,
                                content.id,
                                serialId
                            )
                        ).submit()

                    // A timeout here throws TimeoutException, which the generic Exception catch
                    // handles by marking the content ERROR and re-applying the skin.
                    file = withContext(Dispatchers.IO) {
                        glideFutureTask?.get(timeoutSeconds, TimeUnit.SECONDS)
                    }
                }
                if (file == null) {
                    Logger2.warn(TAG, "sticker file is null fail")
                } else {
                    if (file.exists()) {
                        content.localPath = file.path
                        // The bytes are cached on the content as localFileBytes and are also what
                        // Glide decodes below. A null result stops the load and leaves the status
                        // unchanged.
                        val tmpByteArr =
                            StickerContentAdapter.encodeContent(content)
                        if (tmpByteArr == null) {
                            Logger2.warn(TAG, "sticker file tmpByteArr is null")
                            return@launch
                        }
                        content.localFileBytes = tmpByteArr
                        // Status becomes FINISHED before the image is drawn. VIEW_FINISHED is set
                        // only once Glide hands back the decoded drawable.
                        withContext(Dispatchers.Main) {
                            content.loadingStatus = LocalExpressionCandidate.LoadingStatus.FINISHED
                            reportExposureData(recommend_keyword)
                            // The thumbnail drawable, if the thumbnail job has finished by now, is
                            // used as the placeholder so the cell does not flash back to the plain
                            // color.
                            Glide.with(AppContext2.getContext()).load(tmpByteArr)
                                .apply(requestOptions)
                                .placeholder(thumbBitmap)
                                .into(object : SimpleTarget<Drawable>() {
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        transition: Transition<in Drawable>?
                                    ) {
                                        container.getStickerShowImageView().setImageDrawable(resource)
                                        content.loadingStatus = LocalExpressionCandidate.LoadingStatus.VIEW_FINISHED

                                        // Visibility is checked at the moment the drawable
                                        // arrives. This sets isAttachedToWindow, which
                                        // reportExposureData later checks, and decides whether an
                                        // animated sticker starts playing.
                                        val isVisible = isVisibleOnScreen()
                                        content.isAttachedToWindow = isVisible
                                        updateGifPlayback(isVisible)
                                        if (needInject) {
                                            ViewScopes.appScope.launch(Dispatchers.Default) {
                                                StickerReporter.updateOriginStickerDuration(
                                                    content.timestamp,
                                                    position
                                                )
                                            }
                                        }
                                        WxElroDex.logDebug(TAG) { "curContainerView is visible:$isVisible $resource" }
                                    }
                                })
                            // Completes a tap that happened while only the thumbnail was shown.
                            // onClick recorded this position as the first position, so the sticker
                            // is now sent as clicked, provided the emoji keyboard is still the
                            // active one.
                            if (
                                StickerStateManager.isFirstPositionSet() &&
                                StickerStateManager.getFirstPosition() == position &&
                                ImeKeyboardSwitch.currentKeyboardValue == KeyboardType.Emoji.value
                            ) {
                                val context = itemView.context
                                StickerStateManager.onStickerClicked(content, context)
                            }
                            WxElroDex.logUserClickData(TAG) { "local path ${content.localPath}" }
                        }
                    } else {
                        Logger2.warn(TAG, "sticker file download fail")
                    }
                }
            } catch (e: java.util.concurrent.CancellationException) {
                // Status is written on the main thread, the same thread that onClick reads it on.
                withContext(Dispatchers.Main) {
                    content.loadingStatus = LocalExpressionCandidate.LoadingStatus.ERROR
                }
                // Cost is measured from the coroutine start, so it includes the time spent waiting
                // on the download.
                val costTime = ServerClock.currentTimeMillis() - startTime
                ImeLogReporter.reportResourceAction(
                    LoadState.load_cancel,
                    ImageSourceType.STICKER.value,
                    content.resource,
                    costTime,
                    serialId,
                    content.id
                )
                Logger2.warn(TAG, "loading error ${content.id} cancel message:${e.message}")
            } catch (
                e: Exception
            ) {
                withContext(Dispatchers.Main) {
                    content.loadingStatus = LocalExpressionCandidate.LoadingStatus.ERROR
                    container.applyStickerSkin()
                }
                WxElroDex.logUserClickData(TAG) { "loading error ${content.resource}" }
                Logger2.warn(TAG, "loading error ${content.id} message:${e.message}")
            } finally {
                // Removes the spinner that onClick added for this position, on every outcome:
                // success, error or cancellation.
                if (StickerStateManager.isFirstPositionSet() && StickerStateManager.getFirstPosition() == position) {
                    withContext(Dispatchers.Main) {
                        container.removeLoadingView()
                    }
                }
                glideFutureTask = null
            }
        }
    }

    fun reportExposureData(
        recommend_keyword: String,
    ) {
        // The content is captured now, so the delayed check below applies to this candidate even
        // if the holder is bound to another one in the meantime.
        val item = content
        if (item != null) {
            ViewScopes.appScope.launch {
                // Waits 200 ms and reports only if the sticker is still attached and loaded, so a
                // cell scrolled past quickly is not counted as an exposure.
                delay(200)
                if (item.isAttachedToWindow && item.isLoaded) {

                    val abTestParam = EmojiLogUtils.abTestParam
                    ImeLogReporter.reportSelfDrawStat(
                        EmojiAction2.wt_emoji_panel_exposure,
                        S11EmojiKeyboard.getDefaultState(),
                        StickerStateManager.getStatInfo(),
                        item,
                        StickerStateManager.getStatInfo().reqText,
                        abTestParam,
                        recommend_keyword
                    )
                }
            }
        }
    }

    private val dimAlpha = 0.5f
    private val fullAlpha = 1.0f
    private val visibleRect = android.graphics.Rect()
    /**
     * Reuses one Rect to avoid allocating on each check. It returns true when any part of the
     * container is visible on screen.
     */
    fun isVisibleOnScreen(): Boolean {
        return container.getGlobalVisibleRect(visibleRect)
    }

    /**
     * Only animated drawables are affected. Start and stop are paired with EmojiActiveTimer calls
     * keyed by the drawable's hashCode, so the same drawable must be used for both marks.
     */
    fun updateGifPlayback(visible: Boolean) {
        val drawable = container.getStickerShowImageView().drawable
        if (drawable == null) {
            Logger2.warn(TAG, "gifDrawable is null $absoluteAdapterPosition")
            return
        }
        if (drawable !is GifDrawable) return

        // Playing time is measured between markStart and endActiveEmoji for this drawable.
        if (visible) {
            drawable.start()
            EmojiActiveTimer.INSTANCE.markStart(drawable.hashCode())
        } else {
            drawable.stop()
            EmojiActiveTimer.INSTANCE.endActiveEmoji(drawable.hashCode())
        }
        WxElroDex.logDebug(TAG) { "gifDrawable is running:${drawable.isRunning} pos:$absoluteAdapterPosition" }
    }

    /**
     * A loaded sticker is selected at once. A sticker that shows only its thumbnail instead
     * becomes the single pending first position, and only if none is already set, so only the
     * first such tap waits for the download to finish.
     */
    override fun onClick(view: View?) {
        if (listener != null && view is StickerPreviewLayout) {
            if (view.isClickable && content != null && content!!.isLoaded) {
                listener.onStickerSelected(content!!)
            } else if (!StickerStateManager.isFirstPositionSet() && content?.loadingStatus == LocalExpressionCandidate.LoadingStatus.THUMBNAIL) {
                StickerStateManager.setFirstPositionValue(absoluteAdapterPosition)
                view.showLoadingView()
            }
        }
    }

    /**
     * Highlights the cell and lets the listener decide whether the long press is consumed. The
     * callback passed to handleTouch undoes the highlight.
     */
    override fun onLongClick(view: View?): Boolean {
        if (listener != null && view is StickerPreviewLayout) {
            if (view.isClickable && content != null && content!!.isLoaded) {
                val rect = android.graphics.Rect()
                view.getGlobalVisibleRect(rect)
                view.alpha = fullAlpha
                view.skin {
                    foreground(AttrIds.ime_color_09)
                }
                // The restore lambda runs on the main thread. When the callback is invoked on the
                // main thread, UNDISPATCHED resets alpha and foreground immediately, without a
                // posted frame; when it is invoked from another thread, DEFAULT dispatches the
                // reset to the main thread.
                return listener.handleTouch(rect, content!!) {
                    ViewScopes.appScope.launch(
                        context = Dispatchers.Main.immediate,
                        start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
                            CoroutineStart.DEFAULT
                        } else {
                            CoroutineStart.UNDISPATCHED
                        }
                    ) {
                        with(view) {
                            alpha = fullAlpha
                            foreground = null
                        }
                    }
                }
            }
        }
        // Returning false reports the long press as not consumed when there is no listener or the
        // sticker is not ready.
        return false
    }
}
