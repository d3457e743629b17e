/*
 * Wraps org.json getters so that a missing or unconvertible key is logged and replaced. The scalar
 * getters return the caller's default, and the array and object getters return null.
 */
package app.ext

import com.tencent.wetype.plugin.hld.utils.verboseTag
import org.json.JSONArray
import org.json.JSONObject

private const val TAG = "JSONObjectEx"

/**
 * getBoolean also accepts the strings "true" and "false" in any case; any other value falls back
 * to defaultValue.
 */
internal fun JSONObject.safeGetBoolean(name: String, defaultValue: Boolean): Boolean {
    return runCatching {
        getBoolean(name)
    }.onFailure {
        TAG.verboseTag("safeGetBoolean error: $it")
    }.getOrDefault(defaultValue)
}

internal fun JSONObject.safeGetDouble(name: String, defaultValue: Double): Double {
    return runCatching {
        getDouble(name)
    }.onFailure {
        TAG.verboseTag("safeGetDouble error: $it")
    }.getOrDefault(defaultValue)
}

/**
 * getInt converts numeric values, so 2.9 or "2.9" yields 2 rather than the default.
 */
internal fun JSONObject.safeGetInt(name: String, defaultValue: Int): Int {
    return runCatching {
        getInt(name)
    }.onFailure {
        TAG.verboseTag("safeGetDouble error: $it")
    }.getOrDefault(defaultValue)
}

/**
 * A missing key or a non-array value gives null, not an empty array.
 */
internal fun JSONObject.safeGetJSONArray(name: String): JSONArray? {
    return runCatching {
        getJSONArray(name)
    }.onFailure {
        TAG.verboseTag("safeGetJSONArray error: $it")
    }.getOrNull()
}

internal fun JSONObject.safeGetJSONObject(name: String): JSONObject? {
    return runCatching {
        getJSONObject(name)
    }.onFailure {
        TAG.verboseTag("safeGetJSONObject error: $it")
    }.getOrNull()
}

internal fun JSONObject.safeGetString(name: String, default: String): String {
    return runCatching {
        getString(name)
    }.onFailure {
        TAG.verboseTag("safeGetString error: $it")
    }.getOrDefault(default)
}

/**
 * If any one element cannot be read as a string, the whole result is null rather than a partial
 * array.
 */
internal fun JSONObject.safeGetStringArray(name: String): Array<String>? {
    return runCatching {
        getJSONArray(name).let { array ->
            Array(array.length()) { array.getString(it) }
        }
    }.onFailure {
        TAG.verboseTag("safeGetStringArray error: $it")
    }.getOrNull()
}
