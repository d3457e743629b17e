/*
 * Shows a bottom-sheet dialog built from a BottomModalData and reports the result through two
 * callbacks. The first action fills the cancel button and the second fills the confirm button. A
 * click on either button invokes its callback with that action's id and ClickType.ClickButton,
 * then hides the sheet. A shared isTryHide flag lets the hide listener tell button-driven hides
 * from other dismissals, which are reported once through cancelCall with ClickType.NoClickButton.
 */
package com.tencent.wetype.plugin.hld.view.bottomsheet

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.utils.dpToPx
import com.tencent.wetype.plugin.hld.utils.gone
import com.tencent.wetype.plugin.hld.utils.visible
import com.tencent.wetype.skin.utils.applySkin
import dialog.BottomSheetDialog

fun showBottomModal(context: Activity,
         data: BottomModalData,
         confirmCall: (ErrorReason) -> Unit,
         cancelCall: (ErrorReason) -> Unit) {

    val bottomSheet = BottomSheetDialog(context, 3, false)

    bottomSheet.setTapToCancel(data.tapToCancel)

    // Missing actions become null, so with only one action the confirm button gets an empty id and
    // empty text, which hides it.
    val firstActionData = if (data.actions.isNotEmpty()) data.actions.first() else null
    val secondActionData = if (data.actions.size >= 2) data.actions[1] else null

    // This is set before tryHide so that the hide listener does not report a second result for a
    // button click.
    var isTryHide = false

    val cancelKey = R.id.ime_bottom_sheet_cancel
    val confirmKey = R.id.ime_bottom_sheet_confirm

    val clickButtons: Map<Int, () -> Unit> = mapOf(
        cancelKey to {
            cancelCall.invoke(ErrorReason(firstActionData?.id?:"", ClickType.ClickButton))
            isTryHide = true
            bottomSheet.tryHide()
        },
        confirmKey to {
            confirmCall.invoke(ErrorReason(secondActionData?.id?:"", ClickType.ClickButton))
            isTryHide = true
            bottomSheet.tryHide()
        },
    )

    val contentView = bottomSheet.setContentLayout(R.layout.ime_bottom_sheet_main_ui,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        clickButtons
    )

    contentView.setPadding(contentView.dpToPx(24),
        contentView.dpToPx(28),
        contentView.dpToPx(24),
        contentView.dpToPx(56))

    contentView.findViewById<TextView>(R.id.bottom_sheet_title)?.let {
        it.bindText(data.title)
    }

    contentView.findViewById<TextView>(R.id.bottom_sheet_desc)?.let {
        it.bindText(data.desc)
    }

    contentView.findViewById<TextView>(cancelKey)?.let {
        it.bindText(firstActionData?.text ?: "")
    }

    contentView.findViewById<TextView>(confirmKey)?.let {
        // With no second action the type defaults to primary, giving the white-on-rank-button
        // skin; normal and danger both get the red skin.
        val buttonType = secondActionData?.type ?: ButtonType.Primary.type
        if (buttonType == ButtonType.Primary.type) {
            it.applySkin {
                textColor(R.attr.White)
                background(R.attr.ime_bottom_sheet_rank_button_bg)
            }
        } else {
            it.applySkin {
                textColor(R.attr.Red)
                background(R.attr.ime_bottom_sheet_button_bg)
            }
        }
        it.bindText(secondActionData?.text ?: "")
    }

    // Hidden without a button click: report the first "normal" action, or an empty id
    bottomSheet.setOnHideListener {
        // Example: with actions [danger, normal], the second id is reported, because the first
        // action is not normal.
        if (!isTryHide) {
            (if (firstActionData?.type == ButtonType.Normal.type) {
                firstActionData
            } else if (secondActionData?.type == ButtonType.Normal.type) {
                secondActionData
            } else null).let {
                cancelCall.invoke(ErrorReason(it?.id ?: "", ClickType.NoClickButton))
            }
        }
    }

    bottomSheet.setHideable(true)
    bottomSheet.show()

}

/**
 * Empty text also sets the view to gone, so a blank title, description or button label takes no
 * space.
 */
private fun TextView.bindText(text: String) {
    if (text.isNotEmpty()) {
        this.text = text
        visible()
    } else {
        this.text = ""
        gone()
    }
}
