/*
 * Peer-process handler that imports engine user data from the Bundle's file path and key through
 * WxEngineMgr.loadDictionary2, then replies with the result to applyEngineData.
 */
package com.tencent.wetype.plugin.hld.model.migration

import android.os.Bundle
import com.tencent.mm.ipcinvoker.type.IPCBoolean
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.migration.MigrationEngineDataHelper.Companion.KEY_ENCRYPT_KEY
import com.tencent.wetype.plugin.hld.model.migration.MigrationEngineDataHelper.Companion.KEY_ENGINE_DATA_FILE
import ipc.IpcCallback
import ipc.IpcHandler

/**
 * 对端处理引擎文件导入
 */
class ImportUserDataHandler : IpcHandler<Bundle, IPCBoolean> {
    /**
     * Runs in the peer process; an empty path or key replies false without calling
     * WxEngineMgr.
     */
    override fun handle(bundle: Bundle?, callback: IpcCallback<IPCBoolean>?) {
        val engineDataFile = bundle?.getString(KEY_ENGINE_DATA_FILE)
        val encryptKey = bundle?.getString(KEY_ENCRYPT_KEY)
        if (!engineDataFile.isNullOrEmpty() && !encryptKey.isNullOrEmpty()) {
            // The result is forwarded unchanged inside the callback, so the waiting
            // applyEngineData coroutine resumes with the same value.
            WxEngineMgr.loadDictionary2(engineDataFile, encryptKey) { result ->
                callback?.onResult(IPCBoolean(result))
            }
        } else {
            callback?.onResult(IPCBoolean(false))
        }
    }
}
