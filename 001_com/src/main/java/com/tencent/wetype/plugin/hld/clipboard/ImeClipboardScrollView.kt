/*
 * Shows clipboard records in a scrolling list and turns item actions into calls on the clipboard
 * manager, the custom phrase store, the keyboard switcher and the log reporter. The records live
 * in one list that setList refills in place and that getAdapter passes to each adapter it builds.
 * This view is the ItemListener through which the adapter reports clicks, deletes, saves,
 * expansions and position changes. Padding and list height are recomputed at construction and on
 * every size change, from the clipboard keyboard height minus the header height. Two callbacks let
 * the owner react when a record is saved as a custom phrase or when the last record is deleted.
 */
package com.tencent.wetype.plugin.hld.clipboard

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.ime.view.ImeScrollBaseView
import com.tencent.wetype.skin.utils.setPaddings
import crypto.MD5
import app.beltalio.ClipboardAction
import app.beltalio.ClipboardScene
import keyboard.layout.KeyLayoutValues
import app.log.Logger2
import java.util.Locale

class ImeClipboardScrollView : ImeScrollBaseView, ClipboardViewHolder2.ItemListener {

    // 添加到自定义短语回调
    var switchCustomPhraseTag: (() -> Unit)? = null

    // 所有剪贴板记录被删除后的回调
    var onAllItemsRemoved: (() -> Unit)? = null

    // 记录列表数据
    private val clipboardRecords = ArrayList<ClipboardItem>()

    // 自定义的Item动画器
    val itemAnimator = FoldItemAnimator().apply {
        // With change animations off, items updated through change notifications are rebound in
        // place instead of cross-fading. The animator is kept in a field so that onPositionChanged
        // can pass it the focused position.
        setSupportsChangeAnimations(false)
    }

