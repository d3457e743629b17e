// Stand-in for the account state: ready once the keyboard's user has signed in, that is once the
// account holder (com.tencent.mm.model.AccountManager, ImeBusinessMgr's uin) has a uin.
package account

import com.tencent.mm.model.AccountManager

object AccountState {
    fun isReady(): Boolean = AccountManager.getUin() != 0L
}
