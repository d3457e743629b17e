/*
 * Reads the text around the input cursor from WxHldService.callbackProxy and adapts it.
 * getTextAroundCursor picks the full or raw text and trims it, and getEngineCursorPosition
 * converts an engine cursor given in UTF-8 bytes into a character count. With no proxy set,
 * getImeAroundText gives null and getTextAroundCursor an empty string.
 */
package app.ext

import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.utils.infoTag
import com.tencent.wetype.plugin.hld.utils.verboseTag

private const val TAG = "ImeAroundTextEx"

/**
 * 获取光标周围的文本，支持截取指定长度。
 * @param maxLen 截取文本的最大长度，默认为 [Int.MAX_VALUE]
 * @param formatNoH 传给 [getImeAroundText]
 * @param ignorePreEdit 为 true 时取 getFullText，否则取 getRawText
 * @return 返回光标周围的文本，若无法获取则返回空字符串。
 */
internal fun getTextAroundCursor(
    maxLen: Int = Int.MAX_VALUE,
    formatNoH: Boolean = false,
    ignorePreEdit: Boolean = false
): String {
    // Fetches with the default unlimited count, so maxLen is applied locally below.
    val wxAroundText = getImeAroundText(formatNoH = formatNoH)
    val text = (if (ignorePreEdit) {
        wxAroundText?.getFullText()
    } else {
        wxAroundText?.getRawText()
    }).orEmpty()
    // Keeps the leading characters: maxLen 3 on "hello" gives "hel".
    return text.take(maxLen.coerceAtMost(text.length))
}

/**
 * 将引擎给出的 UTF-8 字节光标位置换算为字符位置，失败时返回 0。
 */
fun getEngineCursorPosition(
    text: String?,
    enginePos: Int
): Int = if (text.isNullOrEmpty()) {
    0
} else if (enginePos <= 0) {
    0
} else {
    // Copies the first enginePos UTF-8 bytes and decodes them to count characters: for "éa" (2+1
    // bytes) and enginePos 2 the prefix decodes to "é", giving 1. An enginePos past the byte
    // length makes copyInto throw, so the result is 0.
    runCatching {
        val mByte = ByteArray(enginePos)
        text.toByteArray(Charsets.UTF_8)
            .copyInto(
                destination = mByte,
                startIndex = 0,
                endIndex = enginePos
            )
        String(mByte).length
    }.onFailure {
        TAG.verboseTag("getCursorPosWithEngineCursorPosition failed, error=$it")
    }.getOrDefault(0).also {
        TAG.infoTag("getCursorPosWithEngineCursorPosition cursorPosition=$it")
    }
}

/**
 * 获取光标周围的文本，支持截取指定长度。
 * @param maxCount 截取文本的最大长度，默认为 [Int.MAX_VALUE]
 * @return 返回光标周围的文本，若无法获取则返回 null。
 */
internal fun getImeAroundText(
    maxCount: Int = Int.MAX_VALUE,
    formatNoH: Boolean = false
): ImeAroundText? {
    // maxCount and formatNoH are passed to the proxy unchanged.
    return WxHldService.callbackProxy?.getAroundText(maxCount, formatNoH)
}
