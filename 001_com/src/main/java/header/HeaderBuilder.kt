package header

import android.os.Build
import android.os.Process
import app.log.ProcessNameCache
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Builds the text head that goes before the body of a crash report. */
object HeaderBuilder {
    /**
     * One `#key=value` line for the client version, process, thread and time (and the device when
     * [withDevice]), then [tag] when not empty, the memory snapshot's text when there is one, and [extra].
     */
    @JvmStatic
    fun buildHeader(
        extra: String,
        tag: String,
        withDevice: Boolean,
        clientVersion: String,
        memory: Any?,
    ): String {
        val sb = StringBuilder()
        sb.append("#client.version=").append(clientVersion).append('\n')
        sb.append("#process=").append(ProcessNameCache.processName ?: "unknown")
            .append(" pid=").append(Process.myPid()).append('\n')
        sb.append("#thread=").append(Thread.currentThread().name).append('\n')
        sb.append("#time=")
            .append(SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())).append('\n')
        if (withDevice) {
            sb.append("#device=").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(" sdk=").append(Build.VERSION.SDK_INT).append('\n')
        }
        if (tag.isNotEmpty()) sb.append("#tag=").append(tag).append('\n')
        if (memory != null) sb.append(memory.toString())
        sb.append(extra)
        return sb.toString()
    }
}
