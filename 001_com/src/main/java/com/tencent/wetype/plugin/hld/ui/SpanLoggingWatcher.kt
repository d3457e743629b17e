/*
 * Debug TextWatcher that, after every edit, logs each span attached to the edit text's content;
 * the before-change and on-change callbacks do nothing.
 */
package com.tencent.wetype.plugin.hld.ui

import android.text.Editable
import android.text.TextWatcher
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.ime.view.DebugEditText

class SpanLoggingWatcher(private val editText : DebugEditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Reads spans from the view's current text rather than the callback argument, and stops on
        // null.
        val spannableString = editText.text ?: return
        spannableString.getSpans(0, spannableString.length, Any::class.java)?.forEach {
            info(editText, "handleTestInputConnectionEditText it = $it, javaClass = ${it.javaClass}")
        }
    }
}
