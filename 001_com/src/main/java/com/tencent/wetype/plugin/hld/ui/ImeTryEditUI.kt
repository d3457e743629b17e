/*
 * An edit screen that copies the launching intent's extras into the edit field's input extras, so
 * the input method can read them. On the Done action it submits the typed text through
 * TextSubmitUtils and clears the field.
 */
package com.tencent.wetype.plugin.hld.ui

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.tencent.wetype.plugin.hld.utils.TextSubmitUtils

open class ImeTryEditUI : ImeSimpleEditActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.extras?.let { editText.getInputExtras(true).putAll(it) }
        editText.setOnEditorActionListener { v, actionId, event ->
            var ret = true
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    TextSubmitUtils.submit(editText.text.toString())
                    editText.text?.clear()
                    // Returning false for Done lets the default Done handling run after the
                    // submit; every other action returns true and is treated as consumed.
                    ret = false
                }

            }
            ret
        }
    }
}
