/*
 * Shows one RecyclerView row of emoji slots, where each slot is a TextView and ImageView pair
 * built once in init and reused on every bind. bind stores the group and its position, resets the
 * slots when the group has fewer entries than there are slots, and sizes the row. It then starts a
 * main-thread coroutine that loads bitmaps through DictStore and shows each entry as an image or
 * as text. The click and long-click handlers read a view's tag as an index into the bound group's
 * emojiDataList and pass that entry to the listener. fillJob holds the running fill, and each new
 * bind cancels it so that older work does not write into a reused holder.
 */
package com.tencent.wetype.plugin.hld.emoji

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2 as Logger
import app.log.StringUtils
import keyboard.layout.AppConfig
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.ime.emoji.EmojiDragListener
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DictStore
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.setClickListenerThrottled
import com.tencent.wetype.plugin.hld.utils.setLongClickListenerWithDelay
import com.tencent.wetype.skin.utils.applySkin
import kotlin.math.min
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import proto.MessageListContainer

class EmojiViewHolder(
  itemView: LinearLayout,
  private val listener: EmojiDragListener?,
  itemCount: Int,
  width: Int
) : RecyclerView.ViewHolder(itemView) {
  /**
   * bind replaces this value, even with null, and the click handlers read it to resolve tags.
   */
  private var emojiGroup: MessageListContainer? = null
  private val itemContainer: LinearLayout = itemView
  /**
   * The views of slot i both carry tag i, so either one maps back to entry i.
   */
  private val emojiViews = ArrayList<Pair<TextView, ImageView>>()
  
  private val itemSpacing =
    CandidateSettings.sizeFor(DimenRes.S11_content_recyclerview_itemDecoration_normal)
  
  // 文本按钮宽度 = 按钮本体宽度 + 本体间距
  // 图片按钮宽度 = 按钮本体宽度 + 本体间距 + 条目间距
  private val textSlotWidth =
    CandidateSettings.sizeFor(DimenRes.S11_default_emoji_pic_size) +
    CandidateSettings.sizeFor(DimenRes.S11_content_recyclerview_itemDecoration_normal)
  /**
   * This uses the same dimensions as textSlotWidth, plus itemSpacing once more, so image slots are
   * exactly one item spacing wider than text slots.
   */
  private val imageSlotWidth = CandidateSettings.sizeFor(DimenRes.S11_default_emoji_pic_size) +
    CandidateSettings.sizeFor(DimenRes.S11_content_recyclerview_itemDecoration_normal) +
    itemSpacing
  
  private var defaultPicSize = CandidateSettings.sizeFor(DimenRes.S11_default_emoji_pic_size)
  
  private val contentWidth = width
  private var groupPosition = 0
  
  // 摘要:
  //   边界值计算
  private fun clampWidth(width: Int, itemWidth: Int): Int {
    val minWidth =
      min(width - CandidateSettings.sizeFor(DimenRes.S11_content_decoration_bottom), itemWidth)
    return minWidth
  }
  
  private fun applyItemWidth(item: View, isImageItem: Boolean) {
    val itemWidth =
      if (!isImageItem) clampWidth(this.contentWidth, this.textSlotWidth) else clampWidth(
        this.contentWidth,
        this.imageSlotWidth
      )
    
    // Assigning layoutParams back, rather than only mutating them, makes the view request a new
    // layout with the new width.
    val layoutParams = item.layoutParams
    layoutParams.width = itemWidth
    item.layoutParams = layoutParams
  }
  
  private val fallbackPicSize =
    CandidateSettings.sizeFor(DimenRes.S11_default_emoji_pic_size)
  private var fillJob: Job? = null
  
  /**
   * Creates itemCount slots up front, and bind never adds or removes any. The two log lines record
   * the time taken to build them.
   */
  init {
    Logger.info("WxIme.ImeSymbolContentsViewHolder", "bf ${System.currentTimeMillis()}")
    for (index in 0 until itemCount) {
      emojiViews.add(createEmojiPair(itemContainer, index, contentWidth))
    }
    Logger.info("WxIme.ImeSymbolContentsViewHolder", "af ${System.currentTimeMillis()} $itemCount")
  }
  
  private fun createEmojiPair(
    emojiContainer: LinearLayout,
    index: Int,
    cWidth: Int
  ): Pair<TextView, ImageView> {
    // 文本按钮
    val textWidth = clampWidth(cWidth, this.textSlotWidth)
    // Every call sets the same width on the container, so repeated calls leave the value
    // unchanged.
    emojiContainer.layoutParams = LinearLayout.LayoutParams(textWidth, ViewGroup.LayoutParams.MATCH_PARENT)
    val textView = TextView(emojiContainer.context)
    val textPara = LinearLayout.LayoutParams(textWidth, ViewGroup.LayoutParams.MATCH_PARENT)
    textPara.weight = 1.0f
    textPara.topMargin = CandidateSettings.sizeFor(DimenRes.S11_content_decoration_bottom)
    textPara.bottomMargin = CandidateSettings.sizeFor(DimenRes.S11_content_decoration_bottom)
    textPara.gravity = Gravity.NO_GRAVITY
    textView.layoutParams = textPara
    textView.visibility = View.VISIBLE
    textView.gravity = Gravity.NO_GRAVITY
    
    // onClick and onLongClick cast this tag back to Int.
    textView.setTag(index)
    textView.id = HldResourceIds.ime_click_emoji
    CandidateSettings.setupKeyboardView(textView, keyboardLayout = AppConfig.getKeyboardLayout())
    textView.applySkin {
      setTextColor(AttrIds.ime_key_text_color)
    }
    textView.setClickListenerThrottled(
      debounceDelay = 20,
    ) {
      this.onClick(it)
    }
    // The flag is read once, when the views are built, so changing it later does not affect
    // holders that already exist.
    if (ImeDebugConfig.isEnableLongClickEmoji()) {
      textView.setLongClickListenerWithDelay {
        this.onLongClick(it)
      }
    }
    
    emojiContainer.addView(textView)
    
    //图片按钮
    val imageView = ImageView(emojiContainer.context)
    val imagePara = LinearLayout.LayoutParams(textWidth, ViewGroup.LayoutParams.MATCH_PARENT)
    imagePara.weight = 1.0f
    imagePara.topMargin = CandidateSettings.sizeFor(DimenRes.S11_content_decoration_bottom)
    imagePara.gravity = Gravity.NO_GRAVITY
    imageView.layoutParams = imagePara
    imageView.setPadding(0,
      CandidateSettings.sizeFor(DimenRes.S11_content_decoration_bottom),
      CandidateSettings.sizeFor(
        DimenRes.S11_content_recyclerview_itemDecoration_normal
      ),
      CandidateSettings.sizeFor(DimenRes.S11_content_decoration_bottom)
    )
    // Slots start in text mode. bind switches a slot to the image view only when a bitmap is
    // available.
    imageView.visibility = View.GONE
    
    imageView.setTag(index)
    imageView.id = HldResourceIds.ime_click_emoji
    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
    imageView.setClickListenerThrottled(
      debounceDelay = 20,
    ) {
      this@EmojiViewHolder.onClick(it)
    }
    if (ImeDebugConfig.isEnableLongClickEmoji()) {
      imageView.setLongClickListenerWithDelay {
        this@EmojiViewHolder.onLongClick(it)
      }
    }
    
    emojiContainer.addView(imageView)
    
    return Pair(textView, imageView)
  }
  
  fun bind(group: MessageListContainer?, position: Int, wxState: Boolean) {
    emojiGroup = group
    groupPosition = position
    // A null group is stored, and the method returns before cancelling the previous fill or
    // touching any views.
    val groupData = group ?: return
    fillJob?.cancel()
    // Resets only when there are more slots than entries. For example, with 8 slots and 5 entries,
    // all 8 are cleared, the loop below fills the first 5, and the last 3 stay blank. Those blank
    // slots show the image view when wxState is set and the text view otherwise.
    if (emojiViews.size > groupData.emojiDataList.size) {
      emojiViews.forEach {
        // 重置下所有显示双端
        it.first.setText("")
        it.second.setImageBitmap(null)
        it.first.visibility = View.GONE
        it.second.visibility = View.GONE
        if (wxState) {
          it.second.visibility = View.VISIBLE
        } else {
          it.first.visibility = View.VISIBLE
        }
      }
    }
    
    // groupData.enabled chooses the wider image slot width for the whole container.
    applyItemWidth(this.itemContainer, groupData.enabled)
    // On the main thread, UNDISPATCHED runs the coroutine inside this call until its first
    // suspension, so cached entries appear before bind returns. Off the main thread, the coroutine
    // is dispatched as usual.
    val dispatchType =
      if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
        CoroutineStart.DEFAULT
      else CoroutineStart.UNDISPATCHED
    
    fillJob = ViewScopes.appScope.launch(Dispatchers.Main.immediate, dispatchType) {
      // 是不是都是命中缓存
      val loadData = groupData.emojiDataList.all { emoji ->
        if (StringUtils.isNullOrEmpty(emoji.name)) {
          false
        } else {
          if (wxState && !StringUtils.isNullOrEmpty(emoji.oriContent)) {
            val res = DictStore.loadBitmap(emoji.oriContent, true)
            res.second
          } else {
            false
          }
        }
      }
      // Preloads every eligible bitmap on IO in one pass, but only in image mode and only after a
      // cache miss.
      if (!loadData && wxState) {
        withContext(Dispatchers.IO) {
          groupData.emojiDataList.forEach { emoji ->
            if (!StringUtils.isNullOrEmpty(emoji.name) && wxState && !StringUtils.isNullOrEmpty(emoji.oriContent)) {
              DictStore.loadBitmap(emoji.oriContent, false)
            }
          }
        }
      }
      fun getEmojiViews(): ArrayList<Pair<TextView, ImageView>> {
        return this@EmojiViewHolder.emojiViews
      }
      val tIterator = getEmojiViews().iterator()
      val bIterator = groupData.emojiDataList.iterator()
      // Walks slots and entries in lockstep and stops at whichever runs out first, so extra
      // entries are not shown.
      while (tIterator.hasNext() && bIterator.hasNext()) {
        val pair = tIterator.next()
        val bean = bIterator.next()
        val tIcon = pair.first
        val iIcon = pair.second
        
        fun executeEmojiTv() {
          iIcon.visibility = View.GONE
          tIcon.visibility = View.VISIBLE
          val res = bean.name
          tIcon.text = res
        }
        
        fun executeEmojiIv(it: Bitmap) {
          tIcon.visibility = View.GONE
          iIcon.visibility = View.VISIBLE
          iIcon.setImageBitmap(it)
        }
        
        // An entry with no name leaves its slot as it is, which means blank only if the reset
        // above ran.
        if (StringUtils.isNullOrEmpty(bean.name)) {
          continue
        }
        if (wxState) {
          val title = bean.oriContent
          if (title != null) {
            val res = DictStore.loadBitmap(title, true)
            // The second value of the pair marks a cache hit. A hit whose bitmap is null falls
            // back to the text name.
            if (res.second) {
              // 这里命中了缓存
              val tmp = res.first
              if (tmp != null) {
                executeEmojiIv(tmp)
              } else {
                executeEmojiTv()
              }
            } else {
              // On a miss, the bitmap loads on IO, and the code switches back to Main before
              // touching the views.
              withContext(Dispatchers.IO) {
                val res = DictStore.loadBitmap(title, false).first
                if (res != null) {
                  withContext(Dispatchers.Main) {
                    executeEmojiIv(res)
                  }
                } else {
                  withContext(Dispatchers.Main) {
                    executeEmojiTv()
                  }
                }
              }
            }
          } else {
            executeEmojiTv()
          }
        } else {
          executeEmojiTv()
        }
      }
    }
  }
  
  /**
   * Returns false when there is no listener or the tag index is outside the bound list. Otherwise
   * it returns the listener's onDragOver result.
   */
  fun onLongClick(view: View?): Boolean {
    val area = listener ?: return false
    val len = emojiGroup?.emojiDataList?.size ?: 0
    val index = view?.tag as Int
    WxElroDex.logUserClickData("WxIme.ImeSymbolContentsViewHolder") {
      "current tag $index $len"
    }
    if (index < len) {
      val emojiInfo = Rect()
      view!!.getGlobalVisibleRect(emojiInfo)
      
      // 修正实际点击位置不一定是实际表情点击位置的问题
      emojiInfo.right = emojiInfo.left +
          CandidateSettings.sizeFor(DimenRes.S11_default_emoji_pic_size)
      val emojiBean = emojiGroup?.emojiDataList?.get(index)
      return area.onDragOver(
        view,
        emojiInfo,
        emojiBean,
        groupPosition,
        true
      )
    } else {
      return false
    }
  }
  
  /**
   * Uses the same tag and bounds check as onLongClick, then passes the entry to onDragStateChanged
   * with true. It does nothing when the index is out of range.
   */
  fun onClick(view: View?) {
    val area = listener ?: return
    val len = emojiGroup?.emojiDataList?.size ?: 0
    val index = view?.tag as Int
    WxElroDex.logUserClickData("WxIme.ImeSymbolContentsViewHolder") {
      "current tag $index $len"
    }
    if (index < len) {
      val emojiBean = emojiGroup?.emojiDataList?.get(index)
      area.onDragStateChanged(
        emojiBean,
        true
      )
    }
  }
  
  companion object
}
