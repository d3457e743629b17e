/*
 * Shows one MessageListContainer as a strip of emoji image slots inside a RecyclerView item. The
 * constructor creates DictStore.getCount() hidden ImageViews tagged 0, 1, 2 and so on. bind hides
 * them all, sizes the item, then fills the slots in order from emojiDataList. A click on slot i
 * passes entry i of the bound list to the listener.
 */
package com.tencent.wetype.plugin.ime.emoji

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2
import app.log.StringUtils
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.utils.DictStore
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import proto.MessageListContainer

class ImeWxEmojiContentsViewHolder(
    itemView: LinearLayout,
    private val listener: EmojiDragListener?,
    private val position: Int
) : RecyclerView.ViewHolder(itemView) {
    private val itemLayout = itemView
    /**
     * Holds the last value given to bind, null included; onClick indexes into it.
     */
    private var emojiData: MessageListContainer? = null
    private val emojiViews = mutableListOf<ImageView>()
    private val normalSpacing = KeyboardLayoutHelper.sizeFor(DimenRes.S11_content_recyclerview_itemDecoration_normal)
    /**
     * Picture size plus one normal spacing, while realItemWidth adds a second spacing: a picture
     * of 40 and spacing of 8 give 48 and 56.
     */
    private val itemWidth = KeyboardLayoutHelper.sizeFor(DimenRes.S11_default_emoji_pic_size) + KeyboardLayoutHelper.sizeFor(DimenRes.S11_content_recyclerview_itemDecoration_normal)
    private val realItemWidth = itemWidth + normalSpacing
    private var emojiPicSize = KeyboardLayoutHelper.sizeFor(DimenRes.S11_default_emoji_pic_size)
    private val defaultpicSize = KeyboardLayoutHelper.sizeFor(DimenRes.S11_default_emoji_pic_size)
    /**
     * Caps rightWidth at the first argument minus the content_decoration_bottom size: with 300 and
     * 100 and a size of 40, the result is min(260, 100) = 100.
     */
    private fun realWith(recyclerviewWidth: Int, rightWidth: Int): Int {
        val maxWidth = recyclerviewWidth -  KeyboardLayoutHelper.sizeFor(DimenRes.S11_content_decoration_bottom)
        return minOf(maxWidth, rightWidth)
    }
    /**
     * isAbTest picks the wider realItemWidth. item must already have layout params, which
     * createEmojiView sets on itemLayout.
     */
    private fun setItemWidth(item: View, isAbTest: Boolean) {
        val targetWidth = if (!isAbTest) {
            realWith(position, itemWidth)
        } else {
            realWith(position, realItemWidth)
        }

        val layoutParams = item.layoutParams
        layoutParams.width = targetWidth
        item.layoutParams = layoutParams
    }
    private fun createEmojiView(itemLayout: LinearLayout, index: Int, position: Int): ImageView {
        val realItemWidth = realWith(position, itemWidth)
        val layoutParams = LinearLayout.LayoutParams(realItemWidth, LinearLayout.LayoutParams.MATCH_PARENT)
        itemLayout.layoutParams = layoutParams
        val imageView = ImageView(itemLayout.context).apply {
            val imageLayoutParams = LinearLayout.LayoutParams(realItemWidth, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                weight = 1f
                topMargin = KeyboardLayoutHelper.sizeFor(DimenRes.S11_content_decoration_bottom)
                gravity = Gravity.NO_GRAVITY
            }
            this.layoutParams = imageLayoutParams
            val paddintTop = KeyboardLayoutHelper.sizeFor(DimenRes.S11_wx_content_decoration_bottom)
            val paddingBottom = KeyboardLayoutHelper.sizeFor(DimenRes.S11_wx_content_decoration_bottom)
            setPadding(0, paddintTop, KeyboardLayoutHelper.sizeFor(DimenRes.S11_content_recyclerview_itemDecoration_normal), paddingBottom)
            // Slots stay hidden until bind finds data for them.
            visibility = View.INVISIBLE  // 初始不可见
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            // The tag is the slot index that onClick maps back to an entry of emojiDataList.
            tag = index
            id = HldResourceIds.ime_click_emoji
            // Registered through DpUtil.setThrottledClick so that a click calls onClick.
            DpUtil.setThrottledClick(this) { v -> onClick(v)}
            itemLayout.addView(this)
        }
        return imageView
    }

    init {
        Logger2.info(TAG, "bf ${System.currentTimeMillis()}")
        val count = DictStore.getCount()
        // Views are created in index order, so emojiViews[i] carries tag i.
        for (i in 0 until count) {
            val emojiView = createEmojiView(itemLayout, i, position)
            emojiViews.add(emojiView)
        }
        Logger2.info(TAG, "af ${System.currentTimeMillis()}")
    }
    fun bind(data: MessageListContainer?) {
        emojiData = data
        // A null container is stored, but the slots are left as the previous bind set them.
        if (data == null) return
        // 隐藏所有表情
        emojiViews.forEach { it.visibility = View.INVISIBLE }
        setItemWidth(itemLayout, data.enabled)
        // 绑定数据到对应的视图
        emojiData?.let { data ->
            val viewIterator = emojiViews.iterator()
            val dataIterator = data.emojiDataList.iterator()

            // 同时遍历视图和数据，直到其中一个耗尽
            while (viewIterator.hasNext() && dataIterator.hasNext()) {
                val view = viewIterator.next()
                val value = dataIterator.next()
                // An entry with an empty name is skipped but still uses up its slot, which stays
                // hidden. This keeps the slot index equal to the list index.
                if (StringUtils.isNullOrEmpty(value.name)) continue
                // Without oriContent the slot also stays hidden.
                value.oriContent?.let {
                    val bitmap = DictStore.loadBitmap(value)
                    // 设置视图状态
                    view.visibility = View.VISIBLE
                    // 设置图片
                    view.setImageBitmap(bitmap)
                }
            }
        }
    }

    /**
     * Ignores the click when no listener is set or the tag is past the end of the bound list. A
     * null or empty list gives length 0, so every click is dropped.
     */
    fun onClick(view: View?) {
        if (listener == null) return
        val length = emojiData?.emojiDataList?.size ?: 0
        val position = view?.tag as Int
        WxElroDex.logUserClickData(TAG) {
            "current tag $position $length"
        }
        if (position >= length) return
        val data = emojiData?.emojiDataList?.get(position)
        listener.onDragStateChanged(data, true)
    }

    companion object {
        private const val TAG = "WxIme.ImeWxEmojiContentsViewHolder"
    }
}
