package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.DictInfo

import app.log.Logger2

/**
 * EngineCallImpl.configDict 适配层。
 *
 * @param dictList 词库列表 [DictInfo]
 * @param userDictPath 用户词库路径
 */
internal class ConfigDictCall(
    private val dictList: Array<DictInfo>,
    private val userDictPath: String,
) {
    /**
     * 调用 native [WxhldApi.config_dict]
     *
     * @return native 返回的配置结果
     */
    suspend operator fun invoke(): Boolean {
        Logger2.info(TAG, "configDict")
        // An empty dictList or userDictPath goes to native as is. Nothing is checked here.
        return WxhldApi.config_dict(dictList, userDictPath)
    }

    private companion object {
        /**
         * Same tag as DeleteCandidateIteratorCall, so both log under EngineCallImpl.
         */
        const val TAG = "EngineCallImpl"
    }
}