    /**
     * Holds the latest adapter built by getAdapter; the methods below read the adapter from
     * scrollContainerRv instead.
     */
    var listAdapter: ClipboardListAdapter? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context, attrs, defStyleAttr, 0
    )

    /**
     * All constructors end here. Kotlin runs the property initializers after the super call and
     * before this body, so clipboardRecords and itemAnimator already exist when initView runs.
     */
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    override fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // Each call builds a new adapter around the clipboardRecords object itself and stores it
        // in listAdapter.
        return ClipboardListAdapter(context, clipboardRecords, this).also { listAdapter = it }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return ItemSpacingDecoration(
            KeyboardLayoutHelper.sizeFor(DimenRes.keyboard_custom_phrase_item_space)
        )
    }

    override fun getResourceId() = LayoutRes.wxime_clipboard_view

    private fun getScrollRvHeight(): Int {
        // Example: a keyboard height of 800px and a header of 100px give 700px, the figure that
        // updateScrollRvLayout uses for the bottom padding and the list height.
        return KeyboardLayoutHelper.getKeyboardHeight(KeyboardType.CustomPhraseAndClipboard) - WxImeUIUtil.toPxInt(
            KeyLayoutValues.headerHeight
        )
    }

    private class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            val position = parent.getChildViewHolder(view).adapterPosition
            // Every item except the last gets spacing at its bottom. With 5 items, positions 0 to
            // 3 get the spacing and position 4 gets 0, so no gap trails the list.
            val itemCount = state.itemCount

            // 除最后一个 item 外，其余 item 底部加 spacing 间距
            outRect.set(0, 0, 0, if (position != itemCount - 1) spacing else 0)
        }
    }

    /**
     * 保存到自定义短语
     */
    override fun onSaveToCustomPhrase(
        key: Int, is_top: Int, clipboardRecord: ClipboardItem
    ) {
        // 删除剪切板这一项
        ImeClipboardMgr.deleteRecord(clipboardRecord)

        // The record has already been deleted from ImeClipboardMgr above, whatever this returns. A
        // true result fires switchCustomPhraseTag; a false one hands key and is_top back to the
        // adapter's onSaveFailed.
        val res = CustomPhraseSwitch.saveClipboardPhrase(clipboardRecord)
        if (res) {
            switchCustomPhraseTag?.invoke()
        } else {
            (scrollContainerRv.adapter as ClipboardListAdapter?)?.onSaveFailed(key, is_top, clipboardRecord)
        }

        Logger2.info(TAG, "onSaveToCustomPhrase result:" + res)
    }

    override fun onClipboardBomb(
        key: Int, clipboardRecord: ClipboardItem
    ) {
        Logger2.info(TAG, "onClipboardBomb")

        val content = clipboardRecord.content
        // Content longer than 3000 characters is cut to its first 3000: 5000 characters become
        // 3000, and 200 pass unchanged. If substring throws, runCatching falls back to the whole
        // content.
        val index = 3000
        val maxContent = runCatching {
            if (content.length > index) content.substring(0, index) else content
        }.getOrNull() ?: content

        // The opened keyboard receives the record id and the possibly shortened text under these
        // two Bundle keys.
        ImeKeyboardSwitch.openKeyboard(
            KeyboardType.ClipboardBomb,
            Bundle().apply {
                putLong("key_clipboard_id", clipboardRecord.id)
                putString("key_clipboard_string", maxContent)
            }
        )
    }

    override fun onExpandFormerRecord(order: Int) {
        // Posting puts the scroll behind work already queued on the list, so the expanded row can
        // have a laid-out view when findViewByPosition looks for it.
        scrollContainerRv.post { // 滚动到展开的记录
            scrollToRecord(this, order)
        }
    }

    override fun onDelete(itemPosition: Int, clipboardRecord: ClipboardItem): Boolean {
        try {
            ImeClipboardMgr.deleteRecord(clipboardRecord)
            // The record is removed from ImeClipboardMgr first and then from the local list at the
            // given position. Any exception, such as a position out of range, is only logged, and
            // the method returns true in every case.
            clipboardRecords.removeAt(itemPosition)
            // 数据被删除完毕后回调
            if (clipboardRecords.isEmpty()) {
                onAllItemsRemoved?.invoke()
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "onDelete exception:" + e.javaClass.simpleName + ", " + e.message)
        }
        return true
    }

    override fun onItemClick(clipboardRecord: ClipboardItem, order: Int) {
        WxElroDex.logInfo(TAG) { "onClick ImeClipboardRecordItem order:$order" }
        WxEngineMgr.hideCandidates()

        // Candidates are hidden before the text is committed, and saveToClipboard is passed as
        // true.
        ClipboardUtil.commitText(
            text = clipboardRecord.content,
            itemId = clipboardRecord.id,
            saveToClipboard = true,
        )

        ImeClipboardMgr.incrementRecordCount(clipboardRecord)

        // The item id sent is the lower-case MD5 of the content's UTF-8 bytes, and Locale.ROOT
        // keeps that case mapping independent of the device locale. The order value is sent as
        // both the fold index and the update index.
        ImeLogReporter.reportClipboard(
            scene = ClipboardScene.clipboard_scene_clipboard_content_page,
            action = ClipboardAction.clipboard_action_click_content,
            extendInfo = "content=normal&itemid=${
                MD5.getMessageDigest(clipboardRecord.content.toByteArray())
                    .lowercase(Locale.ROOT)
            }",
            totalCount = clipboardRecords.size.toLong(),
            foldIndex = order.toLong(),
            updateIndex = order.toLong(),
            updatedAt = clipboardRecord.createTime
        )
    }

    companion object {
        private const val TAG = "WxIme.ImeClipboardScrollView"

        /**
         * A child whose top is 240px below the list's top is scrolled by 240px, which brings it to
         * the top. A position with no laid-out view gives null, and then nothing scrolls.
         */
        private fun scrollToRecord(view: ImeClipboardScrollView, order: Int) {
            val childAt = view.scrollContainerRv.layoutManager?.findViewByPosition(order)
            Logger2.info(
                TAG, "onExpandFormerRecord smoothScrollBy" + order + " " + view.scrollContainerRv.canScrollVertically(
                    -1
                ) + " " + view.scrollContainerRv.canScrollVertically(1) + " " + childAt?.top
            )
            if (childAt != null) {
                view.scrollContainerRv.smoothScrollBy(0, childAt.top)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Padding and height are recomputed on each resize, since both derive from the keyboard
        // height.
        updateScrollRvLayout()
    }

    private fun updateScrollRvLayout() {
        // With 700 from getScrollRvHeight, the bottom padding becomes 700px plus 36dp. When the
        // list has LinearLayout params, its height becomes 1400px; with any other param type the
        // height is left unchanged.
        scrollContainerRv.setPaddings(
            top = WxImeUIUtil.dpToPx(16),
            bottom = getScrollRvHeight() + WxImeUIUtil.dpToPx(36)
        )
        val layoutParams = scrollContainerRv.layoutParams as? LinearLayout.LayoutParams
        if (layoutParams != null) {
            layoutParams.height = getScrollRvHeight() * 2
            scrollContainerRv.layoutParams = layoutParams
        }
    }

    override fun initView() {
        // super.initView runs first, and then margins, sizing and the animator are applied to
        // scrollContainerRv.
        super.initView()
        // 设置个性化的space
        KeyboardLayoutHelper.setHorizontalMargins(
            scrollContainerRv,
            DimenRes.ime_custom_phrase_list_margin_start_end_bottom,
            end = DimenRes.ime_custom_phrase_list_margin_start_end_bottom
        )

        KeyboardLayoutHelper.setVerticalMargins(
            scrollContainerRv,
            top = DimenRes.ime_custom_phrase_list_margin_top,
            bottom = DimenRes.ime_custom_phrase_list_margin_start_end_bottom
        )

        updateScrollRvLayout()

        scrollContainerRv.itemAnimator = itemAnimator
    }

    override fun onPositionChanged(position: Int) {
        // The adapter reports the current position here, and the animator receives it as its focus
        // position.
        itemAnimator.setFocusPosition(position)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Clicks are routed to setRootViewOnclick. View's own setOnClickListener is never called,
        // so this view itself keeps no listener.
        setRootViewOnclick(listener)
    }

    /**
     * 滚至列表顶部并刷新列表
     */
    override fun scrollToTopAndRefresh() {
        super.scrollToTopAndRefresh()
        // The jump to position 0 happens without animation before the adapter is switched to fold
        // mode 1 and every row is rebound.
        scrollContainerRv.scrollToPosition(0)

        (scrollContainerRv.adapter as ClipboardListAdapter?)?.run {
            // 先设置模式，再刷新
            setFoldMode(1)
            refreshAfterChange()
            notifyDataSetChanged()
        }
    }

    /**
     * 将传入的记录列表设置到View中，用于视图展示
     */
    fun setList(list: List<ClipboardItem>) {
        // Clears and refills the same list object instead of assigning a new one, so it stays the
        // object that getAdapter passes to adapters. It sends no adapter notification itself.
        clipboardRecords.clear()
        clipboardRecords.addAll(list)
    }

}
