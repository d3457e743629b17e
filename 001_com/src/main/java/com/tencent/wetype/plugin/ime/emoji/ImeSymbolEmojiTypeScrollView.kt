/*
 * Shows the emoji category strip as a RecyclerView backed by EmojiTypeAdapter and snapped by
 * EmojiSnapHelper, and keeps it in step with both taps and the content view. A tap on a row
 * arrives through onItemClick, and the content scroll view reports its current type through
 * onTypeSelected. Both paths update the adapter selection by name and then report to the
 * EmojiSelectionListener. emojiTypeList is shared with the adapter, which refills it in setTypes.
 */
package com.tencent.wetype.plugin.ime.emoji

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.log.Logger2
import com.tencent.mm.view.recyclerview.WxLinearLayoutManager
import com.tencent.wetype.plugin.hld.utils.DictStore
import com.tencent.wetype.plugin.hld.utils.WxElroDex

class ImeSymbolEmojiTypeScrollView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : RecyclerView(context, attrs, defStyleAttr),
    EmojiTypeViewHolder.ItemClickListener,
    ImeSymbolEmojiContentScrollView.ISymbolTypeCallback {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val snapHelper = EmojiSnapHelper()

    private var typeSelectListener: EmojiSelectionListener? = null

    private val emojiTypeList = ArrayList<EmojiSubTypeInfo>()

    private val linearLayoutManager = WxLinearLayoutManager(context)

    private val emojiTypeAdapter =
        EmojiTypeAdapter(emojiTypeList, this)

    /**
     * Placed after the fields it uses, because Kotlin runs property initializers and init blocks
     * in declaration order.
     */
    init {
        initView(context)
    }

    override fun onItemClick(type: EmojiSubTypeInfo) {
        WxElroDex.logUserClickData(TAG) {
            "onClick ${type.typeName}"
        }
        // Read before selectType, so it tells whether the tapped row was already selected. Tapping
        // the selected row gives true, and only onItemSelected is sent.
        val isSelected = emojiTypeAdapter.selectedEmojiSubType.typeName == type.typeName
        emojiTypeAdapter.selectType(type.typeName)

        val pos = currentSelectItemPos
        typeSelectListener?.onItemSelected(type, isSelected)
        if (!isSelected) {
            typeSelectListener?.onItemRemoved(type, pos)
        }
    }

    override fun onTypeSelected(type: String) {
        WxElroDex.logUserClickData(TAG) {
            "updateCurrentSelectItem $type"
        }
        val typeInfo = DictStore.findEmojiType(this.context, type)

        emojiTypeAdapter.selectType(type)

        var currentSelectItemPos = emojiTypeAdapter.selectedPosition

        if (currentSelectItemPos != -1) {
            val firstVisibleItemPos = linearLayoutManager.m()
            val lastVisibleItemPos = linearLayoutManager.r()
            // Scrolls only when the selected position lies before firstVisibleItemPos or after
            // lastVisibleItemPos; each bound is ignored when it is -1.
            if (firstVisibleItemPos != -1 && currentSelectItemPos < firstVisibleItemPos ||
                lastVisibleItemPos != -1 && currentSelectItemPos > lastVisibleItemPos
            ) {
                smoothScrollToPosition(currentSelectItemPos)
            }
        }
        // Sent on every call, even when the selected type did not change.
        typeSelectListener?.onItemRemoved(typeInfo, currentSelectItemPos)
    }

    override fun getCurrentSelectItem(): EmojiSubTypeInfo {
        return emojiTypeAdapter.selectedEmojiSubType
    }

    val currentSelectItemPos: Int
        get() = emojiTypeAdapter.selectedPosition

    fun clearAll() {
        this.removeAllViews()
        recycledViewPool.clear()
    }

    private fun initView(context: Context) {
        Logger2.info(TAG, "initView")
        linearLayoutManager.T(0)
        // emojiTypeList is still empty when init runs, so this call and the view cache size below
        // both get 0, and setEmojiTypes does not recompute them.
        linearLayoutManager.S(emojiTypeList.size)
        linearLayoutManager.isItemPrefetchEnabled = true
        this.layoutManager = linearLayoutManager

        snapHelper.attachToRecyclerView(this)
        this.adapter = emojiTypeAdapter
        (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        setItemViewCacheSize(emojiTypeList.size)
    }

    fun setSelectedType(type: String) {
        // Jumps to the start before selecting; this method does not scroll the selected row into
        // view.
        this.scrollToPosition(0)
        emojiTypeAdapter.selectType(type)
    }

    fun setEmojiTypes(typeList: List<EmojiSubTypeInfo>) {
        emojiTypeAdapter.setTypes(typeList)
        // Posted so that measuredWidth is read after a layout pass; the cached decoration sizes
        // are then cleared and every row is rebound with the new width.
        post {
            emojiTypeAdapter.setItemWidth(this.measuredWidth)
            EmojiDecorationSizeCache.clear()
            emojiTypeAdapter.notifyItemRangeChanged(0, typeList.size)
        }
    }

    fun resetEmojiCache() {
        EmojiDecorationSizeCache.clear()
    }

    fun setIEmojiTypeSelectListener(listener: EmojiSelectionListener) {
        typeSelectListener = listener
    }

    companion object {
        private const val TAG = "WxIme.ImeSymbolEmojiTypeScrollView"
    }
}
