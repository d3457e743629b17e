package com.tencent.wetype.plugin.hld.reactnative.model

import com.tencent.wetype.plugin.hld.utils.ImeConfig
import kotlinx.serialization.Serializable
import serialization.BooleanValueSerializer

@Serializable
data class RatingInfo constructor(
    @Serializable(with = BooleanValueSerializer::class)
    val canShow: Boolean = ImeConfig.isFunctionEnableAllowRankMarket(),
)
