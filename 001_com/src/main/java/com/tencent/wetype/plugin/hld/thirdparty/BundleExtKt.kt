/*
 * Extensions stamp command bundles with an id, an elapsed-realtime timestamp, ThirdPartyMgr's
 * identity token when identity mode is on and not skipped, and the file-verify flag.
 */
package com.tencent.wetype.plugin.hld.thirdparty

import android.os.Bundle
import android.os.SystemClock

fun Bundle.addBaseExtras() {
    putCommandId(System.nanoTime().toString())
}

fun Bundle.putCommandId(commandId: String, isSkipTokenCheck: Boolean = false) {
    putString("command_id", commandId)
    putLong("perform_timestamp", SystemClock.elapsedRealtime())

    if (!isSkipTokenCheck) {
        if (ThirdPartyMgr.isIdentityMode()) {
            putString("i_t", ThirdPartyMgr.getThirdPartyIdentityToken())
        }
    }
    putBoolean("f_t_f_pfd", ThirdPartyMgr.fileVerifyFinish())
}
