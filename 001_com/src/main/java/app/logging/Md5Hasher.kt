package app.logging

import java.security.MessageDigest

/**
 * 用于生成MD5哈希的工具对象，主要提供字符串的MD5哈希计算功能。
 */
object Md5Hasher {

    /**
     * 计算给定字符串的MD5哈希值。
     *
     * 该函数使用Kotlin的`Charsets.UTF_8`将字符串转换为UTF-8字节数组，
     * 然后调用`MessageDigest.getInstance("MD5")`算法计算哈希值。
     * 结果以小写十六进制字符串返回。
     *
     * @param input 需要计算MD5哈希的输入字符串（非null）
     * @return 返回一个十六进制字符串，表示输入字符串的MD5哈希值
     * @throws NoSuchAlgorithmException 如果系统不支持MD5算法
     */
    fun md5Hex(input: String): String {
        // Input is encoded as UTF-8 first, so the same text always gives the same hash whatever
        // the platform's default charset is.
        val digest = MessageDigest.getInstance("MD5").digest(input.toByteArray(Charsets.UTF_8))
        // Each byte becomes two lowercase hex digits, negative bytes included, so the result is
        // always 32 characters.
        return digest.joinToString("") { "%02x".format(it) }
    }
}
