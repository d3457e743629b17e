package com.tencent.wetype.plugin.hld.reactnative.manager

import android.view.View
import android.widget.FrameLayout
import com.facebook.react.uimanager.f0_2
import com.facebook.react.uimanager.k_2
import com.tencent.wetype.plugin.hld.utils.CandidateSettings

class ContentSizedViewManager : k_2() {
    /**
     * Without a current activity or a FrameLayout content view, the keyboard dimensions from
     * CandidateSettings are used instead.
     */
    override fun t(child: f0_2, i: Int) {
        super.t(child, i)

        // 将子节点的尺寸设为 content 视图的尺寸
        val activity = R().currentActivity

        // 获取当前 Activity 中的 content 视图
        val contentView = activity?.findViewById<View>(android.R.id.content) as? FrameLayout


        if (contentView == null) {
            child.P(CandidateSettings.keyboardWidth())
            child.d(CandidateSettings.keyboardHeight())
        } else {
            child.P(contentView.width)
            child.d(contentView.height)
        }
    }
}
