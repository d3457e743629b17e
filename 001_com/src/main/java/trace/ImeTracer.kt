package trace

import android.os.Debug
import com.tencent.wetype.plugin.hld.candidate.TraceStopTask
import com.tencent.wetype.plugin.hld.coroutine.appScope
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Method tracing of the keyboard service's start: with the debug trace mode on, each start of the
 * input view records a method trace, which TraceStopTask stops four seconds later.
 */
object ImeTracer {
    fun begin() {
        if (!ImeDebugConfig.isEnableClickTraceMode()) {
            return
        }
        Debug.startMethodTracing("trace_${SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.getDefault()).format(Date())}_startInputView")
        appScope.launch { TraceStopTask().invoke() }
    }
}
