package com.tencent.wetype.plugin.hld.reactnative.model

import kotlinx.serialization.Serializable
import serializer.IntValueSerializer

@Serializable
 data class AssetItem (
    val assetName : String,
    val assetPath : String,
    val assetType : String,
    @Serializable(with = IntValueSerializer::class)
    val assetWidth : Int,
    @Serializable(with = IntValueSerializer::class)
    val assetHeight : Int
)
