/*
 * Shows a bottom sheet that asks whether to stop, with a title and keep-button label supplied by
 * the caller. The stop button closes the sheet and then calls `callback.onConnected()`. The keep
 * button only closes it.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.tencent.wetype.plugin.resources.R

class ExitConfirmSheet(
    context: Context,
    private val title: String,
    private val positiveButtonText: String,
    container: InlineBottomSheetContainer,
    viewModel: ImeFileTransferViewModel,
    lifecycleOwner: LifecycleOwner,
    callback: FileTransferCallback
) : BottomSheetPresenter(context, container, viewModel, lifecycleOwner, callback) {

    override fun createContentView(): View =
        inflateLayout(R.layout.ime_file_transfer_exit_confirm_sheet)

    override fun bindContentView(view: View) {
        view.findViewById<TextView>(R.id.tv_exit_confirm_title)?.text = title
        // The sheet is dismissed before the callback runs, so any follow-up the callback starts
        // happens with this sheet already closing.
        view.findViewById<View>(R.id.btn_exit_confirm_stop)?.setOnClickListener {
            dismiss()
            callback.onConnected()
        }
        view.findViewById<TextView>(R.id.tv_exit_confirm_keep)?.text = positiveButtonText
        // Keeping only closes the sheet and leaves the callback untouched.
        view.findViewById<View>(R.id.btn_exit_confirm_keep)?.setOnClickListener {
            dismiss()
        }
    }
}
