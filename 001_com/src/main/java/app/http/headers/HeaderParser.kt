/*
 * Reads HTTP header lines from a buffered source into OkHttp Headers, stopping at the first empty
 * line.
 */
package app.http.headers

import okhttp3.Headers

import okio.BufferedSource

class HeaderParser(
    private val source: BufferedSource,
) {
    private var remainingBytes = HEADERS_LIMIT

    fun parseHeaders(): Headers {
        val builder = Headers.Builder()
        while (true) {
            // 读取标准 HTTP headers，直到遇到空行。
            val line = readLine()
            if (line.isEmpty()) return builder.build()
            builder.add(line)
        }
    }

    fun readLine(): String {
        // Each line may use only what is left of the shared 262144-byte budget, and that budget
        // shrinks by the length of every line read.
        val line = source.readUtf8LineStrict(remainingBytes)
        // 扣减剩余可读取的字节数。
        remainingBytes -= line.length.toLong()
        return line
    }

    companion object {
        // 响应头读取的字节上限。
        private const val HEADERS_LIMIT: Long = 256 * 1024
    }
}
