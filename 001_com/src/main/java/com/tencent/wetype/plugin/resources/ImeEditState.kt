/*
 * Per-editor record whose timestamp sits outside the constructor, so equals and copy ignore it.
 */
package com.tencent.wetype.plugin.resources

data class ImeEditState(
    val editorInfoId: String,
    val inputType: Int,
    var imeState: ImeState,
    val packageName: String,
    val hintText: String
){
    var timestamp: Long = 0
}
