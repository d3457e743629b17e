/*
 * Replaces the engine's cloud dictionary config and reports whether the base dictionaries and the
 * optional cell dictionaries were applied. Matching base lists only flush engine data, while
 * changed lists are reloaded through EngineFacade. Then each optional dictionary is copied in
 * turn. The two Ref holders carry results back to the caller: reInit becomes true and enableTag
 * gets the new tags. The engine work runs between DictReloadTracker.onReloadStart and onReloadEnd.
 */
package com.tencent.wetype.plugin.hld.model

import app.log.AppContext2 as AppContextProvider
import app.log.Logger2 as ImeLog
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wxhld.info.WordTag
import kotlin.jvm.internal.Ref
import tracker.DictReloadTracker

internal class HandleReInitDictSuspend(
    private val reInit: Ref.BooleanRef,
    private val enableTag: Ref.ObjectRef<Array<WordTag>>
) {
    suspend operator fun invoke(dictConfig: DictInfoConfig, from: String, isNeedAddUserCellDict: Boolean): Pair<Boolean, Boolean> {
        val isConfigDict: Boolean
        val oriDicts = WxEngineMgr.cloudDict.toDictInfos()
        val newDicts = dictConfig.toDictInfos()
        // Lists match only with equal size and the same id and path at each position once both are
        // sorted by id, so order is ignored. For example, ori [{2,b},{1,a}] equals new
        // [{1,a},{2,b}], but a new path for one id forces a reload.
        val baseDictEqual = if (oriDicts.size == newDicts.size) {
            val sortedOriDicts = oriDicts.toList().sortedBy { it.id }
            val sortedNewDicts = newDicts.toList().sortedBy { it.id }
            var isOk = true
            for (i in sortedOriDicts.indices) {
                val oriDict = sortedOriDicts[i]
                val newDict = sortedNewDicts[i]
                if (oriDict.id != newDict.id || oriDict.path != newDict.path) {
                    isOk = false
                    break
                }
            }
            isOk
        } else
            false
        ImeLog.info(WxEngineMgr.TAG, "createSession baseDictEqual:$baseDictEqual, ori:${oriDicts.size}, new:${newDicts.size}, from = $from")
        // The new config is stored and reInit is set before any engine work, so both hold even
        // when loadDictionaries returns false.
        WxEngineMgr.cloudDict = dictConfig
        reInit.element = true
        DictReloadTracker.onReloadStart()
        if (baseDictEqual) {
            //词典没有改变，不需要重新初始化engine
            EngineFacade.flushData()
            isConfigDict = true
        } else {
            isConfigDict = EngineFacade.loadDictionaries(
                newDicts, WxImeDictUtil.getUserDictPath()
            )
            WxEngineMgr.warn("getSessionEnableTags isConfigDict = $isConfigDict, from = $from")
        }

        var isAddCellDict = true
        // Cell dictionaries are skipped only when the base load failed and the caller did not ask
        // for them; isAddCellDict then stays true.
        if (!isConfigDict && !isNeedAddUserCellDict) {
            WxEngineMgr.fatal("getSessionEnableTags is not config dict, no need add cell dict, retry now, from = $from")
        } else {
            //配置失败时，仅在需要时添加用户词库
            for (dictItem in dictConfig.optionalDictInfos) {
                // Only built-in items (inset) get the app's AssetManager; the others pass null.
                val assetManager =
                    if (dictItem.inset) AppContextProvider.getContext().assets else null
                WxEngineMgr.warn("getSessionEnableTags start addCellDict, assetManager = ${assetManager == null}, isAddCellDict = $isAddCellDict, dict.name = ${dictItem.name}, dict.uniqueId = ${dictItem.uniqueID}, dict.path = ${dictItem.path}, dict.inset = ${dictItem.inset}, dict.md5 = ${dictItem.md5}, dict.version = ${dictItem.version}, from = $from")
                // After one copy returns false, later items are not copied and the flag stays
                // false, so it tells whether every optional dictionary was added. It stays true
                // when there are none.
                isAddCellDict = if (isAddCellDict) {
                    EngineFacade
                        .copyAssetFile(assetManager, dictItem.path, dictItem.typeId)
                } else {
                    false
                }
                WxEngineMgr.warn("getSessionEnableTags end addCellDict, isAddCellDict = $isAddCellDict, dict.name = ${dictItem.name}, dict.uniqueId = ${dictItem.uniqueID}, dict.path = ${dictItem.path}, dict.inset = ${dictItem.inset}, dict.md5 = ${dictItem.md5}, dict.version = ${dictItem.version}, from = $from")
            }
        }

        enableTag.element = dictConfig.tags
        DictReloadTracker.onReloadEnd()
        // First is the base dictionary outcome, second the cell dictionary outcome.
        val result = isConfigDict to isAddCellDict
        WxEngineMgr.warn("getSessionEnableTags handleReInitDict result = $result, from = $from")
        return result
    }
}
