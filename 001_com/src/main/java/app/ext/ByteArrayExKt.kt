/*
 * Clamps a requested byte range into the array and copies it, turning failures into an empty array
 * except in internal builds.
 */
package app.ext

import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.verboseTag

private const val TAG = "ByteArrayEx"

internal fun ByteArray.safeCopyOfRange(fromIndex: Int, toIndex: Int): ByteArray {
    return runCatching {
        // A range that is still invalid after clamping, such as (4, 2) on 5 bytes, throws here;
        // internal builds rethrow it.
        copyOfRange(fromIndex.coerceAtLeast(0), toIndex.coerceAtMost(size))
    }.onFailure { error ->
        TAG.verboseTag("safeCopyOfRange error = $error")
        if (!ImeDebugConfig.isInternalBuild()) {
            return@onFailure
        }
        throw error
    }.getOrDefault(ByteArray(0))
}
