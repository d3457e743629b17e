/*
 * Immutable pair of sent text and its timestamp, with value equality over both fields.
 */
package com.tencent.wetype.plugin.hld.model

class LastSendText(val text: String, val timestamp: Long) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LastSendText) return false

    if (text != other.text) return false
    if (timestamp != other.timestamp) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines both fields that equals compares, so equal instances always hash the same.
    var result = text.hashCode()
    result = 31 * result + timestamp.hashCode()
    return result
  }

  override fun toString(): String {
    return "LastSendTextWithTimestamp(text=$text, timestamp=$timestamp)"
  }
}
