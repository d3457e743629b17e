/*
 * For buttons that are hit-enabled and not visible hints, appends a JSON object whose id is the
 * name, whose mainText is the text, and whose bounds are the hit rect moved to screen coordinates.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import org.json.JSONArray
import org.json.JSONObject

/**
 * 把可响应按钮的 id、主文本和屏幕坐标写入 JSON 数组
 */
internal class ButtonJsonCollector(
    private val keyboardViewLocation: IntArray,
    private val jsonArray: JSONArray
) : Function1<ImeButton, Boolean> {
    override fun invoke(it: ImeButton): Boolean {
        if (it.isHitEnabled && !it.isVisibleHint) {
            val jsonObj = JSONObject()
            jsonObj.put("id", it.name)
            jsonObj.put("mainText", it.text)
            // The format is "[left, top][right, bottom]". For example, a hit left of 10 with a
            // view x of 100 gives 110.
            jsonObj.put("bounds", "[${it.hitRect.left + keyboardViewLocation[0]}, ${it.hitRect.top + keyboardViewLocation[1]}]" +
                    "[${it.hitRect.right + keyboardViewLocation[0]}, ${it.hitRect.bottom + keyboardViewLocation[1]}]")
            jsonArray.put(jsonObj)
        }
        return false
    }
}
