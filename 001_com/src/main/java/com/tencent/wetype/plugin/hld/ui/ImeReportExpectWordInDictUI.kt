/*
 * Lets the user report an expected word. An editor action with valid text sends it through
 * ImeLogReporter, clears the field and shows a toast.
 */
package com.tencent.wetype.plugin.hld.ui

import android.os.Bundle
import android.widget.Toast
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter

class ImeReportExpectWordInDictUI : ImeSimpleEditActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns true only after a submit. Empty text or text over 50 characters returns false,
        // and nothing is sent.
        editText.setOnEditorActionListener { v, _, _ ->
            if (isInputValid()) {
                submitExpectWord(v.text.toString())
                v.text = null
                Toast.makeText(this@ImeReportExpectWordInDictUI, "成功", Toast.LENGTH_SHORT).show()
                true
            } else {
                false
            }
        }
    }

    private fun isInputValid(): Boolean {
        return editText.text.toString().isNotEmpty()
                && editText.text.toString().length <= 50
    }

    private fun submitExpectWord(word: String) {
        ImeLogReporter.reportWord(word)
    }
}
