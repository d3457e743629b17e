/*
 * Gives each EditorListener callback it overrides an empty body, so subclasses of this open class
 * override only the events they need and get no-ops for the rest.
 */
package com.tencent.wetype.plugin.resources

import android.view.inputmethod.EditorInfo
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText

open class EmptyImeEventListener : EditorListener {
    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
    }

    override fun onWindowHidden() {
    }

    override fun onFinishInput() {
    }

    override fun onCommitText(commitSource: CommitSource, length: Int) {
    }

    override fun onSend(text: ImeAroundText?) {
    }

    override fun onPerformEditorAction(text: ImeAroundText?) {
    }

    override fun onStartInputView(info: EditorInfo?, restarting: Boolean, isFullscreen: Boolean, action: Int) {
    }

    override fun onEditorViewClicked() {
    }

    /**
     * Ignores all five arguments, including reset and isCommitText, so a subclass that needs text
     * updates must override this itself.
     */
    override fun updateAroundText(
        aroundText: ImeAroundText,
        editorInfoText: ImeAroundText?,
        reset: Boolean,
        shouldAutoPopulateText: Boolean,
        isCommitText: Boolean
    ) {
    }

    override fun onDeleteText(length: Int) {
    }

    override fun onRichContentSend() {
    }
}
