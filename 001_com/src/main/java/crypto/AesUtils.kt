package crypto

/** The file keys and AES encryption of SecretKeyUtils, under the names the clipboard upload uses. */
object AesUtils {
    fun generateKey(): String = SecretKeyUtils.getSecretKey()

    fun encryptFile(key: String, srcPath: String, dstPath: String) = SecretKeyUtils.encryptFile(key, srcPath, dstPath)
}
