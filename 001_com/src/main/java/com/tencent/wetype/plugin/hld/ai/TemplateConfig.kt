/*
 * Holds mutable template settings: bridge waiting, scrolling, the initial button config,
 * share-image button visibility, layout size and template id. LAYOUT_NORMAL and LAYOUT_LARGE are
 * the two layoutSize values.
 */
package com.tencent.wetype.plugin.hld.ai

class TemplateConfig {

    companion object {
        const val LAYOUT_NORMAL = "normal"
        const val LAYOUT_LARGE = "large"
    }

    /**
     * 是否等待bridge准备好
     */
    var waitForBridgeReady: Boolean = false

    /**
     * 是否可滚动
     */
    var scrollable: String? = null

    /**
     * 初始状态下的按钮配置
     */
    var initialStatusButtonConfig: InitialStatusButtonConfig? = null

    /**
     * 隐藏发送图片分享按钮
     * 默认不隐藏
     */
    var hideSendShareImage = false

    /**
     * 隐藏保存图片按钮
     * 默认不隐藏
     */
    var hideSaveShareImage = false

    /**
     * 布局大小：large/normal
     */
    var layoutSize: String? = null

    var templateId: String? = null

}
