/*
 * Stateless helpers, many of them aliases that only delegate to one core function such as isEqual,
 * parseInt, toLongOrDefault, summarize or downloadBytes, so changing a core function changes all
 * its aliases. Both download functions use open, which sets timeouts and can ask for gzip, and
 * body, which unwraps gzip when the response says it is gzip. The device helpers read system
 * services, /proc and StatFs. availableMemory takes its context from AppContext2, while the other
 * device helpers take a context as an argument.
 */
package app.log

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.os.StatFs
import android.util.Log
import com.google.protobuf.ByteString
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Locale
import java.util.zip.GZIPInputStream

/** Text, number, size and small device helpers used across the app. */
object StringUtils {
    /**
     * Seconds in a day, used by daysSince to turn a difference in seconds into whole days.
     */
    private const val DAY_SECONDS = 86400L
    /**
     * ASCII and full-width opening brackets; isOpenBracket matches only a single-character string
     * against them.
     */
    private const val OPEN_BRACKETS = "([{<（《【〖『〔〈「［｛"
    /**
     * The 62 characters that randomString picks from, each pick uniform through
     * SecureRandom.nextInt.
     */
    private const val RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    // Emptiness
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s == null || s.isEmpty()

    /**
     * Same test as isEmpty: whitespace-only text counts as not empty, unlike in isBlank.
     */
    fun isNullOrEmpty(s: CharSequence?): Boolean = s == null || s.isEmpty()

    fun isEmptyText(s: CharSequence?): Boolean = s == null || s.isEmpty()

    fun isNullOrNil(s: CharSequence?): Boolean = s == null || s.isEmpty()

    /**
     * Whitespace-only text counts as blank, so "  " gives true here but false from isEmpty.
     */
    fun isBlank(s: CharSequence?): Boolean = s == null || s.isBlank()

    fun isBlankText(s: CharSequence?): Boolean = s == null || s.isBlank()

    fun nullToDefault(s: String?, def: String): String = s ?: def

    // Equality: text is compared by its characters, so a String equals a StringBuilder holding the same text.
    fun isEqual(a: Any?, b: Any?): Boolean =
        if (a is CharSequence && b is CharSequence) a.toString() == b.toString() else a == b

    /**
     * Alias of isEqual, as are the six functions below it. Null equals only null.
     */
    fun isSameText(a: CharSequence?, b: CharSequence?): Boolean = isEqual(a, b)

    fun isSame(a: CharSequence?, b: CharSequence?): Boolean = isEqual(a, b)

    fun equalsText(a: CharSequence?, b: CharSequence?): Boolean = isEqual(a, b)

    fun isContentEqual(a: CharSequence?, b: CharSequence?): Boolean = isEqual(a, b)

    fun textMatches(a: CharSequence?, b: CharSequence?): Boolean = isEqual(a, b)

    fun equals(a: CharSequence?, b: CharSequence?): Boolean = isEqual(a, b)

    fun compare(a: CharSequence?, b: CharSequence?): Boolean = isEqual(a, b)

    /**
     * Two nulls are equal here, and a null and a string are not.
     */
    fun equalsIgnoreCase(a: String?, b: String?): Boolean = a.equals(b, ignoreCase = true)

    fun isSameChar(a: Char, b: Char): Boolean = a == b

    /**
     * A null text contains nothing, so the result is false even for an empty part.
     */
    fun containsText(s: CharSequence?, part: CharSequence): Boolean = s != null && s.contains(part)

    /** For a field where the user only ever types one character: true when the edit removed text. */
    fun isDeletion(oldText: String?, inserted: String?): Boolean = !oldText.isNullOrEmpty() && inserted.isNullOrEmpty()

    // Character classes
    fun isOpenBracket(s: String?): Boolean = s != null && s.length == 1 && OPEN_BRACKETS.contains(s[0])

    /**
     * Whitespace and punctuation both count as special, because only letters and digits are
     * excluded.
     */
    fun isSpecialChar(c: Char): Boolean = !Character.isLetterOrDigit(c)

