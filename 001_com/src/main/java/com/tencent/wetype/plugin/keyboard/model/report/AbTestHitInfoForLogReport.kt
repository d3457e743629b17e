/*
 * Serializable A/B test hit record; kotlinx.serialization uses these snake_case property names as
 * keys.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import kotlinx.serialization.Serializable

@Serializable
data class AbTestHitInfoForLogReport(
        val expt: Long,
        val group: Long,
        val hit_type: Long,
        val launch_layer_id: Long,
        val bucket_src: Long
)
