package ui.dialog

import android.content.Context
import android.widget.Toast
import app.log.Logger2

/**
 * Toasts of debug builds. Each one is also written to the log, so a message can be read back
 * after the toast has faded.
 */
object MessageHelper {

    private const val TAG = "WxIme.MessageHelper"

    @JvmStatic
    fun showToast(context: Context, message: String, duration: Int) {
        Logger2.i(TAG, "showToast: $message")
        Toast.makeText(context, message, duration).show()
    }
}
