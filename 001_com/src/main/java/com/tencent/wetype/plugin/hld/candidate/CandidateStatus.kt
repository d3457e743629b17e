/*
 * Holds a candidate status code with three sub-status maps for keyboard, function and tips. It
 * exposes them both as raw maps and through typed lookups that fall back to a caller-supplied
 * default. Only the tips map allows null values.
 */
package com.tencent.wetype.plugin.hld.candidate

import app.log.Logger2

class CandidateStatus(private val statusCode: Int, private val keyboardSubStatus: Map<String, Any>, private val functionSubStatus: Map<String, Any>, private val tipsSubStatus: Map<String, Any?>) {
    fun getFunctionSubStatus(): Map<String, Any> {
        return functionSubStatus
    }

    fun getKeyboardSubStatus(): Map<String, Any> {
        return keyboardSubStatus
    }

    fun getStatusCode(): Int {
        return statusCode
    }

    fun getTipsSubStatus(): Map<String, Any?> {
        return tipsSubStatus
    }

    /**
     * Renders the status code in hexadecimal, so 255 prints as "ff". Each map prints as
     * comma-joined {key, value} pairs, and an empty map prints as nothing.
     */
    override fun toString(): String {
        val strCode = statusCode.toString(16)
        val keyboard = keyboardSubStatus.map { "{${it.key}, ${it.value}}" }.joinToString()
        val function = functionSubStatus.map { "{${it.key}, ${it.value}}" }.joinToString()
        val tips = tipsSubStatus.map { "{${it.key}, ${it.value}}" }.joinToString()
        return "[status:$strCode, kbSubStatus:$keyboard, fnSubStatus:$function, tipsSubStatus:$tips]"
    }
    /**
     * A missing key or a null value returns default. An exception raised during the lookup is
     * logged and default is returned instead. The two functions below follow the same rule for
     * their own maps.
     */
    fun <T> getKeyboardSubStatusOrDefault(key: String, default: T): T {
        return try {
            keyboardSubStatus[key] as T? ?: default
        } catch (err: Exception) {
            Logger2.error("WxIme.WxImeCandidateView", "getKeyboardSubStatus ${err.message}")
            default
        }
    }
    fun <T> getFunctionSubStatusOrDefault(key: String, default: T): T {
        return try {
            functionSubStatus[key] as T? ?: default
        } catch (err: Exception) {
            Logger2.error("WxIme.WxImeCandidateView", "getFunctionSubStatus ${err.message}")
            default
        }
    }

    fun <T> getTipsSubStatusOrDefault(key: String, default: T): T {
        return try {
            tipsSubStatus[key] as T? ?: default
        } catch (err: Exception) {
            Logger2.error("WxIme.WxImeCandidateView", "getTipsSubStatus ${err.message}")
            default
        }
    }
}
