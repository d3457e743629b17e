/*
 * Runs engine data export and import from the calling process. It sends the target file path and
 * key in a Bundle to the HldProcessIPCService process, where ExportUserDataHandler or
 * ImportUserDataHandler does the work. Each call wraps the IPC callback in suspendCoroutine, so
 * the coroutine waits until the handler replies. Export, import and hasEngineFile all use the same
 * fixed file name under the given directory, so import and hasEngineFile look where export wrote.
 */
package com.tencent.wetype.plugin.hld.model.migration

import android.os.Bundle
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.ipcinvoker.type.IPCBoolean
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import ipc.IpcCallback
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MigrationEngineDataHelper {

    /**
     * 进行数据导出
     * return: 导出的引擎文件
     */
    suspend fun exportEngineData(engineDataToFile: String?, encryptKey: String?): File? {
        return suspendCoroutine<File?> { cont ->
            val engineDataFile = File(engineDataToFile, ENGINE_DATA_FILE_NAME)

            val bundle = Bundle()
            bundle.putString(KEY_ENGINE_DATA_FILE, engineDataFile.absolutePath)
            bundle.putString(KEY_ENCRYPT_KEY, encryptKey)
            XIPCInvoker.b(
                HldProcessIPCService.getProcessName(),
                bundle,
                ExportUserDataHandler::class.java,
                object : IpcCallback<IPCBoolean> {
                    override fun onResult(ipcb: IPCBoolean) {
                        MigrationLogger
                            .logInfo(TAG, "getEngineData ret ${ipcb.a} engineDataFile ${engineDataFile.absolutePath}")
                        // A true reply resumes with the file; false resumes with null.
                        if (ipcb.a) {
                            cont.resume(engineDataFile)
                        } else {
                            cont.resume(null)
                        }
                    }
                })
        }
    }

    fun hasEngineFile(parentDir: File): Boolean {
        val engineDataFile = File(parentDir, ENGINE_DATA_FILE_NAME)
        return engineDataFile.exists()
    }

    /**
     * 进行数据导入
     */
    suspend fun applyEngineData(engineDataToFile: File?, encryptKey: String?): Boolean {
        return suspendCoroutine<Boolean> { cont ->
            val engineDataFile = File(engineDataToFile, ENGINE_DATA_FILE_NAME)
            // A missing file fails here with no IPC round trip.
            if (!engineDataFile.exists()) {
                MigrationLogger
                    .logInfo(TAG, "applyEngineData 引擎文件不存在 engineDataFile $engineDataFile")
                cont.resume(false)
                return@suspendCoroutine
            }
            val bundle = Bundle()
            bundle.putString(KEY_ENGINE_DATA_FILE, engineDataFile.absolutePath)
            bundle.putString(KEY_ENCRYPT_KEY, encryptKey)
            XIPCInvoker.b(
                HldProcessIPCService.getProcessName(),
                bundle,
                ImportUserDataHandler::class.java,
                object : IpcCallback<IPCBoolean> {
                    override fun onResult(ipcb: IPCBoolean) {
                        MigrationLogger
                            .logInfo(TAG, "applyEngineData ret ${ipcb.a} engineDataFile $engineDataFile")
                        // The handler's reply becomes the return value directly.
                        cont.resume(ipcb.a)
                    }
                })

        }
    }

    companion object {
        private const val TAG = "MigrationEngineDataHelp"
        private const val ENGINE_DATA_FILE_NAME = "export_engine_file.bin"
        /**
         * Both handlers read the Bundle back with these keys, so the keys must stay in step with
         * them.
         */
        const val KEY_ENGINE_DATA_FILE = "KEY_ENGINE_DATA_FILE"
        const val KEY_ENCRYPT_KEY = "KEY_ENCRYPT_KEY"
    }


}
