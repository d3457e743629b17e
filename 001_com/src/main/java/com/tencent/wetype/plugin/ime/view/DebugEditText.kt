package com.tencent.wetype.plugin.ime.view

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import com.tencent.wetype.plugin.hld.ui.SpanLoggingWatcher
import com.tencent.wetype.plugin.hld.utils.TagProvider

/**
 * The debug page's test field: every InputConnection call the keyboard makes on it goes through
 * [ImeInputConnectionWrapper], which logs it, and the spans of its text are logged after each edit.
 */
class DebugEditText(context: Context) : AppCompatEditText(context), TagProvider {

    override val TAG: String
        get() = "DebugEditText"

    init {
        addTextChangedListener(SpanLoggingWatcher(this))
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val target = super.onCreateInputConnection(outAttrs) ?: return null
        return ImeInputConnectionWrapper().apply { setTarget(target) }
    }
}
