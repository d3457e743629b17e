package app.webview

import android.os.Build
import android.webkit.WebView
import app.log.AppContext2
import app.log.Logger2

/**
 * From Android 9 (Pie) processes of one app may not share a WebView data directory. The main
 * process keeps the default one; every other process gets its own, named after its suffix
 * (":hld" gives "hld").
 */
object PieWebViewManager {
    private const val TAG = "WxIme.PieWebViewManager"

    fun initialize(processName: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        if (processName.isEmpty() || processName == AppContext2.getPackageName()) return
        val suffix = processName.substringAfter(':')
        try {
            WebView.setDataDirectorySuffix(suffix)
        } catch (e: IllegalStateException) {
            // A WebView already made in this process keeps the directory it has.
            Logger2.w(TAG, "setDataDirectorySuffix $suffix failed: ${e.message}")
        }
    }
}
