/*
 * Sizes each child added to this layout shadow node to the current activity's content frame,
 * falling back to the keyboard width and height from CandidateSettings when that frame cannot be
 * found.
 */
package com.tencent.wetype.plugin.hld.reactnative.manager

import android.view.View
import android.widget.FrameLayout
import com.facebook.react.uimanager.LayoutShadowNode
import com.facebook.react.uimanager.ReactShadowNodeImpl
import com.tencent.wetype.plugin.hld.utils.CandidateSettings

class ContentSizedViewManager : LayoutShadowNode() {
    override fun addChildAt(child: ReactShadowNodeImpl, i: Int) {
        super.addChildAt(child, i)

        // 将子节点的尺寸设为 content 视图的尺寸
        val activity = themedContext.currentActivity

        // 获取当前 Activity 中的 content 视图
        val contentView = activity?.findViewById<View>(android.R.id.content) as? FrameLayout


        // Null covers both a missing activity and a content view that is not a FrameLayout.
        if (contentView == null) {
            child.setStyleWidth(CandidateSettings.getKeyboardWidth(false).toFloat())
            child.setStyleHeight(CandidateSettings.getKeyboardHeight(themedContext).toFloat())
        } else {
            child.setStyleWidth(contentView.width.toFloat())
            child.setStyleHeight(contentView.height.toFloat())
        }
    }
}
