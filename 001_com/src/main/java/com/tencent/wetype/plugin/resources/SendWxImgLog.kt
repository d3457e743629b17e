/*
 * Lazy log message that reports the image path of a sent image.
 */
package com.tencent.wetype.plugin.resources

internal class SendWxImgLog(
    private val imgPath: String,
) : () -> String {
    override fun invoke(): String {
        return "sendWxImg imgPath:$imgPath"
    }
}
