/*
 * Holds one bundle entry: its key, download URL, version, checksum and rollback versions; toString
 * re-encodes the entry as JSON.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import app.serialization.JsonCodec

@Serializable
class RNConfigBundleInfoItem {
    var key: String = ""
    var bundleURL: String = ""
    var bundleVersion: Int = 0
    var md5: String = ""
    var forcedPatchVersion: Int = 0
    var rollBack: List<Int> = emptyList()

    fun isValid(): Boolean {
        return key.isNotEmpty()
    }

    fun zipFileName(): String {
        // The nanosecond clock reading keeps repeated names for the same entry apart; key a with
        // version 3 gives a_3_ followed by the clock value.
        return "${key}_${bundleVersion}_${System.nanoTime()}"
    }

    override fun toString(): String = JsonCodec.json.encodeToString(this)
}
