/*
 * No-argument action that dismisses the bottom sheet it was built with.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import dialog.BottomSheetDialog

internal class SheetDismissAction(
    private val bottomSheet: BottomSheetDialog
) : () -> Unit {
    override fun invoke() {
        bottomSheet.dismiss()
    }
}
