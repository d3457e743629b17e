/*
 * Debug screen that edits the cloud-input return count. It pre-fills the field with the stored
 * value. A new value is saved only when the IME done action yields an integer from 1 to 20.
 */
package com.tencent.wetype.plugin.hld.ui.debug

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import com.tencent.wetype.plugin.hld.ui.ImeSimpleEditActivity
import com.tencent.wetype.plugin.hld.utils.ImeConfig

/**
 * @desc 云输入返回条数配置
 */
class ImeCloudInputReturnCountUI : ImeSimpleEditActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editText.hint = "可输入1~20之间的数字"
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.imeOptions = EditorInfo.IME_ACTION_DONE

        val valueStr = ImeConfig.getCloudInputReturnCount().toString()
        editText.setText(valueStr)
        // Puts the cursor after the pre-filled digits so typing appends to them.
        editText.setSelection(valueStr.length)

        editText.setOnEditorActionListener { v, _, _ ->
            val inputNum = v.text.toString().toIntOrNull()
            // Empty or non-numeric text fails toIntOrNull, so nothing is saved.
            if (inputNum == null) {
                Toast.makeText(this, "保存失败，请检查输入", Toast.LENGTH_SHORT).show()
                // Returning false reports the editor action as not handled.
                false
            } else if (inputNum <= 0 || inputNum > 20) {
                Toast.makeText(this, "不支持输入的数字", Toast.LENGTH_SHORT).show()
                false
            } else {
                ImeConfig.setCloudInputReturnCount(inputNum)
                Toast.makeText(this, "更新成功", Toast.LENGTH_SHORT).show()
                hideInputMethod()
                // Reports RESULT_OK to whoever started this activity.
                setResult(Activity.RESULT_OK)
                true
            }
        }
    }
}
