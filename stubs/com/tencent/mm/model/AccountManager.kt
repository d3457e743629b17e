// Stand-in for the host chat app's account holder: no account is signed in, so the uin is 0.
package com.tencent.mm.model

object AccountManager {
    @JvmStatic
    fun getUin(): Long = 0L
}
