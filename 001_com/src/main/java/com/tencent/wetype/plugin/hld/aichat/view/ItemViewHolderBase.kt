/*
 * Base holder that only keeps the root view of one item.
 */
package com.tencent.wetype.plugin.hld.aichat.view

import android.annotation.SuppressLint
import android.view.View

@SuppressLint(value = ["ResourceAsColor", "ClickableViewAccessibility"])
abstract class ItemViewHolderBase(val itemView: View)
