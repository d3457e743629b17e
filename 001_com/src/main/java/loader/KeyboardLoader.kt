/*
 * Resolves each key in two passes. keyDefaultConfig is first resolved against an empty KeyData,
 * and every key in every row is then resolved against that result. A field a key leaves null
 * therefore comes from keyDefaultConfig, or from KeyData's own default when that is null too. No
 * state is held, so calls need no order.
 */
package loader

import android.graphics.Color
import app.log.AppContext2
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.bean.KeyData
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.bean.KeyOriginData
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.bean.KeyboardConfig
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.bean.KeyboardData
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.bean.KeyboardOriginData

/**
 * Turns a keyboard's JSON asset into the data the keyboard lays out: each key takes the
 * keyDefaultConfig's value where it leaves a field out, colours pick the day or night half of
 * "day|night" by [isNight] (1 night), icons go from drawable names to ids.
 */
object KeyboardLoader {

    /**
     * isNight is only compared with 1; 0, 2 or any other value picks the day colour.
     */
    fun toKeyboardData(origin: KeyboardOriginData, isNight: Int): KeyboardData {
        val c = origin.config
        // When config omits line, the row count of keys is used, so keys with four rows give a
        // line of 4.
        val config = KeyboardConfig(c.line ?: origin.keys.size, c.lineHeight, c.lineHeightLandscape, c.lineAlign,
            c.lineGapHeights, c.lineGapHeightsLandscape, c.width, c.keyGap)
        val default = toKeyData(origin.keyDefaultConfig, KeyData(), isNight)
        return KeyboardData(config, default, origin.keys.map { line -> line.map { toKeyData(it, default, isNight) } })
    }

    private fun toKeyData(o: KeyOriginData, d: KeyData, isNight: Int): KeyData {
        val colors = o.colors ?: emptyMap()
        // A colour name absent from colors keeps the fallback, and a key with no colors map keeps
        // every fallback.
        fun color(name: String, fallback: Int): Int {
            val value = colors[name] ?: return fallback
            val parts = value.split('|')
            // With "#FFFFFF|#000000" and isNight 1, parts has two entries and index 1 gives
            // #000000. A single "#FFFFFF" at night falls to index 0. Color.parseColor throws on
            // text it cannot read, and nothing here catches that.
            return Color.parseColor(parts[if (isNight == 1 && parts.size > 1) 1 else 0].trim())
        }
        // Once a key gives an icon name, its resolved id is kept even when it is 0. Only a null
        // name falls back to d's icon, so an empty name clears an inherited icon.
        return KeyData(
            id = o.id ?: d.id, text = o.text ?: d.text, hintText = o.hintText ?: d.hintText,
            keyType = o.keyType ?: d.keyType, functionCode = o.functionCode ?: d.functionCode,
            multiStatus = o.multiStatus ?: d.multiStatus, drawType = o.drawType ?: d.drawType,
            width = o.width ?: d.width, visible = o.visible ?: d.visible,
            toLeftOf = o.toLeftOf ?: d.toLeftOf, toRightOf = o.toRightOf ?: d.toRightOf,
            alignLeft = o.alignLeft ?: d.alignLeft, alignRight = o.alignRight ?: d.alignRight,
            alignLeftDraw = o.alignLeftDraw ?: d.alignLeftDraw, alignTop = o.alignTop ?: d.alignTop,
            alignFormula = o.alignFormula ?: d.alignFormula, splitMode = o.splitMode ?: d.splitMode, alignParentRight = o.alignParentRight ?: d.alignParentRight,
            hint = o.hint ?: d.hint, slideEnabled = o.slideEnabled ?: d.slideEnabled,
            textSize = o.textSize ?: d.textSize, upperTextSize = o.upperTextSize ?: d.upperTextSize,
            letterSpacing = o.letterSpacing ?: d.letterSpacing,
            textColor = color("textColor", d.textColor), pressTextColor = color("pressTextColor", d.pressTextColor),
            hintTextSize = o.hintTextSize ?: d.hintTextSize, hintTextColor = color("hintTextColor", d.hintTextColor),
            hintTop = o.hintTop ?: d.hintTop, hintRight = o.hintRight ?: d.hintRight, hintAlign = o.hintAlign ?: d.hintAlign,
            bgColor = color("bgColor", d.bgColor), pressBgColor = color("pressBgColor", d.pressBgColor),
            strokeColor = color("strokeColor", d.strokeColor), shadowColor = color("shadowColor", d.shadowColor),
            shadowHeight = o.shadowHeight ?: d.shadowHeight, radius = o.radius ?: d.radius,
            icon = o.icon?.let(::drawableId) ?: d.icon, compactIcon = o.compactIcon?.let(::drawableId) ?: d.compactIcon,
            pressIcon = o.pressIcon?.let(::drawableId) ?: d.pressIcon,
            iconColor = color("iconColor", d.iconColor), pressIconColor = color("pressIconColor", d.pressIconColor),
            iconWidth = o.iconWidth ?: d.iconWidth, iconHeight = o.iconHeight ?: d.iconHeight,
        )
    }

    /** 0 (no icon) for an empty or unknown name. */
    private fun drawableId(name: String): Int {
        // With no application context, every icon resolves to 0.
        val context = AppContext2.getContext() ?: return 0
        // getIdentifier returns 0 when the app's package has no drawable of that name.
        return if (name.isEmpty()) 0 else context.resources.getIdentifier(name, "drawable", context.packageName)
    }
}
