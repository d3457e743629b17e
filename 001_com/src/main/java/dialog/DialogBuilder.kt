package dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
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
    private var cancelText: CharSequence = context.getString(android.R.string.cancel)
    private var showCancel = true
    private var callback: WfdCandidate? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null

    fun setTitle(title: CharSequence): DialogBuilder = apply { this.title = title }

    fun setContentView(view: View): DialogBuilder = apply { contentView = view }

    fun setView(view: View): DialogBuilder = setContentView(view)

    fun setCustomView(view: View): DialogBuilder = setContentView(view)

    fun setCancelable(cancelable: Boolean): DialogBuilder = apply { this.cancelable = cancelable }

    fun setConfirmText(text: CharSequence): DialogBuilder = apply { confirmText = text }

    fun setPositiveText(text: CharSequence): DialogBuilder = setConfirmText(text)

    fun setNegativeText(text: CharSequence): DialogBuilder = apply { cancelText = text }

    fun setCallback(callback: WfdCandidate): DialogBuilder = apply { this.callback = callback }

    fun setPositiveButton(callback: WfdCandidate): DialogBuilder = setCallback(callback)

    fun setPositiveListener(callback: WfdCandidate): DialogBuilder = setCallback(callback)

    /**
     * The callback hears the buttons as with setCallback; with showCancel false the dialog has the
     * confirm button alone.
     */
    fun setNegativeListener(showCancel: Boolean, callback: WfdCandidate): DialogBuilder = apply {
        this.showCancel = showCancel
        this.callback = callback
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener): DialogBuilder = apply { dismissListener = listener }

    /**
     * Closing the dialog by back or an outside touch, when cancelable, reports nothing.
     */
    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setView(contentView)
            .setCancelable(cancelable)
            .setOnDismissListener(dismissListener)
            .setPositiveButton(confirmText) { _, _ -> callback?.onResult(true, confirmText.toString()) }
        if (showCancel) {
            builder.setNegativeButton(cancelText) { _, _ -> callback?.onResult(false, cancelText.toString()) }
        }
        val dialog = builder.create()
        dialog.show()
        return dialog
    }
}
