package com.tencent.wetype.plugin.hld.view.imeedittext

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText

/**
 * A text field inside the keyboard's own window (translate, ask AI, custom phrase and emoji
 * panels). The keyboard types into it itself: while a panel holds it, the keys' text goes through
 * [imeInputConnection] instead of the app's connection. A plain EditText: it fits the keyboard
 * service's context, which has no AppCompat theme, as well as a screen's.
 */
class ImeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyleAttr) {

    /** The connection to this field's text, made once from its editor info. */
    val imeInputConnection: InputConnection? by lazy { onCreateInputConnection(EditorInfo()) }

    /** Ends the composing region the keyboard left in the field; its text stays. */
    fun finishComposingText() {
        imeInputConnection?.finishComposingText()
    }
}
