/*
 * Brings up the input engine in order: it prepares the engine through EngineFacade, loads the
 * dictionary bundle, then passes that bundle to WxEngineMgr.initializeEngineImp. The engine
 * preparation time is logged, and the dictionary loading time is reported, both in wall-clock
 * milliseconds.
 */
package com.tencent.wetype.plugin.hld.model

import app.log.Logger2
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import com.tencent.wetype.plugin.keyboard.model.report.ProcessStartReport

internal class InitializeEngineCoroutine {
    suspend fun run() {
        val startTime = System.currentTimeMillis()
        EngineFacade.prepareEngine()
        Logger2.log(WxEngineMgr.TAG, "wxIme init time:" + (System.currentTimeMillis() - startTime))
        val dictStartTime = System.currentTimeMillis()
        val dictInfoConfig = WxImeDictUtil.let {
            var dictBundle = it.getDictBundle()
            // An empty base dictionary list triggers one more load, and the second bundle is used
            // whatever it holds.
            if (dictBundle.baseDictInfos.isEmpty()) {
                Logger2.log(
                    WxEngineMgr.TAG,
                    "initializeEngine dictInfoConfig.baseDictInfos is empty"
                )
                dictBundle = it.getDictBundle()
            }
            dictBundle
        }
        ProcessStartReport.reportInputCost(dictStartTime, System.currentTimeMillis())
        WxEngineMgr.initializeEngineImp(dictInfoConfig)
    }
}
