/*
 * Button styles, matched against BottomModalActionData.type by their lowercase strings.
 */
package com.tencent.wetype.plugin.hld.view.bottomsheet

enum class ButtonType(val type: String) {
    Primary("primary"),
    Normal("normal"),
    Danger("danger");

    companion object
}
