/*
 * Peer-process handler that exports the engine's user data to the file path and key passed in the
 * Bundle, then replies with the outcome.
 */
package com.tencent.wetype.plugin.hld.model.migration

import android.os.Bundle
import com.tencent.mm.ipcinvoker.type.IPCBoolean
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.migration.MigrationEngineDataHelper.Companion.KEY_ENCRYPT_KEY
import com.tencent.wetype.plugin.hld.model.migration.MigrationEngineDataHelper.Companion.KEY_ENGINE_DATA_FILE
import com.tencent.wetype.plugin.hld.utils.warnTag
import ipc.IpcCallback
import ipc.IpcHandler

/**
 * 对端处理引擎文件导出
 */
class ExportUserDataHandler : IpcHandler<Bundle, IPCBoolean> {
    override fun handle(bundle: Bundle?, callback: IpcCallback<IPCBoolean>?) {
        val engineDataFile = bundle?.getString(KEY_ENGINE_DATA_FILE)
        val encryptKey = bundle?.getString(KEY_ENCRYPT_KEY)
        // A missing or empty path or key replies false without calling WxEngineMgr.
        if (!engineDataFile.isNullOrEmpty() && !encryptKey.isNullOrEmpty()) {
            warnTag(TAG, "exportUserData ")
            // The reply is sent from WxEngineMgr's completion callback, so the caller's suspended
            // export resumes only when this callback fires; a true reply makes it return the file.
            WxEngineMgr.loadDictionary(engineDataFile, encryptKey) { result ->
                callback?.onResult(IPCBoolean(result))
                warnTag(TAG, "exportUserData result $result")
            }
        } else {
            callback?.onResult(IPCBoolean(false))
        }
    }

    companion object {
        private const val TAG = "IPCImeExportUserData"
    }
}
