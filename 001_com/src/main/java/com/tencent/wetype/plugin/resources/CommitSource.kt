package com.tencent.wetype.plugin.resources

/** Where a text that reached the editor came from, as told to EditorListener.onCommitText. */
enum class CommitSource {
    EmitByClient,
    EmitByEngine,
    ComposingText,
    ClipboardAllText,
    ClipboardBomb,
    ClipboardBombForEmpty
}
