/*
 * Mutable holder for one feedback chat message: its timing, attached file or URI, size, tags,
 * type, text and send status.
 */
package com.tencent.wetype.plugin.hld.feedback

import android.net.Uri
import app.beltalio.MsgType

class FeedbackChatItem {
    var id: Long = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var sendTime: Long = 0
    var filePath = ""
    var uri: Uri? = null
    var size: Long = 0
    var tags = emptyList<String>()
    var msgType = MsgType.MsgTypeUnknown
    var duration: Long = 0
    var content = ""
    var status: Long = 0
    var done: Boolean = false
    /**
     * FeedbackManager.isPendingImage counts an image as pending only while this equals 1.
     */
    var count: Int = 1

    companion object
}
