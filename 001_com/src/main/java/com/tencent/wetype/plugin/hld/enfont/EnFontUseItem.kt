package com.tencent.wetype.plugin.hld.enfont

/**
 * @property sourceStr 来源
 * @property typeName 字体名称
 */
data class EnFontUseItem(val sourceStr: String, val typeName: String)
