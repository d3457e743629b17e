/*
 * Builds a cancelable text-input dialog over the debug activity: an EditText with the given hint
 * and prefilled text, skinned by ImeColor01SkinSetter, under title, with okText as the confirm
 * label. The result goes through TextInputCallbackAdapter to callback.
 */
package com.tencent.wetype.plugin.hld.ui

import android.graphics.drawable.Drawable
import android.text.Editable
import android.view.View
import android.widget.EditText
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.skin.utils.applySkin
import com.tencent.wetype.plugin.hld.ui.HldDebugUI.ImeColor01SkinSetter
import dialog.DialogBuilder

internal inline fun showTextInputDialogJob(
    ui: HldDebugUI,
    hint: String,
    text: CharSequence,
    title: String,
    okText: String,
    noinline callback: (Boolean, String, String) -> Unit
) {
    val editText: EditText = EditText(ui.getActivity())
    editText.setId(View.generateViewId())
    editText.setHint(hint)
    editText.setText(Editable.Factory.getInstance().newEditable(text))
    editText.setTextSize(15.0f)
    // The field grows with its content only up to 200 dp, converted to pixels against this view.
    editText.setMaxHeight(WxImeUIUtil.dpToPx(editText, 200))
    editText.setBackground(null as Drawable?)
    editText.applySkin(block = ImeColor01SkinSetter)
    val builder = DialogBuilder(ui.getActivity())
    builder.setTitle(title)
    builder.setContentView(editText)
    builder.setCancelable(true)
    builder.setConfirmText(okText)
    // callback is marked noinline because it is stored in this adapter object instead of being
    // called inside the inline body.
    builder.setCallback(TextInputCallbackAdapter(callback, editText))
    builder.show()
}
