/*
 * Reads two client-side A/B test parameters that size the toolbar's intelligent voice and
 * find-words entries, and derives on/off switches from them. filterResponse only logs: it warns
 * when either key is missing from a query response, logs both current counts, and returns the
 * response unchanged. Each getter asks ImeAbTestManager for its key and falls back to a fixed
 * default when the value is null; otherwise it parses the string as an Int. The enabled checks
 * treat any count above zero as on.
 */
package com.tencent.wetype.plugin.hld.toolbar

import com.tencent.wetype.pb.WtAbTest.AbExptQueryRsp
import com.tencent.wetype.plugin.hld.abtest.AbTestCallback
import com.tencent.wetype.plugin.hld.abtest.HandleParams
import com.tencent.wetype.plugin.hld.abtest.ImeAbTestManager
import com.tencent.wetype.plugin.hld.abtest.SelectItemType
import com.tencent.wetype.plugin.hld.abtest.containsParamKey
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.warn

object IntelligentToolbarAbTest: TagProvider, AbTestCallback {

    override val TAG: String get() {
        return "WxIme.ImeCustomToolbarAbTestMgr"
    }

    /**
     * The counts logged at the end are read through ImeAbTestManager, not taken from the response
     * argument.
     */
    override fun filterResponse(response: AbExptQueryRsp): AbExptQueryRsp {
        if(!response.containsParamKey("mmkb_cli_toolbar_intelligentvoice", SelectItemType.ClientItem)) {
            warn(this,"filterItem no contains key mmkb_cli_toolbar_intelligentvoice")
        }
        if(!response.containsParamKey("mmkb_cli_toolbar_intelligentfindwords", SelectItemType.ClientItem)) {
            warn(this,"filterItem no contains key mmkb_cli_toolbar_intelligentfindwords")
        }
        warn(this,"filterItem getIntelligentVoiceNum:${getIntelligentVoiceNum()}，getIntelligentFindWordNum:${getIntelligentFindWordNum()}，")
        return response
    }

    override fun registerListener(params: HandleParams) {}

    fun getIntelligentFindWordNum(): Int {
        // The default of 3 applies only when the parameter is null; a value that is not a decimal
        // integer makes toInt throw NumberFormatException.
        var result: Int = 3
        val value =
            ImeAbTestManager.getAbTestParam("mmkb_cli_toolbar_intelligentfindwords", itemType = SelectItemType.ClientItem).value
        if(value==null){
            warn(this,"getIntelligentFindWordNum value is null")
            return result
        }
        result = value.toInt()
        warn(this,"getIntelligentFindWordNum result = " + result)
        return result
    }
    fun getIntelligentVoiceNum(): Int {
        // The default of 0 leaves voice disabled when the parameter is absent: null gives 0, so
        // isIntelligentVoiceEnabled returns false.
        var result: Int = 0
        val value =
            ImeAbTestManager.getAbTestParam("mmkb_cli_toolbar_intelligentvoice", itemType = SelectItemType.ClientItem).value
        if(value==null){
            warn(this,"getIntelligentVoiceNum value is null")
            return result
        }
        result  = value.toInt()
        warn(this,"getIntelligentVoiceNum result = " + result)
        return result
    }


    fun isIntelligentFindWordEnabled():Boolean{
        return getIntelligentFindWordNum() > 0
    }

    fun isIntelligentVoiceEnabled():Boolean {
        return  getIntelligentVoiceNum() > 0
    }


}
