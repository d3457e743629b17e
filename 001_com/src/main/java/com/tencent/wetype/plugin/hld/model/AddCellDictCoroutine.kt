/*
 * Copies the optional cell dictionaries listed in the shared config into the engine and measures
 * how long this takes. Results go back through Ref holders that the caller owns. Dictionaries
 * marked inset are first extracted from the app assets. Once one copy fails, the copy is skipped
 * for every later dictionary.
 */
package com.tencent.wetype.plugin.hld.model

import app.log.AppContext2
import app.log.Logger2
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.utils.warn
import kotlin.jvm.internal.Ref

/** Suspend body of handleAddCellDict in WxEngineMgr.initializeEngineImp. */
internal suspend fun addCellDictCoroutine(
    dictInfoConfig: Ref.ObjectRef<DictInfoConfig>,
    addCellTime: Ref.LongRef,
    isAddCellDict: Ref.BooleanRef,
) {
    val inAddCellTime = System.currentTimeMillis()
    for (dictInfo in dictInfoConfig.element.optionalDictInfos) {
        val it = dictInfo.inset
        // Only inset dictionaries get the AssetManager; for the rest, null is passed on to
        // copyAssetFile.
        val binary = if (it) AppContext2.getContext().assets else null
        binary?.let {
            val check = EngineFacade.extractAsset(it, dictInfo.path)
            Logger2.info(
                WxEngineMgr.TAG,
                "initializeEngineImp-check_fd:$check, ${dictInfo.path}",
            )
        }
        // This short-circuits: with three dictionaries where the second fails, the third is never
        // copied and the flag stays false.
        isAddCellDict.element = when {
            isAddCellDict.element -> EngineFacade.copyAssetFile(binary, dictInfo.path, dictInfo.typeId)
            else -> false
        }
        WxEngineMgr.warn("initializeEngineImp isAddCellDict = ${isAddCellDict.element}")
    }
    // Elapsed milliseconds for the whole loop; an empty list leaves the flag unchanged.
    addCellTime.element = System.currentTimeMillis() - inAddCellTime
}
