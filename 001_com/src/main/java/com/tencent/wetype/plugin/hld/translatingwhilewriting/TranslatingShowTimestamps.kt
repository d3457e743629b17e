/*
 * Serializable holder for a mutable list of Long timestamps, created empty with capacity six.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import androidx.annotation.Keep
import java.util.ArrayList
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TranslatingShowTimestamps(
    val list: ArrayList<Long> = ArrayList<Long>(6),
)
