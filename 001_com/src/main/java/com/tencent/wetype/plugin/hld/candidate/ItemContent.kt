/*
 * When invoked, returns the item's file path as its content string.
 */
package com.tencent.wetype.plugin.hld.candidate

internal class ItemContent(val item: ClipBoardItem) : Function0<String> {
    override fun invoke(): String {
        return (item.path)
    }
}
