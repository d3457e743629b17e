package inflater

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.log.Logger2
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.hld.model.ImeUiUtil.LayoutConfig

/**
 * Inflates a layout ahead of time, once the main thread is idle, and keeps the view under its key
 * until it is taken. A view is only handed out for the screen (orientation, density, dark mode)
 * it was inflated for; one taken or found stale leaves the cache.
 */
class PreInflater(private val context: Context) {

    class CachedView(private val view: View, val config: LayoutConfig) {
        fun view(): View = view
    }

    fun preInflate(resId: Int, key: Int, parent: ViewGroup?, tag: String?, config: LayoutConfig) {
        Looper.getMainLooper().queue.addIdleHandler {
            if (!cache.containsKey(key)) {
                try {
                    cache[key] = CachedView(LayoutInflaterHelper.from(context).inflate(resId, parent, false), config)
                } catch (e: Exception) {
                    Logger2.e(TAG, "preInflate $tag $resId fail: $e")
                }
            }
            false
        }
    }

    companion object {
        private const val TAG = "WxIme.PreInflater"

        /** Touched on the main thread only: the idle handler above and the keyboard switch. */
        private val cache = HashMap<Int, CachedView>()

        fun takeCached(key: Int, config: LayoutConfig): CachedView? =
            cache.remove(key)?.takeIf { it.config == config }
    }
}
