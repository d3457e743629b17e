package com.tencent.wetype.plugin.hld.model

/** The function bits ImeKeyboardSwitch puts over the candidate mode while a function holds the keyboard. */
object KeyboardFunction {
    /** Custom phrase input (see ImeKeyboardSwitch.candidateFlagsFor). */
    private const val CUSTOM_PHRASE_INPUT = 256

    object StatusChecker {
        fun isCustomPhraseEdit(status: Int): Boolean = status and CUSTOM_PHRASE_INPUT != 0
    }
}
