/*
 * Maps integer codes to Wait or Running; only 1 gives Running, so 5 gives Wait.
 */
package com.tencent.wetype.plugin.hld.aichat.model

enum class AiChatStatus(val status: Int) {
    Wait(0), Running(1);

    fun isWait() = this == Wait

    companion object {
        fun fromStatus(status: Int) = when (status) {
            Running.status -> Running
            else -> Wait
        }
    }
}
