package com.tencent.wetype.plugin.hld.ui.filetransfer

import sheet.ImeBottomSheet

/**
 * Binds the callback to its sheet so a click needs no arguments.
 */
internal class SheetButtonAction(
    private val onButtonClick: (ImeBottomSheet) -> Unit,
    private val sheet: ImeBottomSheet
) : () -> Unit {
    override fun invoke() {
        onButtonClick(sheet)
    }
}
