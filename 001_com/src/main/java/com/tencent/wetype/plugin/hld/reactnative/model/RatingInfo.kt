/*
 * Carries whether rating can be shown; when no value is given, the ImeConfig check runs again at
 * each construction.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import com.tencent.wetype.plugin.hld.utils.ImeConfig
import kotlinx.serialization.Serializable
import app.serialization.BooleanSerializer

@Serializable
data class RatingInfo constructor(
    @Serializable(with = BooleanSerializer::class)
    val canShow: Boolean = ImeConfig.isFunctionEnableAllowRankMarket(),
)
