// Stand-in for the APK channel reader library: reads the channel JSON that packaging writes into
// the APK Signing Block under id 0x71777777, e.g. {"channel":"1001"}.
package channel

import org.json.JSONObject
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ChannelInfo(val channel: String)

object ChannelReader {
    private const val CHANNEL_BLOCK_ID = 0x71777777

    /** Null when the file has no signing block or no channel entry in it. */
    fun get(apk: File): ChannelInfo? = runCatching {
        RandomAccessFile(apk, "r").use { file ->
            val len = file.length()
            // End of central directory: the last "PK\u0005\u0006" within the final 64 KiB + 22 bytes.
            val tailLen = minOf(len, 65557L).toInt()
            val tail = ByteArray(tailLen).also { file.seek(len - tailLen); file.readFully(it) }
            val eocd = (tailLen - 22 downTo 0).firstOrNull {
                tail[it] == 0x50.toByte() && tail[it + 1] == 0x4b.toByte() && tail[it + 2] == 5.toByte() && tail[it + 3] == 6.toByte()
            } ?: return null
            val centralDir = ByteBuffer.wrap(tail, eocd + 16, 4).order(ByteOrder.LITTLE_ENDIAN).int.toLong() and 0xffffffffL
            // The block ends with its size (8 bytes) and the magic "APK Sig Block 42" (16 bytes).
            val footer = ByteArray(24).also { file.seek(centralDir - 24); file.readFully(it) }
            if (String(footer, 8, 16, Charsets.US_ASCII) != "APK Sig Block 42") return null
            val blockSize = ByteBuffer.wrap(footer, 0, 8).order(ByteOrder.LITTLE_ENDIAN).long
            val pairs = ByteArray((blockSize - 24).toInt()).also { file.seek(centralDir - blockSize); file.readFully(it) }
            val buf = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN)
            while (buf.remaining() >= 12) {
                val pairLen = buf.long
                val id = buf.int
                val value = ByteArray((pairLen - 4).toInt()).also { buf.get(it) }
                if (id == CHANNEL_BLOCK_ID) {
                    return ChannelInfo(JSONObject(String(value, Charsets.UTF_8)).getString("channel"))
                }
            }
            null
        }
    }.getOrNull()
}
