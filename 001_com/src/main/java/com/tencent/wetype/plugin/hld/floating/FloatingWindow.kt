/*
 * Popup window built on BasePopupWindow from the given view and size, also implementing
 * TagProvider, with no members of its own.
 */
package com.tencent.wetype.plugin.hld.floating

import android.annotation.SuppressLint
import android.view.View
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.ime.view.BasePopupWindow

@SuppressLint("ClickableViewAccessibility")
class FloatingWindow(contentView: View, width: Int, height: Int) :
    BasePopupWindow(contentView, width, height), TagProvider {

}
