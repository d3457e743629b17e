package com.tencent.wetype.plugin.hld.voice

/**
 * How the current voice input was opened: [Normal] by a tap, [LongPress] by holding the key (it
 * ends on release, so the "tap to end" hint is not shown), [Null] when none is open.
 */
enum class VoiceState {
    Null,
    Normal,
    LongPress;

    fun isSecondaryTipsHidden() = this == LongPress
}
