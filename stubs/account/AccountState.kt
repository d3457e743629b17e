// Stand-in for the host chat app's account state: ready once the host has signed an account in.
// The host's account stand-in (com.tencent.mm.model.AccountManager) has none, so it is not ready.
package account

import com.tencent.mm.model.AccountManager

object AccountState {
    fun isReady(): Boolean = AccountManager.getUin() != 0L
}
