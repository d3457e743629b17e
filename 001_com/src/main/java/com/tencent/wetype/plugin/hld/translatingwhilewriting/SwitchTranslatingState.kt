/*
 * Turns translating-while-writing on or off for an entry point. On a real change it flips the
 * active flag and toolbar state, then either attaches the top translating view or resets state,
 * and then reinitializes the keyboard. SwitchTranslatingState carries the arguments into a
 * coroutine launch.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import android.view.View
import android.widget.FrameLayout
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import app.log.Logger2
import kotlinx.coroutines.CoroutineScope

private suspend fun switchTranslatingState(
    entrySource: TranslationEntryPoint,
    isTranslating: Boolean,
    hideCandidateEntrance: Boolean
) {
    // The entry source is recorded even when the switch is then refused.
    TranslatingWhileWritingManager.updateEntrySource(entrySource)
    // Only turning on is blocked while translating is disabled; turning off still goes ahead.
    if (!TranslatingWhileWritingManager.getTranslatingEnableState().value && isTranslating) return

    if (isTranslating) {
        // When closeOtherPanels returns true, this call ends here and starting translation is left
        // to the passed lambda.
        if (ImeKeyboardSwitch.closeOtherPanels(
                null,
                ImeKeyboardSwitch.ExclusivePanel.Translating
            ) {
                TranslatingWhileWritingManager.startTranslatingWithSource(true, hideCandidateEntrance)
            }
        ) return
    }

    // Asking for the current state again skips all view and keyboard work, but it still reaches
    // the entrance reset at the end.
    if (TranslatingWhileWritingManager.getTranslatingActiveState().value != isTranslating) {
        TranslatingWhileWritingManager.setWindowShownFromHidden(false)
        TranslatingWhileWritingManager.getTranslatingActiveState().value = isTranslating
        val stateFlow = ToolbarMgr.stateFlow

        if (isTranslating) {
            TranslatingWhileWritingManager.reportVoiceInputExposure()
        }
        // The toolbar state mirrors the switch: 1 while translating, 0 otherwise.
        stateFlow.value = if (isTranslating) 1 else 0

        if (isTranslating) {
            Logger2.log(TranslatingWhileWritingManager.TAG, "switchTranslatingState add TranslatingCandidateTopView")
            TranslatingWhileWritingManager.setTranslatingCandidateVisible(true)
            val candidateView = ImeKeyboardSwitch.candidateView
            // Without a candidate view nothing is attached, yet the candidate icon flag is still
            // set below.
            if (candidateView != null) {
                // A reused view may still hang on an old parent, and Android will not add a view
                // that already has one, so it is detached first.
                if (TranslatingWhileWritingManager.translatingCandidateView?.parent != null) {
                    WxImeUIUtil.removeFromParent(TranslatingWhileWritingManager.translatingCandidateView!!)
                }
                // The cached view is reused; a newly built one gets a generated id and becomes the
                // cached instance.
                val view = TranslatingWhileWritingManager.translatingCandidateView ?: TranslatingCandidateTopView(
                    candidateView.context
                ).also {
                    it.id = View.generateViewId()
                    TranslatingWhileWritingManager.translatingCandidateView = it
                }

                candidateView.addTopView(
                    view,
                    0,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                )
                TranslatingWhileWritingManager.ensureTranslatingStarted()
                TranslatingWhileWritingManager.translatingCandidateView?.clearInputText()
            }
            TranslatingWhileWritingManager.setShowIconOnCandidate(true)
        } else {
            TranslatingWhileWritingManager.resetTranslatingStateStatic()
        }

        ImeKeyboardSwitch.resetKeyboardInputState()
        ImeKeyboardSwitch.launchKeyboardInit()
        ImeKeyboardSwitch.refreshInputKeyboard()
        Logger2.log(
            TranslatingWhileWritingManager.TAG,
            "switchTranslatingState isTranslating:$isTranslating done"
        )
    }

    if (hideCandidateEntrance || !isTranslating) {
        TranslatingWhileWritingManager.resetEntranceState()
    }
}

/** The launch block that runs switchTranslatingState with the values it was built with. */
internal class SwitchTranslatingState(
    private val entrySource: TranslationEntryPoint,
    private val isTranslating: Boolean,
    private val hideCandidateEntrance: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        switchTranslatingState(entrySource, isTranslating, hideCandidateEntrance)
}
