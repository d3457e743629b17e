package app.ext

import com.google.protobuf.ByteString
import com.tencent.wetype.plugin.hld.utils.verboseTag

private const val TAG = "ByteStringEx"

/**
 * 安全地获取 ByteString 对象的 UTF8 字符串。
 * @receiver ByteString 对象。
 * @return 返回 UTF8 字符串，如果无法获取则返回空字符串。
 */
internal fun ByteString.safeToStringUtf8(): String {
    return runCatching {
        // Callers get "" both for empty content and for a failed decode, and cannot tell the two
        // apart.
        if (isEmpty()) "" else toStringUtf8()
    }.onFailure {
        TAG.verboseTag("safeToStringUtf8 onFailure error: $it")
    }.getOrDefault("")
}
