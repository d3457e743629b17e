package editor

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.resources.WxHldService

/** The text around the cursor in the running keyboard service's editor; null without a service. */
fun currentAroundText(): ImeAroundText? = WxHldService.callbackProxy?.currentAroundText()

fun Boolean?.orFalse(): Boolean = this ?: false
