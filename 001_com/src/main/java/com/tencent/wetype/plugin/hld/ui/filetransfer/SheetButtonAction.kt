/*
 * Binds a sheet to a button callback so a no-argument click passes that sheet.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import dialog.BottomSheetDialog

internal class SheetButtonAction(
    private val onButtonClick: (BottomSheetDialog) -> Unit,
    private val sheet: BottomSheetDialog
) : () -> Unit {
    override fun invoke() {
        onButtonClick(sheet)
    }
}
