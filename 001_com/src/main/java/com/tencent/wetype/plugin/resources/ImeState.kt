package com.tencent.wetype.plugin.resources

/** The service's lifecycle step, kept by WxHldService and by ImeEditState for each editor. */
enum class ImeState {
    Idle,
    onCreate,
    onStartInputView,
    onWindowShow,
    onWindowHidden
}
