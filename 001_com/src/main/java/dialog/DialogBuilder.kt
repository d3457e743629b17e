package dialog

import android.app.AlertDialog
import android.content.Context
import android.view.View

/**
 * A confirm/cancel dialog put together step by step; show() builds and shows it. Each setter
 * returns the builder, so calls can be chained.
 */
class DialogBuilder(private val context: Context) {
    private var title: CharSequence? = null
    private var contentView: View? = null
    private var cancelable = true
    private var confirmText: CharSequence = context.getString(android.R.string.ok)
    private var callback: WfdCandidate? = null

    fun setTitle(title: CharSequence): DialogBuilder = apply { this.title = title }

    fun setContentView(view: View): DialogBuilder = apply { contentView = view }

    fun setCancelable(cancelable: Boolean): DialogBuilder = apply { this.cancelable = cancelable }

    fun setConfirmText(text: CharSequence): DialogBuilder = apply { confirmText = text }

    fun setCallback(callback: WfdCandidate): DialogBuilder = apply { this.callback = callback }

    /**
     * Closing the dialog by back or an outside touch, when cancelable, reports nothing.
     */
    fun show(): AlertDialog {
        val cancelText = context.getString(android.R.string.cancel)
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setView(contentView)
            .setCancelable(cancelable)
            .setPositiveButton(confirmText) { _, _ -> callback?.onResult(true, confirmText.toString()) }
            .setNegativeButton(cancelText) { _, _ -> callback?.onResult(false, cancelText) }
            .create()
        dialog.show()
        return dialog
    }
}
