/*
 * Holds an extension keyboard area's height, bottom and middle values, plus three left/right
 * padding pairs: standard, single-hand and split. Each left/right accessor picks one pair by the
 * current mode, in this order: split mode enabled in ImeDebugConfig while the layout is floating,
 * then single-hand mode, otherwise standard. getSaveByteArray scales every pixel value to a base
 * tied to a 1080-wide screen on a fresh Section and serializes it. parseFromSaveByteArray parses
 * bytes into this instance and scales them back. Both use the smaller screen dimension as the
 * width.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.warn
import proto.IntFieldsMessage
import util.DensityUtil
import kotlin.math.min
import kotlin.math.pow

class Section: IntFieldsMessage(), TagProvider {

    // The named fields stand on the message's nine numbered ones, which are what is saved and read.

    // region 字段定义
    /** 整个扩展键盘区域高度 */
    var height: Int
        get() = valueOne
        set(value) { valueOne = value }

    /**
     * Backed by valueTwo, scaled like the other fields when saving, and compared in equals.
     */
    var bottom: Int
        get() = valueTwo
        set(value) { valueTwo = value }

    /** 标准模式下距离左边padding */
    var portraitLeftPadding: Int
        get() = valueThree
        set(value) { valueThree = value }

    /** 标准模式下距离右边padding */
    var portraitRightPadding: Int
        get() = valueFour
        set(value) { valueFour = value }

    /** 单手模式下距离左边padding */
    var foldLeftPadding: Int
        get() = valueFive
        set(value) { valueFive = value }

    /** 单手模式下距离右边padding */
    var foldRightPadding: Int
        get() = valueSix
        set(value) { valueSix = value }

    /**
     * Backed by valueSeven. Like bottom, it has one value shared by all modes.
     */
    var middle: Int
        get() = valueSeven
        set(value) { valueSeven = value }

    /** 拆分键盘模式下距离左边padding */
    var landLeftPadding: Int
        get() = valueEight
        set(value) { valueEight = value }

    /** 拆分键盘模式下距离右边padding */
    var landRightPadding: Int
        get() = valueNine
        set(value) { valueNine = value }
    // endregion 字段定义

    /**
     * 将原始像素值转换为基础模型值（标准化尺寸）
     * 算法: (value / (width / 1080.0)) * 10^4
     */
    private fun toBaseValue(value: Int, width: Int): Int {
        // Example: with width 1080 the scale is 1.0, so a value of 100 px gives 1,000,000. With
        // width 540 the scale is 0.5, so 100 px gives 2,000,000. Double.toInt truncates toward
        // zero, and it clamps results beyond the Int range to Int.MAX_VALUE or Int.MIN_VALUE.
        val baseWidth = 1080.0
        val scale = width / baseWidth
        val scaledValue = value / scale
        return (scaledValue * (10.0.pow(4).toLong())).toInt()
    }

    /**
     * 将基础模型值还原为原始像素值
     * 算法: (value / (10^4)) * (width / 1080.0)
     */
    private fun fromBaseValue(value: Int, width: Int): Int {
        // Divides by 10^4, multiplies by the width scale, and returns what DensityUtil.dp2Px makes
        // of that number. For example, 1,000,000 at width 1080 becomes 100.0 before dp2Px.
        val baseWidth = 1080.0
        val scale = width / baseWidth
        val originalValue = value.toDouble() / (10.0.pow(4).toLong())
        val result = originalValue * scale
        return DensityUtil.dp2Px(result)
    }

    override val TAG: String
        get() = "WxIme.ImeLocalExtendKeyboardPadding"

    /**
     * Compares height, bottom, middle and only the padding pair that is active in the current
     * mode. Two Sections that differ only in an inactive pair are equal, and the result can change
     * when the mode settings change.
     */
    override fun equals(other: Any?): Boolean {
        val other = other as? Section ?: return false
        return this.height == other.height
                && this.getRightPadding() == other.getRightPadding()
                && this.getLeftPadding() == other.getLeftPadding()
                && this.bottom == other.bottom
                && this.middle == other.middle
    }

    /**
     * 计算有效左侧padding（根据当前模式选择）
     * 优先级：拆分键盘 > 单手模式 > 标准模式
     */
    fun getLeftPadding(): Int {
        // The split pair needs both conditions. Split mode enabled without a floating layout falls
        // through to the single-hand check.
        return if (ImeDebugConfig.isEnableSplitKeyboardMode() && KeyboardLayoutHelper.isFloating()) {
            landLeftPadding
        } else if (ImeSettingUtil.isSingleHandModeEnabled()) {
            // for 单手模式
            foldLeftPadding
        } else {
            portraitLeftPadding
        }
    }
    /**
     * 计算有效右侧padding（根据当前模式选择）
     * 优先级：拆分键盘 > 单手模式 > 标准模式
     */
    fun getRightPadding(): Int {
        // Uses the same priority as getLeftPadding, so the left and right values always come from
        // the same pair.
        return if (ImeDebugConfig.isEnableSplitKeyboardMode() && KeyboardLayoutHelper.isFloating()) {
            landRightPadding
        } else if (ImeSettingUtil.isSingleHandModeEnabled()) {
            // for 单手模式
            foldRightPadding
        } else {
            portraitRightPadding
        }
    }
    /**
     * 序列化为字节数组用于持久化存储
     * 将像素值转换为基础模型值进行存储
     */
    fun getSaveByteArray(): ByteArray {
        // Writes the scaled values into a new Section so that this instance keeps its pixel
        // values.
        val dto = Section()
        val keyboardLayoutHelper = KeyboardLayoutHelper
        val (first, second) = keyboardLayoutHelper.getScreenSize()
        // Taking the smaller side makes the width the same in portrait and landscape. For example,
        // a 1080x2400 screen gives 1080 either way.
        val width = min(first, second)

        val oriHeight = height
        dto.height = toBaseValue(oriHeight, width)
        warn("getSaveByteArray oriHeight:$oriHeight, height:$height")

        dto.bottom = toBaseValue(bottom, width)
        dto.portraitLeftPadding = toBaseValue(portraitLeftPadding, width)
        dto.portraitRightPadding = toBaseValue(portraitRightPadding, width)
        dto.foldLeftPadding = toBaseValue(foldLeftPadding, width)
        dto.foldRightPadding = toBaseValue(foldRightPadding, width)
        dto.middle = toBaseValue(middle, width)
        dto.landLeftPadding = toBaseValue(landLeftPadding, width)
        dto.landRightPadding = toBaseValue(landRightPadding, width)
        // The fold state is read only for the log line below.
        val isFoldDevice = keyboardLayoutHelper.isFoldDeviceAndFoldState()
        warn("getSaveByteArray width:$width, first:$first, second:$second, isFoldDeviceAndFold:$isFoldDevice")
        return dto.toByteArray()
    }

    /**
     * 从字节数组反序列化并还原为实际像素值
     */
    fun parseFromSaveByteArray(kvValue: ByteArray) {
        // parseFrom overwrites the nine fields with stored base values, and each is then rescaled
        // in place. The input should therefore come from getSaveByteArray.
        parseFrom(kvValue)
        val keyboardLayoutHelper = KeyboardLayoutHelper
        val (first, second) = keyboardLayoutHelper.getScreenSize()
        val width = min(first, second)
        val oriHeight = height
        height = fromBaseValue(oriHeight, width)
        warn("parseFromSaveByteArray oriHeight:$oriHeight, height:$height")
        bottom = fromBaseValue(bottom, width)
        portraitLeftPadding = fromBaseValue(portraitLeftPadding, width)
        portraitRightPadding = fromBaseValue(portraitRightPadding, width)
        foldLeftPadding = fromBaseValue(foldLeftPadding, width)
        foldRightPadding = fromBaseValue(foldRightPadding, width)
        middle = fromBaseValue(middle, width)
        landLeftPadding = fromBaseValue(landLeftPadding, width)
        landRightPadding = fromBaseValue(landRightPadding, width)
        val isFoldDevice = keyboardLayoutHelper.isFoldDeviceAndFoldState()
        warn("parseFromSaveByteArray width:$width, first:$first, second:$second, isFoldDeviceAndFold:$isFoldDevice")
    }

    /**
     * 设置左侧padding值
     * 根据当前模式（拆分键盘/单手模式/标准模式）写入对应字段
     * @param value 要设置的左侧padding值
     */
    fun setLeftPadding(value: Int) {
        // Writes only the field of the active mode, with the same priority as getLeftPadding, so a
        // read in the same mode returns the value just set.
        if (ImeDebugConfig.isEnableSplitKeyboardMode() && KeyboardLayoutHelper.isFloating()) {
            landLeftPadding = value
        } else if (ImeSettingUtil.isSingleHandModeEnabled()) {
            // for 单手模式
            foldLeftPadding = value
        } else {
            portraitLeftPadding = value
        }
    }

    /**
     * 设置右侧padding值
     * 根据当前模式（拆分键盘/单手模式/标准模式）写入对应字段
     * @param value 要设置的右侧padding值
     */
    fun setRightPadding(value: Int) {
        // Mirrors setLeftPadding for the right side. The pairs of the other two modes stay
        // unchanged.
        if (ImeDebugConfig.isEnableSplitKeyboardMode() && KeyboardLayoutHelper.isFloating()) {
            landRightPadding = value
        } else if (ImeSettingUtil.isSingleHandModeEnabled()) {
            // for 单手模式
            foldRightPadding = value
        } else {
            portraitRightPadding = value
        }
    }

    // The effective paddings and sizes under the names the callers read them by.

    /** The left padding of the current mode, as getLeftPadding and setLeftPadding. */
    @get:JvmName("leftPaddingValue")
    @set:JvmName("leftPaddingAssign")
    var leftPadding: Int
        get() = getLeftPadding()
        set(value) = setLeftPadding(value)

    /**
     * The JvmName annotations keep the property's accessors from clashing with the getRightPadding
     * and setRightPadding methods on the JVM.
     */
    @get:JvmName("rightPaddingValue")
    @set:JvmName("rightPaddingAssign")
    var rightPadding: Int
        get() = getRightPadding()
        set(value) = setRightPadding(value)

    /**
     * This function can share the property's name because the property's getter and setter carry
     * other JVM names.
     */
    fun leftPadding(): Int = getLeftPadding()

    fun rightPadding(): Int = getRightPadding()

    /**
     * Maps start to left and end to right, whatever the layout direction.
     */
    val startInset: Int get() = getLeftPadding()

    val endInset: Int get() = getRightPadding()

    /** The room at each side of the keyboard; single-hand mode leaves it on one side. */
    fun leftHeight(): Int = getLeftPadding()

    /**
     * Returns the right padding of the current mode. No separate height is stored for the sides.
     */
    fun rightHeight(): Int = getRightPadding()

    /**
     * 返回数据对象的字符串表示
     */
    override fun toString(): String {
        // Prints only the active mode's paddings, so the inactive pairs are hidden from logs.
        return "ImeLocalExtendKeyboardPadding(height:$height, bottom:${bottom}, middle:${middle}, leftPadding=${getLeftPadding()}, rightPadding=${getRightPadding()})"
    }
}
