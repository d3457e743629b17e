package com.tencent.wetype.plugin.hld.voice

/** What asked for a voice tip: a sent message or the keyboard window being shown. */
enum class TriggerSource {
    Send,
    WindowShown
}
