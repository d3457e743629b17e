package com.tencent.wetype.plugin.hld.voice

/** How many requests a voice session sent, and when the last one was sent or answered. */
data class RequestRecord(val count: Int, val timestamp: Long)
