package com.tencent.wetype.plugin.inspiration.keyboard

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import java.lang.ref.WeakReference

/**
 * @Description:  剪贴板条目
 */
data class ClipboardBombLineItem(
    val text: String, //内容
    val lineIndex: Int, //第几行
    val itemIndex: Int, //行中第几个
    var isSelected: Boolean = false, // 是否要长按的内容
    var layoutRef: WeakReference<View>? = null, // 当前的背景
    var textRef: WeakReference<TextView>? = null,  // 当前的TextView点
    var rect: Rect? = null, //位置信息
    var isSelectable: Boolean = true,  //是否允许长按
    var isInRange: Boolean = false, // 在当前滑动选择的范围内
)

/** One row of the panel's tiles. */
class ClipboardLine(val items: MutableList<ClipboardBombLineItem>)

/** The panel's rows, rebuilt for each text. */
class LineList(val lines: MutableList<ClipboardLine>)
