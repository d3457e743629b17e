/*
 * A/B-test callback that passes responses through unchanged and only logs whether the
 * mmkb_cli_warmup client parameter is present. It also exposes that parameter as an integer
 * warm-up strategy.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.pb.WtAbTest
import com.tencent.wetype.plugin.hld.abtest.AbTestCallback
import com.tencent.wetype.plugin.hld.abtest.HandleParams
import com.tencent.wetype.plugin.hld.abtest.ImeAbTestManager
import com.tencent.wetype.plugin.hld.abtest.SelectItemType
import com.tencent.wetype.plugin.hld.abtest.containsParamKey
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.warn

object WarmUpFilter :
  TagProvider, AbTestCallback {

  /**
   * Nothing to register; the object only filters responses.
   */
  override fun registerListener(params: HandleParams) {
    //ignore
  }

  override fun filterResponse(response: WtAbTest.AbExptQueryRsp): WtAbTest.AbExptQueryRsp {
    if (!response.containsParamKey("mmkb_cli_warmup", SelectItemType.ClientItem)) {
      warn("filterItem no contains key mmkb_cli_warmup")
    }
    warn("filterItem warmUpStrategy:${getWarmUpStrategy()}")
    return response
  }

  fun getWarmUpStrategy(): Int {
    // Returns 0 when the value is missing or when toInt throws.
    val any = ImeAbTestManager.getAbTestParam("mmkb_cli_warmup", itemType = SelectItemType.ClientItem).value
    if (any == null) {
      warn("Params_Key_Wram_Up value is null")
      return 0
    }
    try {
      return any.toInt().also { warn("ifOpenToolbarRecentUse result = $it") }
    } catch (e: Exception) {
      return 0
    }
  }
}
