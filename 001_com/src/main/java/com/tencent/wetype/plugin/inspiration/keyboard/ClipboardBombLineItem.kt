package com.tencent.wetype.plugin.inspiration.keyboard

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import java.lang.ref.WeakReference

/**
 * @Description:  剪贴板条目
 */
data class ClipboardBombLineItem(
    val content: String, //内容
    val lineIndex: Int, //第几行
    val index: Int, //行中第几个
    var select: Boolean = false, // 是否要长按的内容
    var bgView: WeakReference<View>? = null, // 当前的背景
    var textView: WeakReference<TextView>? = null,  // 当前的TextView点
    var rect: Rect? = null, //位置信息
    var canUpdateSelect:Boolean = false,  //是否允许长按
)
