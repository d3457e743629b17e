/*
 * Shows a debug dialog that holds the given client info text in a scroll view, with a close button
 * and a copy button. The copy button puts the text on the clipboard and shows a toast. The text
 * view is selectable, monospaced and skinned by ApplyClientInfoSkin. The activity from ui gives
 * the context for the views and the dialog.
 */
package com.tencent.wetype.plugin.hld.ui

import ui.dialog.DialogHelper
import android.content.DialogInterface
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.tencent.wetype.plugin.hld.utils.ClipboardHelper
import com.tencent.wetype.plugin.hld.utils.showToast
import com.tencent.wetype.skin.utils.applySkin

internal fun showClientInfoDialogJob(ui: HldDebugUI, sb: StringBuilder) {
    val scrollView: ScrollView = ScrollView(ui.getActivity())
    val sb2 = sb
    val textView = TextView(scrollView.getContext())
    textView.setText(sb2)
    textView.setGravity(19)
    textView.setTextIsSelectable(true)
    textView.setTextSize(1, 12.0f)
    textView.setLineSpacing(5.0f, 1.0f)
    textView.applySkin(block = ApplyClientInfoSkin)
    textView.setTypeface(Typeface.MONOSPACE)
    scrollView.addView(textView, -1, -2)
    scrollView.setLayoutParams(ViewGroup.LayoutParams(-1, -2))
    val ui2 = ui
    val onCloseClickedListener = object : DialogInterface.OnClickListener {
        // The close button's listener runs no code of its own.
        override fun onClick(di: DialogInterface?, btnId: Int) {
        }
    }
    val sb3 = sb
    val onCopyClickedListener = object : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, btnId: Int) {
            // sb is read when the button is pressed, so the clipboard gets the builder's contents
            // at that moment rather than when the dialog opened.
            ClipboardHelper.copyToClipboard(sb3.toString())
            showToast("已复制")
        }
    }
    // The title is passed as null; the scroll view, the two button labels and their listeners
    // follow.
    DialogHelper.showWithView(
        ui2.getActivity(),
        null as String?,
        scrollView,
        "关闭",
        "复制",
        onCloseClickedListener,
        onCopyClickedListener
    )
}
