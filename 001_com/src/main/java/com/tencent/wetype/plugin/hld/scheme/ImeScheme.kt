package com.tencent.wetype.plugin.hld.scheme

import android.net.Uri
import android.os.Bundle
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debugTag
import com.tencent.wetype.plugin.hld.utils.infoTag
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag

/**
 * wetype:// 形式的 scheme，由 action 和查询参数组成
 */
class ImeScheme(
    val mAction: String,
    private var queryParameters: Map<String, String>?,
) : TagProvider {
    override val TAG: String
        get() = "ImeScheme"

    /**
     * Falls back to default when the map is null or empty, the key is missing, the value is empty,
     * or toInt throws. For example "12" gives 12, while "1.5" or "abc" give default. Booleans
     * written by generateSchemeString as 1/0 read back this way.
     */
    fun getIntParam(key: String, default: Int): Int {
        if (this.queryParameters.isNullOrEmpty()) return default
        val valueStr = this.queryParameters?.get(key)
        if (valueStr.isNullOrEmpty()) {
            return default
        } else {
            var res: Int = default
            try {
                res = valueStr.toInt()
            } catch (e: Exception) {
            }
            return res
        }
    }

    /**
     * Each entry prints as key=value, so {a=1, b=x%20y} becomes "a=1&b=x y". Values stay decoded
     * and are not re-encoded, so the result may not parse back identically.
     */
    fun toQueryString(): String {
        return getDecodedQueryParameters().asSequence()
            .joinToString(separator = "&")
    }

    /**
     * A missing or empty value gives "" rather than null, so callers cannot tell absent from
     * empty.
     */
    fun getDecodedParam(key: String): String {
        if (this.queryParameters.isNullOrEmpty()) return ""
        return this.queryParameters?.get(key).let { value ->
            if (value.isNullOrEmpty()) "" else Uri.decode(value)
        }
    }

    fun getDecodedParamOrDefault(key: String, defaultValue: String): String {
        if (this.queryParameters.isNullOrEmpty()) return defaultValue
        return queryParameters?.get(key).let { value ->
            if (value.isNullOrEmpty()) defaultValue else Uri.decode(value)
        }
    }

    /**
     * Builds a fresh map on every call, so edits to the result never reach this scheme.
     */
    fun getDecodedQueryParameters(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            queryParameters?.forEach { (key, value) ->
                put(
                    key,
                    Uri.decode(value) ?: ""
                )
            }
        }
    }

    /**
     * Every value is stored as a decoded String, including numeric ones; receivers must parse them
     * back.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            queryParameters?.forEach { key, value ->
                putString(key, Uri.decode(value) ?: "")
            }
        }
    }

    override fun toString(): String {
        return "ImeScheme[mAction=$mAction, mQueryParameters=$queryParameters]"
    }

    /**
     * scheme 字符串的生成与解析
     */
    companion object ImeSchemeCodec {

        /**
         * params key <-> value里面的 value 还有action中不能包含特殊字符
         */
        fun generateSchemeString(action: String, params: Map<String, Any?>): String {
            val builder = StringBuilder("wetype://$action?")
            if (params.isNotEmpty()) {
                // The '&' separator is written before the value type is checked. {a=1, b=null,
                // c=2} therefore yields "a=1&&c=2", and parseQueries skips the empty segment.
                params.onEachIndexed { index, entry ->
                    if (index > 0) {
                        builder.append("&")
                    }
                    val key: String = entry.key
                    when (val value: Any? = entry.value) {
                        is String -> {
                            builder.append("$key=$value")
                        }

                        is Int -> {
                            builder.append("$key=$value")
                        }

                        is Long -> {
                            builder.append("$key=$value")
                        }

                        is Boolean -> {
                            // Booleans become 1 or 0, so {on=true} yields "on=1".
                            builder.append("$key=${if (value) 1 else 0}")
                        }

                        else -> {
                            verboseTag("generateSchemeString", "no support params type")
                        }
                    }
                }
            }
            return builder.toString().also {
                infoTag("generateSchemeString", "scheme string = " + it)
            }
        }

        @Throws(ImeSchemeParseException::class)
        fun parseScheme(schemeString: String?): ImeScheme? {
            warnTag("ImeScheme", "parse schemeString=$schemeString")
            // A null or empty string, or one with another prefix, returns null rather than
            // throwing.
            if (schemeString.isNullOrEmpty() || !schemeString.startsWith("wetype://")) {
                return null
            }
            // The regex replace removes every occurrence of the prefix text, not only the leading
            // one.
            val schemePath = schemeString.replace("wetype://".toRegex(), "")

            // Kotlin's split keeps trailing empty parts, so they are trimmed here. "open?" gives
            // ["open"], "?a=1" gives ["", "a=1"] with an empty action, and any part after a second
            // '?' is ignored.
            val elements: Array<String> =
                schemePath.split("\\?".toRegex(), limit = 0).let { parts ->
                    val validLastIndex = parts.indexOfLast { it.isNotEmpty() }
                    if (validLastIndex >= 0) parts.take(validLastIndex + 1) else emptyList()
                }.toTypedArray()
            debugTag("ImeScheme", "parse schemePath=$schemePath, elements=${elements.size}")

            return try {
                var action: String = ""
                if (elements[0].isNotEmpty()) {
                    action = elements[0]
                }
                var queryParams: Map<String, String>? = null
                if (elements.size >= 2) {
                    queryParams = parseQueries(elements[1])
                }
                warnTag("ImeScheme", "parse action=$action, queryParams=$queryParams")
                ImeScheme(action, queryParams)
            } catch (e: Exception) {
                throw ImeSchemeParseException("Invalid scheme parameters")
            }
        }

        /**
         * 解析 key=value&key=value 形式的查询串
         */
        fun parseQueries(queriesStr: String): Map<String, String>? {
            // Each segment is split at its first '=': "a=b=c" gives a → "b=c". Segments without
            // '=' are dropped, and a repeated key keeps its last value. An empty string gives
            // null, while "x" gives an empty map.
            if (queriesStr.isEmpty()) return null
            val queriesMap = mutableMapOf<String, String>()
            val queries: Array<String?> = queriesStr.split("&".toRegex()).toTypedArray()
            for (query in queries) {
                val index: Int = query!!.indexOf('=')
                if (index != -1) {
                    val key: String = query.substring(0, index)
                    val value: String = query.substring(index + 1)
                    queriesMap[key] = value
                }
            }
            return queriesMap
        }
    }

    class ImeSchemeParseException(message: String) : RuntimeException(message)
}
