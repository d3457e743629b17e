/*
 * Serves client-side experiment parameters for keyboard content. It registers as an AbTestCallback
 * that leaves query responses unchanged and adds no listeners, while getTextPosterName reads one
 * client item through ImeAbTestManager.
 */
package app.abtest

import com.tencent.wetype.pb.WtAbTest
import com.tencent.wetype.plugin.hld.abtest.AbTestCallback
import com.tencent.wetype.plugin.hld.abtest.HandleParams
import com.tencent.wetype.plugin.hld.abtest.ImeAbTestManager
import com.tencent.wetype.plugin.hld.abtest.SelectItemType
import com.tencent.wetype.plugin.hld.utils.FloatViewMarker
import com.tencent.wetype.plugin.hld.utils.IntentLogger

object ImeContentAbTestManager : FloatViewMarker, AbTestCallback {

    override val TAG: String
        get() = "ImeContentAbTestMgr"

    /**
     * Passes the response through unchanged, so no experiment is filtered out.
     */
    override fun filterResponse(response: WtAbTest.AbExptQueryRsp): WtAbTest.AbExptQueryRsp {
        return response
    }

    override fun registerListener(params: HandleParams) {
    }

    /**
     * 获取文本贴相关的文本内容
     */
    fun getTextPosterName(): String {
        // A missing parameter value becomes an empty string, so callers always get a String, and
        // both branches log what was read.
        var result = ImeAbTestManager.getAbTestParam("mmkb_cli_textposter_name", itemType = SelectItemType.ClientItem).value
        if (result == null) {
            IntentLogger.warn(this@ImeContentAbTestManager, "Params_Key_Content_For_Pic value is null")
            result = ""
        } else {
            IntentLogger.warn(this@ImeContentAbTestManager, "Params_Key_Content_For_Pic result = $result")
        }
        return result
    }
}
