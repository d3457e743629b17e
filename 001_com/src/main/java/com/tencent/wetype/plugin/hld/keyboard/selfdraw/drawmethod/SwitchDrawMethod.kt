/*
 * Builds the icon for the keyboard-switch key from the keyboard type being drawn, the dark-mode
 * flag and the stored secondary-keyboard settings. On the instance side, getDrawable wraps the
 * type and the dark-mode flag in a SwitchDrawableInfo and hands it to
 * KeyboardLayoutHelper.getSwitchDrawable. The companion's createSwitchDrawable gives one of three
 * results: a single tinted icon, a three-layer drawable with left icon, switch marker and right
 * icon, or a left icon, switch marker and faded earth icon. getLeftIconRes and getRightIconRes
 * choose a _sel or _nor resource per type. The apply* helpers then set alpha and tint with three
 * colours that are resolved once in the companion.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import app.log.AppContext2
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.reactnative.model.KeyboardsSettingInfoKt.keyboardTypeValueToBit
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import graphics.DrawableTintUtil

class SwitchDrawMethod(keyboard: SelfDrawKeyboardView) : ImageDrawer(keyboard) {

    override fun getDrawable(button: ImeButton): Drawable? {
        // The drawable is keyed only by the keyboard's current type value and the dark-mode state
        // at draw time, so switching either one produces a different icon request.
        return KeyboardLayoutHelper.getSwitchDrawable(
            SwitchDrawableInfo(
                getKeyboard().keyboardType.value,
                KeyboardLayoutHelper.isDarkMode()
            )
        )
    }

    override fun getDrawName(): String {
        return "switchType"
    }

    override fun drawText(canvas: Canvas, button: ImeButton) {
        // setEnabled(false) runs on every text draw, before the inherited drawText, so the parent
        // always draws with this drawer's enabled flag cleared.
        setEnabled(false)
        super.drawText(canvas, button)
    }

    companion object {
        /**
         * The three colours are read once, when the companion is first accessed, through
         * AppContext2's context. Later calls reuse those values and do not re-resolve them.
         */
        private val skinColor = WxImeUIUtil.getColor(
            AppContext2.getContext(),
            ColorResourceIds.ime_skin_color_14
        )
        private val darkColor = WxImeUIUtil.getColor(
            AppContext2.getContext(),
            ColorResourceIds.ime_color_00_dark
        )

        private val lightColor = WxImeUIUtil.getColor(
            AppContext2.getContext(),
            ColorResourceIds.ime_color_00_light
        )


        /**
         * There are three cases. With no secondary keyboards and an EnglishQwerty key, the result
         * is the single icon of the current type. With exactly one secondary keyboard, it is left
         * icon, marker and right icon. In every other case it is the icon of the drawn type, the
         * marker and the earth icon.
         */
        fun createSwitchDrawable(
            switchDrawableInfo: SwitchDrawableInfo
        ): Drawable? {
            val keyboardType = switchDrawableInfo.getKeyboardType()
            val isDark = switchDrawableInfo.isDarkMode()
            // Both settings are read fresh on each call rather than cached, so the result follows
            // the current preferences.
            val secondaryTypes = ImeSettingUtil.getSecondaryKeyboards()
            val currType = ImeSettingUtil.getCurrentKeyboardType(true)

            // Here the key shows only the current keyboard's plain icon, with no marker or
            // selection state.
            if (secondaryTypes.isEmpty() && keyboardType == KeyboardType.EnglishQwerty.value) {
                return getSwitchIconDrawable(currType, isDark)
            }

            // Only the final branch fills this array; the one-secondary branch builds its own
            // array and returns early.
            val mLayerDrawables = arrayOfNulls<Drawable>(3)
            val mRemindDrawable = KeyboardLayoutHelper.getDrawable(DrawableIds.icon_switch)
            // The middle switch marker is faded to alpha 63, which is (0.25 × 255) truncated, and
            // tinted for the mode.
            applyIconAlpha(mRemindDrawable, isDark)
            if (secondaryTypes.size == 1) {
                // The left slot always shows the current keyboard's icon. It counts as selected
                // only when the drawn type maps to the same bit as the current type, and the
                // comparison goes through keyboardTypeValueToBit, not through raw values.
                val isLeftSelect = keyboardTypeValueToBit(keyboardType) == keyboardTypeValueToBit(currType)
                val leftResId = getLeftIconRes(currType, currType, isLeftSelect)

                // When the drawn type is the current one, the right slot shows the single
                // secondary keyboard; otherwise it shows the drawn type itself.
                val rightTypeValue = if (keyboardTypeValueToBit(keyboardType) == keyboardTypeValueToBit(currType)) {
                    secondaryTypes[0]
                } else {
                    keyboardType
                }

                // Example: the current type is ChineseQwerty, the secondary list is
                // [EnglishQwerty] and the drawn type is EnglishQwerty. The left icon is
                // unselected, the right type is EnglishQwerty and isRightSelect is true, so the
                // English icon is highlighted.
                val isRightSelect =
                    keyboardTypeValueToBit(keyboardType) == keyboardTypeValueToBit(rightTypeValue)
                val rightResId = getRightIconRes(currType, rightTypeValue, isRightSelect)
                val mLeftIconDrawable = KeyboardLayoutHelper.getDrawable(leftResId)
                val mRightIconDrawable = KeyboardLayoutHelper.getDrawable(rightResId)
                applyAlphaAndTint(mLeftIconDrawable, isLeftSelect, isDark)
                applyRightTint(mRightIconDrawable, isRightSelect, isDark)
                return LayerDrawable(
                    arrayOf(
                        mLeftIconDrawable,
                        mRemindDrawable,
                        mRightIconDrawable
                    )
                )
            } else {
                // This branch covers no secondaries with a non-English drawn type, and also two or
                // more secondaries. The drawn type's icon is always shown as selected.
                val resId = getLeftIconRes(currType, keyboardType, true)
                val mIconDrawable = KeyboardLayoutHelper.getDrawable(resId)
                applyAlphaAndTint(mIconDrawable, true, isDark)
                mLayerDrawables[0] = mIconDrawable
                mLayerDrawables[1] = mRemindDrawable
                // With no single partner keyboard to show, the earth icon fills the right layer.
                mLayerDrawables[2] = getEarthDrawable(isDark)
            }
            return LayerDrawable(mLayerDrawables)
        }

        private fun getEarthDrawable(isDark: Boolean): Drawable? {
            val mEarthDrawable =
                KeyboardLayoutHelper.getDrawable(DrawableIds.keyboard_switch_right_earth)
            // The alpha is 63, which is (0.25 × 255 = 63.75) truncated to Int, so the earth layer
            // is faint in both modes.
            mEarthDrawable?.alpha = (0.25f * 255).toInt()
            if (isDark) {
                mEarthDrawable?.let { DrawableTintUtil.tintDrawable(it, darkColor) }
            } else {
                mEarthDrawable?.let { DrawableTintUtil.tintDrawable(it, lightColor) }
            }
            return mEarthDrawable
        }

        /**
         * Maps the type to one icon resource; types not listed fall to resource id 0. Only a tint
         * is applied here, and the alpha is left as loaded.
         */
        private fun getSwitchIconDrawable(type: Int, isDark: Boolean): Drawable? {
            val resId = when {
                type == KeyboardType.ChineseT9.value || type == KeyboardType.ChineseQwerty.value -> {
                    DrawableIds.keyboard_switch_pinyin
                }
                type == KeyboardType.HandWrite.value ||
                    type == KeyboardType.HandWriteFullScreen.value -> {
                    DrawableIds.keyboard_switch_handwrite
                }

                type == KeyboardType.WuBiQwerty.value -> DrawableIds.keyboard_switch_fivestrokes
                type == KeyboardType.Stroke.value -> {
                    DrawableIds.keyboard_switch_strokes
                }

                type == KeyboardType.DoublePinT9.value ||
                    type == KeyboardType.DoublePinQwerty.value -> {
                    DrawableIds.keyboard_switch_shuangpin
                }

                else -> 0
            }
            val drawable = KeyboardLayoutHelper.getDrawable(resId)

            if (isDark) {
                drawable?.let { DrawableTintUtil.tintDrawable(it, darkColor) }
            } else {
                drawable?.let { DrawableTintUtil.tintDrawable(it, lightColor) }
            }
            return drawable
        }

        /**
         * The type picks the icon family, and isSelect picks between its _sel and _nor variants.
         * currentKeyboard is used only for the Chinese branch, and unlisted types give 0.
         */
        private fun getLeftIconRes(
            currentKeyboard: Int,
            type: Int,
            isSelect: Boolean
        ): Int {
            return when {
                type == KeyboardType.Stroke.value -> {
                    getLeftStrokeRes(isSelect)
                }

                type == KeyboardType.HandWrite.value ||
                    type == KeyboardType.HandWriteFullScreen.value -> {
                    getLeftHandwritingRes(isSelect)
                }

                type == KeyboardType.WuBiQwerty.value -> {
                    getLeftFiveStrokesRes(isSelect)
                }

                type == KeyboardType.DoublePinT9.value ||
                    type == KeyboardType.DoublePinQwerty.value -> {
                    getLeftShuangpinRes(isSelect)
                }

                type == KeyboardType.EnglishQwerty.value -> {
                    getLeftEnglishRes(isSelect)
                }

                type == KeyboardType.ChineseQwerty.value ||
                    type == KeyboardType.ChineseT9.value -> {
                    // The current keyboard is appended to the secondaries, so the check covers
                    // every enabled keyboard. The ArrayList collects any type other than English,
                    // ChineseQwerty and ChineseT9, and "zhong" requires it to stay empty. Example:
                    // [EnglishQwerty, ChineseT9] gives zhong, while adding HandWrite gives pin.
                    val keyboards = ImeSettingUtil.getSecondaryKeyboards() + listOf(currentKeyboard)
                    val clicks = keyboards.contains(KeyboardType.EnglishQwerty.value)
                    // Only Chinese and English keyboards enabled: show the "zhong" icon
                    if (clicks && ArrayList<Int>().apply {
                            for (Int in keyboards) {
                                when (Int) {
                                    KeyboardType.EnglishQwerty.value -> {}
                                    KeyboardType.ChineseQwerty.value -> {}
                                    KeyboardType.ChineseT9.value -> {}
                                    else -> add(Int)
                                }
                            }
                        }.isEmpty()
                    ) {
                        getLeftZhongRes(isSelect)
                    } else {
                        getLeftPinRes(isSelect)
                    }
                }

                else -> 0
            }
        }

        /**
         * This mirrors getLeftIconRes for the right slot. The difference is that the two Chinese
         * layouts depend on currentKeyboard instead of on the set of enabled keyboards.
         */
        private fun getRightIconRes(
            currentKeyboard: Int,
            type: Int,
            isSelect: Boolean
        ): Int {
            return when {
                type == KeyboardType.Stroke.value -> {
                    getRightStrokeRes(isSelect)
                }

                type == KeyboardType.HandWrite.value ||
                    type == KeyboardType.HandWriteFullScreen.value -> {
                    getRightHandwritingRes(isSelect)
                }

                type == KeyboardType.WuBiQwerty.value -> {
                    getRightFiveStrokesRes(isSelect)
                }

                type == KeyboardType.DoublePinT9.value ||
                    type == KeyboardType.DoublePinQwerty.value -> {
                    getRightShuangpinRes(isSelect)
                }

                type == KeyboardType.EnglishQwerty.value -> {
                    getRightEnglishRes(isSelect)
                }

                type == KeyboardType.ChineseQwerty.value -> {
                    // When the right slot shows ChineseQwerty while ChineseT9 is current, the T26
                    // icon is used so the two Chinese layouts stay distinguishable. The ChineseT9
                    // branch below does the same the other way round.
                    if (currentKeyboard == KeyboardType.ChineseT9.value) {
                        getRightT26Res(isSelect)
                    } else {
                        getRightPinRes(isSelect)
                    }
                }

                type == KeyboardType.ChineseT9.value -> {
                    if (currentKeyboard == KeyboardType.ChineseQwerty.value) {
                        getRightT9Res(isSelect)
                    } else {
                        getRightPinRes(isSelect)
                    }
                }

                else -> 0
            }
        }

        /**
         * This and each get…Res helper below just pick the _sel resource when isSelect is true,
         * and the _nor resource otherwise.
         */
        private fun getRightPinRes(isSelect: Boolean): Int {
            return if (isSelect) {
                DrawableIds.keyboard_switch_right_pin_sel
            } else {
                DrawableIds.keyboard_switch_right_pin_nor
            }
        }

        private fun getRightT26Res(isSelect: Boolean): Int {
            return if (isSelect) {
                DrawableIds.keyboard_switch_right_t26_sel
            } else {
                DrawableIds.keyboard_switch_right_t26_nor
            }
        }

        private fun getRightT9Res(isSelect: Boolean): Int {
            return if (isSelect) {
                DrawableIds.keyboard_switch_right_t9_sel
            } else {
                DrawableIds.keyboard_switch_right_t9_nor
            }
        }

        private fun getRightShuangpinRes(isSelect: Boolean): Int {
            return if (isSelect) {
                DrawableIds.keyboard_switch_right_shuangpin_sel
            } else {
                DrawableIds.keyboard_switch_right_shuangpin_nor
            }
        }

        private fun getRightEnglishRes(isSelect: Boolean): Int {
            return if (isSelect) {
                DrawableIds.keyboard_switch_right_english_sel
            } else {
                DrawableIds.keyboard_switch_right_english_nor
            }
        }

        private fun getRightHandwritingRes(isSelect: Boolean): Int {
            return if (isSelect) {
                DrawableIds.keyboard_switch_right_handwriting_sel
            } else {
                DrawableIds.keyboard_switch_right_handwriting_nor
            }
        }

        private fun getRightStrokeRes(isSelect: Boolean): Int {
            return if (isSelect) {
                DrawableIds.keyboard_switch_right_stroke_sel
            } else {
                DrawableIds.keyboard_switch_right_stroke_nor
            }
        }

        private fun getRightFiveStrokesRes(isSelect: Boolean): Int {
            return if (isSelect) {
                DrawableIds.keyboard_switch_right_five_strokes_sel
            } else {
                DrawableIds.keyboard_switch_right_five_strokes_nor
            }
        }

        private fun getLeftZhongRes(isSelect: Boolean): Int {
            return if (isSelect) {
                DrawableIds.keyboard_switch_left_zhong_sel
            } else {
                DrawableIds.keyboard_switch_left_zhong_nor
            }
        }

        private fun getLeftShuangpinRes(isSelect: Boolean): Int {
            return if (isSelect) {
                DrawableIds.keyboard_switch_left_shuangpin_sel
            } else {
                DrawableIds.keyboard_switch_left_shuangpin_nor
            }
        }

        private fun getLeftEnglishRes(isSelect: Boolean): Int {
            return if (isSelect) {
                DrawableIds.keyboard_switch_left_english_sel
            } else {
                DrawableIds.keyboard_switch_left_english_nor
            }
        }

        private fun getLeftHandwritingRes(isSelect: Boolean): Int {
            return if (isSelect) {
                DrawableIds.keyboard_switch_left_handwriting_sel
            } else {
                DrawableIds.keyboard_switch_left_handwriting_nor
            }
        }

        private fun getLeftPinRes(isSelect: Boolean): Int {
            return if (isSelect) {
                DrawableIds.keyboard_switch_left_pin_sel
            } else {
                DrawableIds.keyboard_switch_left_pin_nor
            }
        }

        private fun getLeftStrokeRes(isSelect: Boolean): Int {
            return if (isSelect) {
                DrawableIds.keyboard_switch_left_stroke_sel
            } else {
                DrawableIds.keyboard_switch_left_stroke_nor
            }
        }

        private fun getLeftFiveStrokesRes(isSelect: Boolean): Int {
            return if (isSelect) {
                DrawableIds.keyboard_switch_left_five_strokes_sel
            } else {
                DrawableIds.keyboard_switch_left_five_strokes_nor
            }
        }

        private fun applyIconAlpha(drawable: Drawable?, isDark: Boolean) {
            // This applies the fixed faded alpha of 63 regardless of selection, then the mode
            // tint.
            drawable?.alpha = (0.25f * 255).toInt()

            if (isDark) {
                drawable?.let { DrawableTintUtil.tintDrawable(it, darkColor) }
            } else {
                drawable?.let { DrawableTintUtil.tintDrawable(it, lightColor) }
            }
        }

        /**
         * A selected icon gets alpha 204, which is 0.8 × 255. An unselected one gets 63. Both are
         * then tinted darkColor or lightColor by mode.
         */
        private fun applyAlphaAndTint(drawable: Drawable?, isSelect: Boolean, isDark: Boolean) {
            if (isSelect) {
                drawable?.alpha = (0.8f * 255).toInt()
            } else {
                drawable?.alpha = (0.25f * 255).toInt()
            }
            if (isDark) {
                drawable?.let { DrawableTintUtil.tintDrawable(it, darkColor) }
            } else {
                drawable?.let { DrawableTintUtil.tintDrawable(it, lightColor) }
            }
        }

        /**
         * A selected right icon keeps its loaded alpha and is tinted skinColor in both modes. Only
         * an unselected one is faded to 63 and given the mode colour.
         */
        private fun applyRightTint(drawable: Drawable?, isSelect: Boolean, isDark: Boolean) {
            if (!isSelect) {
                drawable?.alpha = (0.25f * 255).toInt()
            }
            if (isDark) {
                if (isSelect) {
                    drawable?.let { DrawableTintUtil.tintDrawable(it, skinColor) }
                } else {
                    drawable?.let { DrawableTintUtil.tintDrawable(it, darkColor) }
                }
            } else {
                if (isSelect) {
                    drawable?.let { DrawableTintUtil.tintDrawable(it, skinColor) }
                } else {
                    drawable?.let { DrawableTintUtil.tintDrawable(it, lightColor) }
                }
            }
        }
    }
}
