package app.rfix

import app.log.Logger2
import com.tencent.rfix.lib.RFixListener
import com.tencent.rfix.loader.entity.RFixLoadResult

/** Debug builds only: logs what the hot-fix SDK loaded at start. */
class RFixEventListener : RFixListener {
    override fun onLoadResult(result: RFixLoadResult) {
        Logger2.i(TAG, "onLoadResult $result")
    }

    private companion object {
        const val TAG = "WxIme.RFixEventListener"
    }
}
