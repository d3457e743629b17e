package com.tencent.wetype.plugin.hld.keyboard.selfdraw.bean

/**
 * A key as the keyboard's JSON asset writes it: [KeyData]'s fields, each left out (null) where
 * the keyboard's keyDefaultConfig applies; icons by drawable name; [colors] maps a colour field of
 * [KeyData] (textColor, bgColor ...) to "#AARRGGBB", or to "day|night" for two themes.
 */
data class KeyOriginData(
    val id: String? = null,
    val text: String? = null,
    val hintText: String? = null,
    val keyType: Int? = null,
    val functionCode: Int? = null,
    val multiStatus: String? = null,
    val drawType: String? = null,
    val width: Float? = null,
    val visible: Boolean? = null,
    val toLeftOf: String? = null,
    val toRightOf: String? = null,
    val alignLeft: String? = null,
    val alignRight: String? = null,
    val alignLeftDraw: String? = null,
    val alignTop: String? = null,
    val alignFormula: String? = null,
    val splitMode: Int? = null,
    val alignParentRight: Boolean? = null,
    val hint: Boolean? = null,
    val slideEnabled: Boolean? = null,
    val textSize: Int? = null,
    val upperTextSize: Int? = null,
    val letterSpacing: Int? = null,
    val hintTextSize: Int? = null,
    val hintTop: Int? = null,
    val hintRight: Int? = null,
    val hintAlign: Int? = null,
    val shadowHeight: Int? = null,
    val radius: Int? = null,
    val icon: String? = null,
    val compactIcon: String? = null,
    val pressIcon: String? = null,
    val iconWidth: Int? = null,
    val iconHeight: Int? = null,
    val colors: Map<String, String>? = null,
)
