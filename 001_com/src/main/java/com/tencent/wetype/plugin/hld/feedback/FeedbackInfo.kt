/*
 * Mutable pair of a name and a sequence number, defaulting to empty and zero.
 */
package com.tencent.wetype.plugin.hld.feedback

class FeedbackInfo {
    var name = ""
    var sequence = 0L
}
