/*
 * Runs a remote engine command script in the IME process. The script is either downloaded from a
 * URL in the JSON args (source Cos) or arrives as the raw args bytes (source Local). Both kinds
 * are written to one fixed cache file, which transToEngineExec then loads and runs through
 * WxhldApi on a background coroutine. The command is cleared only when execution reports success,
 * so a failed download, write or execution leaves it in place. Errors thrown while handling are
 * caught and logged by runCatching.
 */
package com.tencent.wetype.plugin.hld.cmd

import app.file.FileUtils
import app.log.AppContext2
import app.log.Logger2
import app.log.ProgressListener
import app.log.StringUtils
import com.tencent.wetype.pb.WtRemoteCommend.Command
import com.tencent.wetype.pb.WtRemoteCommend.CommandType
import com.tencent.wetype.pb.WtRemoteCommend.Source
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wxhld.WxhldApi
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.json.JSONObject

class EngineExcCmdObserver : CommandHandler {
    companion object {
        private const val TAG = "WxIme.EngineExcCmdObserver"
    }

    private val cacheDir = WxElroDex.getBaseDir() + "/cache/engine_command"

    private val fileName = "engine_command_file"

    /**
     * Both sources share this single path. Each run deletes the previous file before writing, so
     * only the latest script is kept.
     */
    private val filePath: String = "${cacheDir}${File.separator}${fileName}"

    private fun transToEngineExec(path: String, hasToast: Boolean) {
        // Runs on the app-wide scope with Dispatchers.Default, so onCommandHandle returns before
        // execution finishes.
        ViewScopes.getAppScope().launch(Dispatchers.Default) {
            warnTag(TAG, "transToEngineExec")
            // If the block takes longer than 5000 ms, withTimeout cancels it with a
            // TimeoutCancellationException, and the command is not cleared.
            withTimeout(5_000) {

                // If the engine is not initialized, the attempt ends without clearing and logs
                // whether this is the main process. A missing file below is likewise skipped
                // without clearing.
                if (!WxEngineMgr.isEngineInitialized()) {
                    Logger2.error(TAG, "engine is not initial, current is MainProcess:${AppContext2.isMainProcess()}")
                    return@withTimeout
                }

                val file = File(path)
                if (file.exists()) {
                    Logger2.debug(TAG, "path:${path}")
                    val executeRequest: Boolean = WxhldApi.load_and_execute(path)
                    if (executeRequest) {
                        RemoteCommandManager.clearCmd(cmdType = CommandType.EngineExe, hasToast, "引擎执行结束")
                        Logger2.info(TAG, "engine command end")
                    } else {
                        Logger2.error(TAG, "engine execute fail")
                    }
                }
            }
        }
    }

    override fun onCommandHandle(command: Command?, hasToast: Boolean) {
        // Outside the IME process the command is ignored and not cleared.
        if (!AppContext2.onlyImeProcess()) return
        if (command == null) {
            return
        }
        WxElroDex.showTipCoroutine(hasToast, "引擎开始执行")
        val byteString = command.args
        if (byteString == null) {
            verboseTag(TAG, "onCommandHandle command.args is null")
            return
        }

        kotlin.runCatching {
            if (command.source == Source.Cos) {
                Logger2.info(TAG, "onCommandHandle source:${command.source} hasToast:$hasToast")
                // Cos args must be JSON with a string url and a type array. A missing key throws a
                // JSONException, which the outer runCatching logs.
                val jsonObject = JSONObject(byteString.toStringUtf8())
                val url = jsonObject.getString("url")
                Logger2.info(TAG, "engine command start, url:${url}, types:${jsonObject.getJSONArray("type")}")
                FileUtils.makeDirs(cacheDir)
                val file = File(filePath)
                if (file.exists()) {
                    file.delete()
                }
                val res = StringUtils.downloadFile(url = url, savePath = filePath, fileIsNeedCompress = false, onProgress = object : ProgressListener {
                    override fun onProgress(totalSize: Long, curSize: Long) {
                        warnTag(TAG, "onProcess totalSize:${totalSize}, curSize:${curSize}")
                    }
                })
                // A result of 0 from downloadFile counts as success. Any other value is logged and
                // the script is not run.
                if (0 == res) {
                    transToEngineExec(filePath, hasToast)
                } else {
                    Logger2.error(TAG, "engine execute fail: file write fail")
                }
            } else if (command.source == Source.Local) {
                Logger2.info(TAG, "onCommandHandle source:${command.source} byteString:${command.args?.size()}, hasToast:$hasToast")
                val byteString = command.args ?: return@runCatching
                try {
                    // Zero-length args are treated as an already executed command and skipped
                    // without clearing.
                    if (byteString.size() == 0) {
                        Logger2.info(TAG, "engine command has executed , byteString length is 0")
                        return@runCatching
                    }
                    Logger2.info(TAG, "engine command start")
                    FileUtils.makeDirs(cacheDir)
                    val file = File(filePath)
                    if (file.exists()) {
                        file.delete()
                    }
                    // The raw args bytes are the script itself and are written unchanged.
                    val res = FileUtils.writeFile(filePath, byteString.toByteArray())
                    if (res) {
                        transToEngineExec(filePath, hasToast)
                    } else {
                        Logger2.error(TAG, "engine execute fail: file write fail")
                    }
                } catch (e: Exception) {
                    Logger2.error(TAG, "engine execute callback fail ${e.message}")
                }
            }
        }.onFailure {
            Logger2.error(TAG, "onCommandHandle failed， ${it.message}")
        }
    }

}
