package crypto

import android.util.Base64
import java.io.File
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Keys for files that are uploaded encrypted: the key travels with the upload's report (as hex,
 * safe in a query string) and whoever fetches the file decrypts it with AES in counter mode.
 */
object SecretKeyUtils {
    private const val KEY_BYTES = 16
    private val random = SecureRandom()

    /** A new random AES-128 key as 32 lower-case hex characters; one per file. */
    fun getSecretKey(): String {
        val key = ByteArray(KEY_BYTES)
        random.nextBytes(key)
        return key.joinToString("") { "%02x".format(it) }
    }

    /**
     * Writes [srcPath] encrypted with [secretKey] (from [getSecretKey]) to [dstPath], same length.
     * The counter starts at zero: every key encrypts one file only.
     */
    fun encryptFile(secretKey: String, srcPath: String, dstPath: String) {
        val key = ByteArray(secretKey.length / 2) { secretKey.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(ByteArray(KEY_BYTES)))
        File(dstPath).parentFile?.mkdirs()
        File(srcPath).inputStream().use { input ->
            CipherOutputStream(File(dstPath).outputStream(), cipher).use { input.copyTo(it) }
        }
    }
}

/**
 * [data] through AES in counter mode (zero counter, as SecretKeyUtils) under [key], the raw key in
 * Base64; the same call decrypts. Null without data or when the key is no AES key.
 */
fun encryptFile(data: ByteArray?, key: String): ByteArray? = data?.let {
    runCatching {
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES"), IvParameterSpec(ByteArray(16)))
        cipher.doFinal(it)
    }.getOrNull()
}