    /**
     * Unlike isSpecialChar, this test fails on whitespace, so "!?" gives true and "! " gives
     * false. An empty string gives false.
     */
    fun isSymbol(s: String?): Boolean = !s.isNullOrEmpty() && s.all { !Character.isLetterOrDigit(it) && !Character.isWhitespace(it) }

    /** Chinese characters only. */
    fun isWordChar(s: String?): Boolean =
        !s.isNullOrEmpty() && s.all { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN }

    // Cutting
    fun substring(s: CharSequence?, start: Int, end: Int): String = s?.subSequence(start, end)?.toString() ?: ""

    fun subSequence(s: CharSequence, start: Int, end: Int): CharSequence = s.subSequence(start, end)

    fun sub(s: CharSequence, start: Int, end: Int): CharSequence = s.subSequence(start, end)

    fun subSequenceFrom(s: CharSequence, start: Int): CharSequence = s.subSequence(start, s.length)

    /**
     * This throws when count is larger than the length; safeSubSequence clamps the bounds instead.
     */
    fun drop(s: CharSequence, count: Int): CharSequence = s.subSequence(count, s.length)

    /** Clamps both ends to the text, so out-of-range bounds give a shorter or empty result. */
    fun safeSubSequence(s: CharSequence, start: Int, end: Int): CharSequence {
        // Clamping end to no less than from keeps start from passing end. For "abc" with start 5
        // and end 1, from becomes 3 and end becomes 3, which gives an empty result.
        val from = start.coerceIn(0, s.length)
        return s.subSequence(from, end.coerceIn(from, s.length))
    }

    /** Keeps letters, digits, '_', '-' and '.'; a name that changes is not safe to use as it stands. */
    fun sanitize(name: String): String = name.filter { it.isLetterOrDigit() && it.code < 128 || it == '_' || it == '-' || it == '.' }

    /**
     * A null is shown inside the quotes as the word null, because string templates print null that
     * way.
     */
    fun quote(s: CharSequence?): String = "\"$s\""

    // Text that may hold what the user typed is logged by its length only.
    fun summarize(s: CharSequence?): String = if (s == null) "null" else "[len:${s.length}]"

    fun toLogText(s: CharSequence?): String = summarize(s)

    fun toLogString(s: CharSequence?): String = summarize(s)

    fun toHex(data: ByteString?): String = toHex(data?.toByteArray())

