/*
 * Adapts a WfdCandidate dialog result to a three-argument callback, adding the EditText's text as
 * read when the result arrives.
 */
package com.tencent.wetype.plugin.hld.ui

import android.widget.EditText
import dialog.WfdCandidate

internal class TextInputCallbackAdapter(
    private val callback: (Boolean, String, String) -> Unit,
    private val text: EditText
) : WfdCandidate {
    override fun onResult(
        confirmed: Boolean,
        cancelText: String
    ) {
        callback(confirmed, cancelText, text.text.toString())
    }
}
