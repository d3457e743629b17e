/*
 * Wraps an optional string-to-string history map for migration.
 */
package com.tencent.wetype.plugin.hld.model.migration.bean

data class MigrationRequestAIHistory(
    val history: Map<String, String>? = null,
)
