package session

import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr

/** The business session: valid once the gateway is initialised with a uin; its value is that uin. */
object SessionState {

    fun isValid(): Boolean = ImeBusinessMgr.isInitialized() && ImeBusinessMgr.getUin() != 0L

    fun value(): String = ImeBusinessMgr.getUin().toString()
}
