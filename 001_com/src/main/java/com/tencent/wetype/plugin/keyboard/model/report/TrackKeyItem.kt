/*
 * Holds one reported user action: the acted-on object's id and text plus an integer type, printed
 * with shortened labels.
 */
package com.tencent.wetype.plugin.keyboard.model.report

data class TrackKeyItem(

    /**
     * 用户操作的对象 id
     */
    val trackId: String,

    /**
     * 用户操作的对象 text
     */
    val trackText: String,

    /**
     * 用户操作的类型
     */
    val trackType: Int
) {
    override fun toString(): String {
        return "TrackKeyItem(id=$trackId, text=$trackText, type=$trackType)"
    }
}
