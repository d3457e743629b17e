// Stand-in for the account holder the keyboard asks for its uin: the keyboard's own signed-in user,
// ImeBusinessMgr's uin (0 while none is signed in).
package com.tencent.mm.model

import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr

object AccountManager {
    @JvmStatic
    fun getUin(): Long = ImeBusinessMgr.getUin()
}
