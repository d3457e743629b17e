package digest

import crypto.MD5

object Md5Util {
    /** The MD5 of [data] in lower-case hex. */
    fun md5(data: ByteArray): String = MD5.getMessageDigest(data)
}
