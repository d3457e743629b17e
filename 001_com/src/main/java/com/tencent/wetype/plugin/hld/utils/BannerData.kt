/*
 * Pairs a version number with two banner lists, data and dataPlus.
 */
package com.tencent.wetype.plugin.hld.utils

data class BannerData(
    var version: Int,
    var data: List<Banner>,
    var dataPlus: List<Banner>
)
