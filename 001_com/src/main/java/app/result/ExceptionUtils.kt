package app.result

import java.io.PrintWriter
import java.io.StringWriter

object ExceptionUtils {

    /** The throwable's full stack trace, causes included, as printStackTrace writes it. */
    fun stackTraceString(t: Throwable): String {
        val writer = StringWriter()
        PrintWriter(writer).use { t.printStackTrace(it) }
        return writer.toString()
    }
}
