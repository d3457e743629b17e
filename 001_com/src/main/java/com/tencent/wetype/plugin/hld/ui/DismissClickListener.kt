/*
 * Dialog button listener that closes the dialog whichever button was pressed.
 */
package com.tencent.wetype.plugin.hld.ui

import android.content.DialogInterface

class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
