/*
 * Maps a recommend type-and-position pair to text such as "3_7" for type 3, position 7.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wxhld.info.CloudTextRecommendTypeAndPosition

private val PositionToStringMapper: (CloudTextRecommendTypeAndPosition) -> CharSequence = {
    "${it.type}_${it.position}"
}