    /**
     * Each byte becomes two lowercase hex digits. %02x prints a negative Byte as its unsigned
     * value, so -1 gives ff.
     */
    private fun toHex(bytes: ByteArray?): String {
        // A null array, and so a null ByteString, gives an empty string.
        if (bytes == null) return ""
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) sb.append(String.format(Locale.ROOT, "%02x", b))
        return sb.toString()
    }

    fun toByteArray(s: String): ByteArray = s.toByteArray(Charsets.UTF_8)

    /**
     * A new SecureRandom is made on each call. A length of 0 gives an empty string, and a negative
     * length throws.
     */
    fun randomString(length: Int): String {
        val random = SecureRandom()
        return String(CharArray(length) { RANDOM_CHARS[random.nextInt(RANDOM_CHARS.length)] })
    }

    // Numbers: text that does not parse gives the default.
    fun parseInt(s: String?): Int = parseInt(s, 0)

    /**
     * The text is trimmed first, so " 42 " gives 42. "4.2" gives def, and so does "3000000000"
     * because it overflows Int.
     */
    fun parseInt(s: String?, def: Int): Int = s?.trim()?.toIntOrNull() ?: def

    fun parseIntOrDefault(s: String?, def: Int): Int = parseInt(s, def)

    @JvmStatic
    fun getInt(s: String?, def: Int): Int = parseInt(s, def)

    @JvmStatic
    fun safeParseInt(s: String?): Int = parseInt(s, 0)

    /**
     * Same rules as parseInt, but with the Long range, so "3000000000" parses here.
     */
    fun toLongOrDefault(s: String?, def: Long): Long = s?.trim()?.toLongOrNull() ?: def

    fun toLongOrZero(s: String?): Long = toLongOrDefault(s, 0L)

    fun parseTimestamp(s: String?): Long = toLongOrDefault(s, 0L)

    fun parseDoubleOrDefault(s: String?, def: Double): Double = s?.trim()?.toDoubleOrNull() ?: def

    // Sizes
    @JvmStatic
    fun formatSize(bytes: Number): String {
        // Fractional numbers are cut toward zero by toLong, so 1023.9 is shown as 1023 B.
        val size = bytes.toLong()
        // The unit is chosen from the absolute value, so a negative size gets the same unit: -2048
        // gives -2.00 KB.
        val abs = Math.abs(size)
        return when {
            abs < 1024L -> "$size B"
            // For example, 1536 is at least 1024 and below 1048576, so 1536 / 1024.0 prints as
            // 1.50 KB. Locale.ROOT keeps the dot as the decimal separator.
            abs < 1048576L -> String.format(Locale.ROOT, "%.2f KB", size / 1024.0)
            abs < 1073741824L -> String.format(Locale.ROOT, "%.2f MB", size / 1048576.0)
            else -> String.format(Locale.ROOT, "%.2f GB", size / 1073741824.0)
        }
    }

    /**
     * Two decimals of MB and no unit: 1572864 gives 1.50.
     */
    fun formatMb(bytes: Long): String = String.format(Locale.ROOT, "%.2f", bytes / 1048576.0)

    // Time
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** Whole days from a time in seconds (as MediaStore gives it) to now; negative for a future time. */
    fun daysSince(seconds: Long): Long = Math.floorDiv(System.currentTimeMillis() / 1000 - seconds, DAY_SECONDS)

    /**
     * Reads the current thread's stack and reports the class, method and line of whoever called
     * the function that called callerInfo.
     */
    fun callerInfo(): String {
        val stack = Thread.currentThread().stackTrace
        // Finding this method's frame by name skips the frames that come before it on the stack,
        // such as Thread.getStackTrace itself.
        val self = stack.indexOfFirst { it.methodName == "callerInfo" }
        // self + 1 is the method asking; its caller is the one reported.
        val caller = stack.getOrNull(self + 2) ?: return ""
        // The result reads like app.Foo.bar:42.
        return "${caller.className}.${caller.methodName}:${caller.lineNumber}"
    }

    /**
     * The trace comes from a new Throwable, so its top frame is getStackTrace itself.
     */
    fun getStackTrace(): String = Log.getStackTraceString(Throwable())

    // Device
    @JvmStatic
    fun processNameOf(context: Context, pid: Int): String {
        try {
            // cmdline pads the name with NUL characters. Trimming every char at or below space
            // strips that padding and any surrounding whitespace.
            val name = File("/proc/$pid/cmdline").readText().trim { it <= ' ' }
            if (name.isNotEmpty()) return name
        } catch (e: Exception) {
            // fall through to the activity manager
        }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Fallback when /proc gives nothing: if no running process has that pid, or the list is
        // null, the result is empty.
        return am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName ?: ""
    }

    /**
     * Flag 0 asks for no extra package details. Only NameNotFoundException means not installed;
     * any other exception is passed on to the caller.
     */
    fun isAppInstalled(packageName: String, context: Context): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Stops at the first installed package. An empty list gives false.
     */
    fun containsAny(packageNames: List<String>, context: Context): Boolean = packageNames.any { isAppInstalled(it, context) }

    /** MD5 of the package's first signing certificate, in hex. */
    @Suppress("DEPRECATION")
    fun md5(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        // A package that reports no signatures gives an empty string.
        val cert = info.signatures?.firstOrNull() ?: return ""
        // MD5 gives 16 bytes, so the result is 32 lowercase hex characters.
        return toHex(MessageDigest.getInstance("MD5").digest(cert.toByteArray()))
    }

    /** Available memory of the device, in MB. */
    fun availableMemory(): Float {
        val am = AppContext2.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        am.getMemoryInfo(info)
        // availMem is in bytes, so 1572864 bytes gives 1.5.
        return info.availMem / 1048576f
    }

    /**
     * Measures the data partition. availableBytes counts the space open to apps, which can be less
     * than the free space.
     */
    fun availableStorageBytes(): Long = StatFs(Environment.getDataDirectory().path).availableBytes

    fun availableStorage(): Long = availableStorageBytes()

    /**
     * Size of the whole data partition in bytes, whether used or free.
     */
    fun totalStorage(): Long = StatFs(Environment.getDataDirectory().path).totalBytes

    // Network: a failed download gives no bytes.
    fun downloadBytes(url: String): ByteArray = try {
        // No gzip is asked for here, so body normally returns the plain stream.
        val conn = open(url, false)
        try {
            // Any status other than 200, other 2xx codes included, gives an empty array.
            if (conn.responseCode != HttpURLConnection.HTTP_OK) ByteArray(0) else body(conn).use { it.readBytes() }
        } finally {
            conn.disconnect()
        }
    } catch (e: Exception) {
        // Any exception, a malformed URL included, is logged and becomes an empty array. Callers
        // therefore see a failure the same way as an empty body.
        Logger2.error("StringUtils", "downloadBytes failed", e)
        ByteArray(0)
    }

    fun loadBytes(url: String): ByteArray = downloadBytes(url)

    /**
     * Downloads url into savePath; fileIsNeedCompress asks for a gzip transfer. Returns 0 on
     * success, the HTTP status for a refused request, -1 when the transfer or write fails.
     */
    fun downloadFile(url: String, savePath: String, fileIsNeedCompress: Boolean, onProgress: ProgressListener?): Int {
        return try {
            val conn = open(url, fileIsNeedCompress)
            try {
                // A refused request returns its status, such as 404. Returning from inside try
                // still runs the finally block, so the connection is disconnected.
                if (conn.responseCode != HttpURLConnection.HTTP_OK) return conn.responseCode
                // This is -1 when the server sends no Content-Length, and listeners get that value
                // as totalSize. With gzip it is the compressed length, while done counts bytes
                // after decompression.
                val total = conn.contentLengthLong
                var done = 0L
                body(conn).use { input ->
                    FileOutputStream(savePath).use { out ->
                        val buf = ByteArray(8192)
                        // Reads 8192-byte chunks until read returns -1. Each chunk is written
                        // before its progress is reported, so done never counts bytes that have
                        // not been written.
                        while (true) {
                            val n = input.read(buf)
                            if (n < 0) break
                            out.write(buf, 0, n)
                            done += n
                            onProgress?.onProgress(total, done)
                        }
                    }
                }
                // Reached only after both streams have closed without an exception.
                0
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            // -1 covers an exception from connecting, reading or writing. Any part of the file
            // already written stays at savePath.
            Logger2.error("StringUtils", "downloadFile failed", e)
            -1
        }
    }

    private fun open(url: String, gzip: Boolean): HttpURLConnection {
        val conn = URL(url).openConnection() as HttpURLConnection
        // Allows 15 s to connect and 30 s for each read. A timeout throws, and the caller turns
        // that into its failure result.
        conn.connectTimeout = 15000
        conn.readTimeout = 30000
        // The server may still ignore this request; body decides by the Content-Encoding the
        // response actually carries.
        if (gzip) conn.setRequestProperty("Accept-Encoding", "gzip")
        return conn
    }

    /**
     * The check ignores case. A null Content-Encoding gives the plain stream.
     */
    private fun body(conn: HttpURLConnection): InputStream =
        if ("gzip".equals(conn.contentEncoding, true)) GZIPInputStream(conn.inputStream) else conn.inputStream
}
