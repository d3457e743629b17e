package httputil

import okhttp3.Response

object HttpUtil {
    /** The body's length from Content-Length, or -1 when there is no body or it is unknown. */
    @JvmStatic
    fun contentLength(response: Response?): Long {
        return response?.body?.contentLength() ?: -1L
    }
}
