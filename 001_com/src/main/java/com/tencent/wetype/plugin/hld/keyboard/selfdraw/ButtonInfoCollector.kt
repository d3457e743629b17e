/*
 * Appends each button's toJson() result to the given array and always returns false.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import org.json.JSONArray

/**
 * 把每个按钮的 JSON 信息加入数组
 */
internal class ButtonInfoCollector(
    private val array: JSONArray
) : Function1<ImeButton, Boolean> {
    override fun invoke(it: ImeButton): Boolean {
        array.put(it.toJson())
        return false
    }
}
