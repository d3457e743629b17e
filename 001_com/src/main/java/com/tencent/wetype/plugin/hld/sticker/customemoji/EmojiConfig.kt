/*
 * Formats a prompt as its keyword and ip in brackets, for example "[cat, x]".
 */
package com.tencent.wetype.plugin.hld.sticker.customemoji

import com.tencent.wxhld.info.CloudGeneralConfigSyntheticExpressionPrompt

fun CloudGeneralConfigSyntheticExpressionPrompt.toDisplayString(): String {
    return "[$keyword, $intellectual_properties]"
}
