package ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.Toast
import app.log.Logger2

/**
 * Toasts and message boxes of debug builds. Each one is also written to the log, so a message can
 * be read back after it has gone.
 */
object MessageHelper {

    private const val TAG = "WxIme.MessageHelper"

    @JvmStatic
    fun showToast(context: Context, message: String, duration: Int) {
        Logger2.i(TAG, "showToast: $message")
        Toast.makeText(context, message, duration).show()
    }

    @JvmStatic
    fun showMessage(context: Context, message: String) {
        Logger2.i(TAG, "showMessage: $message")
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }
}
