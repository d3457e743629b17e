/*
 * Holds one editing session's configuration and flags as immutable values; empty() builds a
 * placeholder with session id 0, mode -1, state 1, empty package name and both flags off.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wxhld.info.SessionConfig

class EngineSession(
    val sessionConfig: SessionConfig,
    val sessionId: Long,
    val packageName: String,
    val mode: Int,
    val state: Int,
    val enabled: Boolean,
    val active: Boolean,
    private val hintText: String
) {

    override fun toString(): String {
        // hintText is private and read only here, as its length, so the string carries no hint
        // content.
        return "$sessionId, $packageName, $mode, $state, ${hintText.length}"
    }

    companion object {
        fun empty(): EngineSession {
            return EngineSession(
                sessionConfig = SessionConfig(),
                sessionId = 0L,
                packageName = "",
                mode = -1,
                state = 1,
                enabled = false,
                active = false,
                hintText = ""
            )
        }
    }

}
