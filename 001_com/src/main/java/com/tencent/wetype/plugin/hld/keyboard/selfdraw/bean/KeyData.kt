package com.tencent.wetype.plugin.hld.keyboard.selfdraw.bean

/**
 * One key of a self-drawn keyboard, as the keyboard lays it out and draws it: its place in the
 * row (width in design units, neighbours, edges aligned to other keys), what it sends and its
 * resolved style (sizes in design units, colours as ARGB, icons as drawable ids; 0 leaves a layer
 * out). [KeyboardData.keys] holds one list of these per row.
 */
data class KeyData(
    var id: String = "",
    var text: String = "",
    var hintText: String = "",
    var keyType: Int = 0,
    var functionCode: Int = -1,
    var multiStatus: String = "multi_status_default",
    var drawType: String = "normalType",
    var width: Float = 0f,
    var visible: Boolean = true,
    /** The key fills the room up to the left edge of this key. */
    var toLeftOf: String = "",
    /** The key fills the room from the right edge of this key. */
    var toRightOf: String = "",
    var alignLeft: String = "",
    var alignRight: String = "",
    var alignLeftDraw: String = "",
    /** The key reaches up to the top of this key (a key over two rows). */
    var alignTop: String = "",
    var alignFormula: String = "",
    /** The half of a split layout the key belongs to: 0 left, 1 right. */
    var splitMode: Int = 0,
    /** The key sits at the right end of its row. */
    var alignParentRight: Boolean = false,
    /** A hint key lies over the others and wins their touches. */
    var hint: Boolean = false,
    var slideEnabled: Boolean = false,
    var textSize: Int = 0,
    var upperTextSize: Int = 0,
    var letterSpacing: Int = 0,
    var textColor: Int = 0,
    var pressTextColor: Int = 0,
    var hintTextSize: Int = 0,
    var hintTextColor: Int = 0,
    var hintTop: Int = 0,
    var hintRight: Int = 0,
    var hintAlign: Int = 1,
    var bgColor: Int = 0,
    var pressBgColor: Int = 0,
    var strokeColor: Int = 0,
    var shadowColor: Int = 0,
    var shadowHeight: Int = 0,
    var radius: Int = 0,
    var icon: Int = 0,
    var compactIcon: Int = 0,
    var pressIcon: Int = 0,
    var iconColor: Int = 0,
    var pressIconColor: Int = 0,
    var iconWidth: Int = 0,
    var iconHeight: Int = 0,
)
