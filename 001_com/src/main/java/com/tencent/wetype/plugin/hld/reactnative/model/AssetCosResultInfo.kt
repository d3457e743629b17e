/*
 * Serializable model carrying one accessUrl string, decoded through kotlinx.serialization.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import kotlinx.serialization.Serializable

@Serializable
data class AssetCosResultInfo (
    val accessUrl: String
)
