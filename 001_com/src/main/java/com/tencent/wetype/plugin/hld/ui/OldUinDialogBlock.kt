package com.tencent.wetype.plugin.hld.ui

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import dialog.DialogBuilder

/**
 * Presents the old‑UIN input dialog and persists the value on confirm.
 */
internal fun oldUinDialogBlock(context: Context) {
    // The field starts with the stored uin, shown as decimal text, and is capped at 200dp tall.
    val editText = EditText(context).apply {
        id = View.generateViewId()
        setText(ImeSettingUtil.getUin().toString())
        textSize = 15f
        maxHeight = WxImeUIUtil.dpToPx(
            this,
            200
        )
        background = null
    }

    DialogBuilder(context).apply {
        setTitle("修改旧 uin")
        setContentView(editText)
        setCancelable(true)
        setConfirmText("修改")
        setCallback { confirmed, _ ->
            if (confirmed) {
                // Text that does not parse as a Long changes nothing. The uin write and the zeroed
                // update timestamp always happen together. The toast warns that the app must be
                // force-stopped before the change takes effect.
                ImeSettingUtil.setLongSetting(
                    "ime_uin",
                    editText.text.toString().toLongOrNull() ?: return@setCallback
                )
                ImeSettingUtil.setUinUpdateTimestamp(0L)
                Toast.makeText(
                    context,
                    "已修改（需要手动强制停止 App 触发“ui 唯一改造”）",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }.show()
}
