package com.tencent.wetype.plugin.hld.reactnative.model

import com.tencent.wetype.plugin.hld.utils.WxImeSettingUtil
import kotlinx.serialization.Serializable

/**
 * RN 侧自定义工具栏的数据格式
 */
@Serializable
internal data class CustomToolbar(
    val toolList :List<Int> = WxImeSettingUtil.getCustomToolbarConfig().toolsList,
    val maxNum : Int = Int.MAX_VALUE,
)
