/*
 * Supplies a view-click message with its focus-changed flag.
 */
package com.tencent.wetype.plugin.resources

internal class ViewClickedMessage(private val focusChanged: Boolean) : () -> String {
    override fun invoke(): String = "onViewClicked focusChanged:$focusChanged"
}
