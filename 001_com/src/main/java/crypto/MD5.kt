package crypto

import java.security.MessageDigest

object MD5 {
    /** Lower-case hex MD5 of the bytes, 32 characters. */
    fun getMessageDigest(data: ByteArray): String {
        return MessageDigest.getInstance("MD5").digest(data).joinToString("") { "%02x".format(it) }
    }
}
