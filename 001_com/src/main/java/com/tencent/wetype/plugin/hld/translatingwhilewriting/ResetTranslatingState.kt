package com.tencent.wetype.plugin.hld.translatingwhilewriting

import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch

/**
 * Both steps run on every call, whatever the current translating state.
 */
private suspend fun resetTranslatingState() {
    TranslatingWhileWritingManager.removeCandidateTopViewStatic()
    ImeKeyboardSwitch.resetKeyboardInputState()
}

/** The manager's resetTranslatingState runs this through the top view's resetState. */
internal suspend fun resetTranslatingStateBlock() = resetTranslatingState()
