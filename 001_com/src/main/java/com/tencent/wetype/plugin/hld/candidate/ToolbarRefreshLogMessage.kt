/*
 * Lazy log message for toolbar refresh decisions. The four flags are captured at construction,
 * while the custom phrase edit view state and the handwrite find-word check are read only when the
 * message is built.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch

internal class ToolbarRefreshLogMessage(

    private val shouldShowButton: Boolean,
    private val functionValid: Boolean,
    private val isSymbolAssociationShow: Boolean,
    private val isDefaultShow: Boolean,

) : () -> String {
    override fun invoke(): String {
        return "refreshCustomToolbarView shouldShowButton:$shouldShowButton, functionValid:$functionValid, isSymbolAssociationShow:$isSymbolAssociationShow, isDefaultShow:$isDefaultShow, ImeCustomPhraseSwitch:${CustomPhraseSwitch.isEditViewShown()}, isHandWriteFindWordKeyboard:${ImeKeyboardSwitch.isHandwriteFindWord(ImeKeyboardSwitch.currentKeyboardValue())}"
    }
}
