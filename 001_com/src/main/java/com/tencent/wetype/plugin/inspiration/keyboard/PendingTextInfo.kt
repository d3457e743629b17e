/*
 * Holds a single pending text string, is serializable, and compares and hashes by that text alone,
 * so two instances with equal text are equal.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import java.io.Serializable

class PendingTextInfo(val pendingText: String) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingTextInfo) return false

        if (pendingText != other.pendingText) return false

        return true
    }

    override fun hashCode(): Int {
        return pendingText.hashCode()
    }

    override fun toString(): String {
        return "S31PendingInfo(pendingText=$pendingText)"
    }
}
