package toast

import android.content.Context
import com.tencent.wetype.plugin.hld.utils.showShortToast

/**
 * Short toasts of the keyboard's panels, shown on the main thread whatever thread asks.
 */
object ToastHelper {
    fun show(context: Context, text: String) = showShortToast(text, context)

    fun showToast(context: Context, text: String) = show(context, text)
}
