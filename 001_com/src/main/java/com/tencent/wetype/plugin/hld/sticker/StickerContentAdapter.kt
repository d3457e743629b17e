/*
 * Feeds sticker results into a RecyclerView grid by binding each LocalExpressionCandidate to an
 * ImeStickerContentsViewHolder built on a StickerPreviewLayout. Bound holders are remembered by
 * position, so the owning view can resume or stop GIF playback and report exposure for all of them
 * at once, and can release them on reset. updateContents refills the same list in place: it uses a
 * DiffUtil pass when the sizes match and a full refresh otherwise. It also records the search
 * keyword that every bind and exposure report passes on. The companion reads a sticker's local
 * file and encrypts it when the candidate carries an AES key.
 */
package com.tencent.wetype.plugin.hld.sticker

import android.util.Base64
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.ime.view.StickerPreviewLayout
import app.log.Logger2 as Logger
import app.log.StringUtils
import crypto.encryptFile
import app.sticker.StickerDiffCallback
import io.FileUtils

class StickerContentAdapter(
    private var stickerContentList: ArrayList<LocalExpressionCandidate>,
    private val itemWidth: Int,
    private val spanCount: Int,
    private val listener: StickerTouchListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keyed by adapter position and overwritten on each bind. A recycled holder can therefore sit
     * under both its old and new positions until releaseHolders clears the map. The value 40 is
     * only the initial capacity.
     */
    private val holders = HashMap<Int, ImeStickerContentsViewHolder>(40)
    private var requestText: String = ""  // 发起请求时的搜索词

    /**
     * Calls cancelGlideFutureTask and stops GIF playback on every tracked holder before the map is
     * emptied.
     */
    fun releaseHolders() {
        for (entry in holders) {
            entry.value.cancelGlideFutureTask()
            entry.value.updateGifPlayback(false)
        }
        holders.clear()
    }

    /**
     * Returns the backing list itself, so callers see later clear and addAll calls made by
     * updateContents and clearContents.
     */
    fun getContents(): ArrayList<LocalExpressionCandidate> {
        return stickerContentList
    }

    fun clearContents() {
        stickerContentList.clear()
        notifyDataSetChanged()
    }

    companion object {
        /**
         * The bytes from readBytes are returned as they are when aesKey is null or empty.
         * Otherwise the key string is converted to bytes, Base64-encoded with DEFAULT flags, and
         * passed with the file bytes to encryptFile.
         */
        fun encodeContent(content: LocalExpressionCandidate): ByteArray? {
            val originalBytes = FileUtils.readBytes(content.localPath, 0, -1)
            return if (content.aesKey.isNullOrEmpty()) {
                originalBytes
            } else {
                encryptFile(originalBytes,
                    Base64.encodeToString(StringUtils.toByteArray(content.aesKey), Base64.DEFAULT)
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return stickerContentList.size
    }

    /**
     * Marks each holder's content as attached before reporting exposure with the current
     * requestText and restarting GIF playback.
     */
    fun showAllHolders() {
        for (entry in holders) {
            entry.value.content?.isAttachedToWindow = true
            entry.value.reportExposureData(requestText)
            entry.value.updateGifPlayback(true)
        }
    }

    fun hideAllHolders() {
        for (entry in holders) {
            entry.value.updateGifPlayback(false)
        }
    }

    /**
     * 更新表情包搜索结果：数量相同时按差异刷新，否则整体刷新
     */
    fun updateContents(localGeneraCandidates: ArrayList<LocalExpressionCandidate>) {
        // An empty result returns early, so the previous stickers and requestText stay in place.
        if (localGeneraCandidates.isEmpty()) {
            return
        }
        // 记录本次请求的搜索词
        requestText = pickSearchKeyword(
            localGeneraCandidates,
            StickerStateManager.getStatInfo().reqText
        )
        // When the sizes are equal, calculateDiff gets the current list object before it is
        // cleared and refilled, and dispatches item-level notifications. For example, 20 old and
        // 20 new items take this path, while 20 old and 24 new items fall through to
        // notifyDataSetChanged.
        if (stickerContentList.size == localGeneraCandidates.size) {
            val diffResult =
                DiffUtil.calculateDiff(
                    StickerDiffCallback(
                        stickerContentList,
                        localGeneraCandidates
                    ), false
                )
            diffResult.dispatchUpdatesTo(this)
            stickerContentList.clear()
            stickerContentList.addAll(localGeneraCandidates)
        } else {
            stickerContentList.clear()
            stickerContentList.addAll(localGeneraCandidates)
            notifyDataSetChanged()
        }
    }

    /**
     * Non-sticker holders are ignored. Each bind re-registers the holder under its position so
     * that showAllHolders, hideAllHolders and releaseHolders can reach it.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ImeStickerContentsViewHolder) {
            val content = stickerContentList[position]
            viewHolder.fillContent(content, spanCount, position, requestText)
            holders[position] = viewHolder
            Logger.info("WxIme.ImeStickerContentsAdapter", "onBindViewHolder position:$position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutView = StickerPreviewLayout(parent.context)
        return ImeStickerContentsViewHolder(
            layoutView, itemWidth,
            listener
        )
    }

    /**
     * Attach and detach set the content's attached flag and toggle GIF playback for one holder at
     * a time. This works alongside the bulk show and hide calls.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is ImeStickerContentsViewHolder) {
            holder.content?.isAttachedToWindow = true
            holder.updateGifPlayback(true)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ImeStickerContentsViewHolder) {
            holder.content?.isAttachedToWindow = false
            holder.updateGifPlayback(false)
        }
    }
}
