/*
 * Loads the given dictionaries through the engine, together with the user dictionary path, and
 * logs the engine's result as a warning.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wxhld.info.DictInfo

internal suspend fun testFailDict(dictInfos: Array<DictInfo>) {
    val userDictPath = WxImeDictUtil.getUserDictPath()
    val isConfigDict =
        EngineFacade.loadDictionaries(dictInfos, userDictPath)
    // The result is only logged, never returned, so callers cannot act on a failed load.
    warn(WxEngineMgr, "testFailDict isConfigDict = $isConfigDict")
}
