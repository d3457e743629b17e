package com.tencent.wetype.plugin.hld.ui.filetransfer

import sheet.ImeBottomSheet

/**
 * Bound to one sheet; every call dismisses that same instance.
 */
internal class SheetDismissAction(
    private val bottomSheet: ImeBottomSheet
) : () -> Unit {
    override fun invoke() {
        bottomSheet.dismiss()
    }
}
