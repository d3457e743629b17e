/*
 * Serializable description of one asset with its name, path, type, width and height, where width
 * and height are decoded through the custom IntSerializer.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import kotlinx.serialization.Serializable
import app.serialization.IntSerializer

@Serializable
 data class AssetItem (
    val assetName : String,
    val assetPath : String,
    val assetType : String,
    @Serializable(with = IntSerializer::class)
    val assetWidth : Int,
    @Serializable(with = IntSerializer::class)
    val assetHeight : Int
)
