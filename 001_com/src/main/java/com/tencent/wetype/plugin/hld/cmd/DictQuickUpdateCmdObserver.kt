/*
 * Handles the dictionary quick-update remote command. It parses the UTF-8 JSON args into
 * QuickUpdateDicts and, in the IME process only, starts a normal resource update, a hot-dictionary
 * update or both, depending on dicts_type. Each update it starts reports back through
 * onDownloadCancelled. The command is cleared through RemoteCommandManager only once every update
 * it started has called back.
 */
package com.tencent.wetype.plugin.hld.cmd

import app.log.AppContext2
import app.log.Logger2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.wetype.pb.WtRemoteCommend.Command
import com.tencent.wetype.pb.WtRemoteCommend.CommandType
import com.tencent.wetype.plugin.hld.model.UpdateType
import com.tencent.wetype.plugin.hld.rescenter.ResCenterListener
import com.tencent.wetype.plugin.hld.rescenter.WxImeResFetcher
import com.tencent.wetype.plugin.hld.utils.fatalTag

class DictQuickUpdateCmdObserver:CommandHandler {

    companion object {
        private const val TAG = "WxIme.DictQuickUpdateCmdObserver"
    }

    override fun onCommandHandle(command: Command?, hasToast: Boolean) {
        val byteString = command?.args
        Logger2.info(TAG, "onCommandHandle byteString:${byteString?.size()}, hasToast:$hasToast")
        val args = byteString?.toStringUtf8()?.trim()
        val dicts: QuickUpdateDicts? = Gson().fromJson<QuickUpdateDicts>(args, object : TypeToken<QuickUpdateDicts>() {}.type)
        Logger2.info(TAG, "args:$args, dicts:${dicts?.dicts?.joinToString(",") { it }}, dicts_type:${dicts?.dicts_type}")

        //生效进程必须为imeprocess
        if(!AppContext2.onlyImeProcess()){
            fatalTag(TAG, "onCommandHandle only imeprocess!!")
            return
        }
        dicts?.let {
            if (dicts.dicts.isEmpty()) {
                fatalTag(TAG, "onCommandHandle dicts isEmpty!")
                return
            }
            //普通词表和热词表都更新完成后才清理命令
            var normalFlag: Boolean? = null
            var hotFlag: Boolean? = null
            // dicts_type 0 runs only the normal update, 1 only the hot update, and 2 both. Any
            // other value starts neither update and leaves the command uncleared.
            if(dicts.dicts_type == 0 || dicts.dicts_type == 2){
                WxImeResFetcher.triggerResUpdate(
                    filterDicts = dicts.dicts,
                    autoChildUpdate = true,
                    normalResUpdateCallback = object : ResCenterListener{
                        override fun onDownloadCancelled(force: Boolean) {
                            Logger2.info(TAG, "triggerNormalResUpdateImpl execute this cmd!")
                            normalFlag = true
                            // For type 0 this callback alone clears the command. For type 2 it
                            // clears only if the hot callback has already set hotFlag; if the
                            // normal update finishes first, it sees hotFlag as null and leaves the
                            // clear to the hot callback.
                            if(dicts.dicts_type == 0 || (dicts.dicts_type == 2 && hotFlag == normalFlag)){
                                RemoteCommandManager.clearCmd(CommandType.DictQuickUpdate, hasToast, "")
                            }
                        }
                    },
                    fromScene = "DictQuickUpdateCmdObserver",
                    manualUpdateType = UpdateType.QuickUpdate
                )
            }
            if(dicts.dicts_type == 1 || dicts.dicts_type == 2){
                WxImeResFetcher.runNewHotDictUpdate(
                    nativePresetDicts = dicts.dicts,
                    ignoreStandaloneMode = true,
                    manualUpdateType = UpdateType.QuickUpdate,
                    newHotDictUpdateCallback = object : ResCenterListener {
                        override fun onDownloadCancelled(cancelDownload: Boolean) {
                            Logger2.info(TAG, "triggerNewHotDictUpdateImpl execute this cmd!")
                            hotFlag = true
                            // Mirrors the normal callback: with type 2, whichever of the two
                            // callbacks arrives second performs the clear.
                            if(dicts.dicts_type == 1 || (dicts.dicts_type == 2 && normalFlag == hotFlag)){
                                RemoteCommandManager.clearCmd(CommandType.DictQuickUpdate, hasToast, "")
                            }
                        }
                    }
                )
            }
        }?:run {
            // Reached when the args are null or parse to null. No update starts and the command
            // stays uncleared.
            Logger2.error(TAG, "onCommandHandle dicts?.dicts is null!!")
        }
        Logger2.info(TAG, "dict quick update command end")
    }
}
