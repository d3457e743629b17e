/*
 * Maps a media type string to a cache type. Only "video" gives video; every other string gives
 * image.
 */
package com.tencent.wetype.plugin.hld.feedback

import com.tencent.wetype.pb.ImeFeedbackCacheModelOuterClass.ImeFeedbackCacheType

fun String.toCacheType(): ImeFeedbackCacheType {
    return when (this) {
        "image" -> ImeFeedbackCacheType.type_image
        "video" -> ImeFeedbackCacheType.type_video
        else -> ImeFeedbackCacheType.type_image
    }
}
