package crypto

import files.FileUtils

/** MD5 digests as lower-case hex, of bytes and of files. */
object DigestUtils {

    fun getMessageDigest(data: ByteArray): String = MD5.getMessageDigest(data)

    /** Two lower-case hex digits a byte. */
    fun toHexString(data: ByteArray): String = data.joinToString("") { "%02x".format(it) }

    /** The file's MD5; empty when it cannot be read. */
    fun fileMd5(path: String): String = FileUtils.md5(path).orEmpty()

    fun getFileMd5(path: String): String = fileMd5(path)
}
