package mb

import crypto.SecretKeyUtils

/** Files encrypted by SecretKeyUtils (AES in counter mode), made plain again. */
object FileCipher {
    /**
     * Writes [srcPath] decrypted with [key] to [dstPath]; false when either file or the key cannot
     * be used. In counter mode decrypting applies the same key stream as encrypting.
     */
    fun decrypt(key: String, srcPath: String, dstPath: String): Boolean =
        runCatching { SecretKeyUtils.encryptFile(key, srcPath, dstPath) }.isSuccess
}
