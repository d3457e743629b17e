package app.log

import java.io.Closeable
import java.io.IOException

object IoUtils {
    /** Closes c if it is there, ignoring a failure to close. */
    fun closeQuietly(c: Closeable?) {
        try {
            c?.close()
        } catch (e: IOException) {
            // nothing to do for a stream that will not close
        }
    }
}
