/*
 * Holds the resource path and file name; both must be non-null and non-blank to count as valid.
 */
package com.qq.wx.voice.embed.lvcsr.recognizer.decoder

data class GrammarSrData(
    /**
     * 资源包路径
     */
    val srPath: String?,
    /**
     * 资源文件名字
     */
    val srName: String?,
) {
    fun isValid(): Boolean {
        return srPath.isNullOrBlank().not() && srName.isNullOrBlank().not()
    }

}
