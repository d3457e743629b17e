/*
 * Serializable wrapper holding the list of AssetItem entries under assetInfos.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import kotlinx.serialization.Serializable

@Serializable
 data class AssetInfo (
    val assetInfos : List<AssetItem>
)
