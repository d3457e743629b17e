package com.tencent.wetype.plugin.keyboard.floatview

import android.view.View

/**
 * 气泡item基类viewholder
 */
abstract class BaseFloatViewHolder(val itemView: View)
