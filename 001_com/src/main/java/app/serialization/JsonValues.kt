/*
 * Recursively converts a kotlinx JsonElement tree into plain Kotlin values. Arrays become
 * ArrayList, objects become insertion-ordered LinkedHashMap, and JSON null becomes null.
 */
package app.serialization

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

internal fun JsonArray.toList(): ArrayList<Any?> =
    ArrayList<Any?>(maxOf(4, size)).also { out ->
        for (item in this) out += item.toJava()
    }

/**
 * Capacity is twice the entry count, at least 16; for example, 10 entries reserve 20.
 */
internal fun JsonObject.toMap(): Map<String, Any?> =
    LinkedHashMap<String, Any?>(maxOf(16, size * 2)).also { out ->
        for ((key, value) in entries) {
            out[key] = value.toJava()
        }
    }

internal fun JsonElement?.toJava(): Any? = when (this) {
    null, JsonNull -> null
    is JsonArray -> toList()
    is JsonObject -> toMap()
    is JsonPrimitive -> when {
        // Quoted values stay strings even if numeric, so "5" stays "5"; an unquoted 5 becomes Int,
        // 5000000000 becomes Long and 1.5 becomes Double.
        isString -> content
        // 依次尝试转换为具体类型，均失败时返回原始文本。
        else -> booleanOrNull ?: intOrNull ?: longOrNull ?: doubleOrNull ?: content
    }
}
