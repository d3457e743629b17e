/*
 * Reads two client-side A/B experiment parameters for stickers through ImeAbTestManager: one is
 * returned as a string and one as a boolean. It also implements AbTestCallback as a singleton.
 * registerListener only runs handleAbTest, which logs a start message and an elapsed cost.
 * filterResponse checks the query response for the two parameter keys and logs any that are
 * absent, but returns the same response on every path. Both getters catch exceptions and fall back
 * to a default value, so callers never see a lookup failure.
 */
package com.tencent.wetype.plugin.hld.sticker

import com.tencent.wetype.pb.WtAbTest
import com.tencent.wetype.plugin.hld.abtest.AbTestCallback
import com.tencent.wetype.plugin.hld.abtest.HandleParams
import com.tencent.wetype.plugin.hld.abtest.ImeAbTestManager
import com.tencent.wetype.plugin.hld.abtest.SelectItemType
import com.tencent.wetype.plugin.hld.abtest.containsParamKey
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.verbose
import app.log.Logger2 as Logger
import app.ext.toBooleanSafe
import app.ext.truncate

object StickerAbTestManager : TagProvider, AbTestCallback {


    /**
     * The first ElapsedTimer marks the start, and costSince on a new timer gives the cost. Any
     * throwable is logged at verbose level and then rethrown, so the caller still receives it.
     */
    private fun handleAbTest() {
        val rid = arrayOf<Any>().joinToString()
        debug(this, "handleAbTestForStickerKey: called ${rid.truncate(50)}")
        val elapsedTimer = ElapsedTimer()
        try {
            info(this, "handleAbTestForStickerKey: run succ, cost ${ElapsedTimer().costSince(elapsedTimer)}")
        } catch (e: Throwable) {
            verbose(this, "handleAbTestForStickerKey: run failed, cost ${ElapsedTimer().costSince(elapsedTimer)}, error=$e")
            throw e
        }
    }

    /**
     * The ifshow check runs only when the showkey parameter is present. Both branches return the
     * response unchanged.
     */
    override fun filterResponse(response: WtAbTest.AbExptQueryRsp): WtAbTest.AbExptQueryRsp {
        if (!response.containsParamKey("mmkb_cli_sticker_showkey", SelectItemType.ClientItem)) {
            debug(this, "filterItem no contains key mmkb_cli_sticker_showkey")
            return response
        }
        if (!response.containsParamKey("mmkb_cli_sticker_ifshow", SelectItemType.ClientItem)) {
            debug(this, "filterItem no contains key mmkb_cli_sticker_ifshow")
        }
        return response
    }

    override fun registerListener(params: HandleParams) {
        handleAbTest()
    }

    /**
     * 读取 mmkb_cli_sticker_showkey 实验值，失败时返回空串
     */
    fun getStickerShowKey(): String {
        return try {
            // A null value gives "", and anything the lookup throws is caught and also turned into "".
            ImeAbTestManager.getAbTestParam("mmkb_cli_sticker_showkey", itemType = SelectItemType.ClientItem).value ?: ""
        } catch (e: Exception) {
            Logger.error(TAG, "getAbTestItemAndValueForStickerKey error :" + e.message)
            ""
        }
    }

    /**
     * 是否显示表情包
     */
    fun isStickerShowEnabled(): Boolean {
        // A null value gives false, and so does any exception, which is logged first. Stickers
        // therefore count as disabled unless the parsed value is true.
        return try {
            ImeAbTestManager.getAbTestParam("mmkb_cli_sticker_ifshow", itemType = SelectItemType.ClientItem).value?.toBooleanSafe() ?: false
        } catch (e: Exception) {
            Logger.error(TAG, "isShowStickerKeyWithAbTest error :" + e.message)
            false
        }
    }

    override val TAG: String get() {
        return "ImeStickerAbTestMgr"
    }
}
