package com.tencent.wetype.plugin.hld.view.bottomsheet

/** How a bottom modal closed: by one of its buttons (its action's id) or without a button. */
data class ErrorReason(val actionId: String, val state: ClickType)

/** [value] is what the page that opened the modal is told. */
enum class ClickType(val value: Int) {
    NoClickButton(0),
    ClickButton(1),
}
