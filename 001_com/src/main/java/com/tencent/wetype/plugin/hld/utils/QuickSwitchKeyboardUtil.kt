/*
 * Builds the items of the quick-switch float view for keyboard buttons. getQuickSwitchItems picks
 * a builder by button name. Each keyboard item carries a "keyboard_<value>" tag from keyboardTag,
 * an icon chosen by getQuickSwitchIcon and a click action that switches keyboards through
 * ImeKeyboardSwitch and reports the click through ImeLogReporter. Icon and list choices read the
 * user's current and secondary keyboards from ImeSettingUtil at the moment the items are built.
 * TAG satisfies FloatViewMarker and is used for error logging.
 */
package com.tencent.wetype.plugin.hld.utils

import android.os.Bundle
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.delete.DeleteHandleManager
import com.tencent.wetype.plugin.keyboard.floatview.SymbolFloatData
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import app.log.AppContext2
import app.log.Logger2
import app.beltalio.KeyboardAction
import app.beltalio.SceneType

/**
 * 快捷切换键盘工具类
 */
object QuickSwitchKeyboardUtil : FloatViewMarker {
    
    /**
     * 检查按钮是否为快捷切换键盘类型
     */
    fun isQuickSwitchButton(button: ImeButton): Boolean {
        // This set is not the same as the names getQuickSwitchItems handles: "delete" gets items
        // there but is not listed here.
        return button.name == "chSwitch" ||
               button.name == "enSwitch" ||
               button.name == "num" ||
               button.name == "return" ||
               button.name == "specialToT26Switch"
    }

    /**
     * 获取快捷切换键盘图标
     */
    private  fun getQuickSwitchIcon(keyboard: Int, button: ImeButton): Int {
        
        // For the "return" button every keyboard other than Number ends with the t26 icon, so only
        // Number gets a different one.
        return if (button.name == "return") {
            when (keyboard) {
                KeyboardType.Number.value -> DrawableIds.icon_quick_switch_t9
                KeyboardType.ChineseQwerty.value, 
                KeyboardType.EnglishQwerty.value,
                KeyboardType.WuBiQwerty.value, 
                KeyboardType.DoublePinQwerty.value -> {
                    DrawableIds.icon_quick_switch_t26
                }
                else -> DrawableIds.icon_quick_switch_t26
            }
        } else {
            when (keyboard) {
                KeyboardType.Number.value -> DrawableIds.icon_quick_switch_t9
                KeyboardType.ChineseNumberSymbols.value,
                KeyboardType.EnglishNumberSymbols.value -> DrawableIds.icon_quick_switch_t26
                KeyboardType.EnglishQwerty.value -> DrawableIds.icon_quick_switch_english
                KeyboardType.HandwriteFindWordT9.value,
                KeyboardType.HandwriteFindWordT26.value -> DrawableIds.icon_quick_switch_handwrite_find_word
                KeyboardType.Stroke.value -> DrawableIds.icon_quick_switch_strokes
                KeyboardType.HandWrite.value,
                KeyboardType.HandWriteFullScreen.value -> DrawableIds.icon_quick_switch_handwritten
                KeyboardType.WuBiQwerty.value -> DrawableIds.icon_quick_switch_fivestrokes
                KeyboardType.DoublePinQwerty.value,
                KeyboardType.DoublePinT9.value -> DrawableIds.icon_quick_switch_shuangpin
                // If the only secondary keyboard is EnglishQwerty, the Chinese icon is shown; if
                // ChineseT9 is current or among the secondaries, the t26 icon is shown; otherwise
                // the pinyin icon is shown.
                KeyboardType.ChineseQwerty.value -> {
                    val secondaryKeyboards = ImeSettingUtil.getSecondaryKeyboards()
                    val currentKeyboard = ImeSettingUtil.getCurrentKeyboardType()
                
                    if (secondaryKeyboards.size == 1 && secondaryKeyboards[0] == KeyboardType.EnglishQwerty.value) {
                        DrawableIds.icon_quick_switch_chinese
                    } else if (currentKeyboard == KeyboardType.ChineseT9.value || secondaryKeyboards.contains(KeyboardType.ChineseT9.value)) {
                        DrawableIds.icon_quick_switch_t26
                    } else {
                        // 单拼26键
                        DrawableIds.icon_quick_switch_pin
                    }
                }
                // This mirrors the ChineseQwerty branch with the roles swapped: when ChineseQwerty
                // is current or a secondary keyboard, the entry gets the t9 icon.
                KeyboardType.ChineseT9.value -> {
                    val secondaryKeyboards = ImeSettingUtil.getSecondaryKeyboards()
                    val currentKeyboard = ImeSettingUtil.getCurrentKeyboardType()
                    
                    if (secondaryKeyboards.size == 1 && secondaryKeyboards[0] == KeyboardType.EnglishQwerty.value) {
                        DrawableIds.icon_quick_switch_chinese
                    } else if (currentKeyboard == KeyboardType.ChineseQwerty.value || secondaryKeyboards.contains(KeyboardType.ChineseQwerty.value)) {
                        DrawableIds.icon_quick_switch_t9
                    } else {
                        DrawableIds.icon_quick_switch_pin
                    }
                }
                else -> DrawableIds.icon_quick_switch_chinese
            }
        }
    }
    
    /**
     * Gives the caption shown as the superscript of a switch item; any keyboard not listed is
     * logged as an error and falls back to the English caption.
     */
    private fun getPopoverText(keyboard: Int): String {
        return when(keyboard) {
            KeyboardType.EnglishQwerty.value -> AppContext2.getString(StringIds.ime_quick_switch_popover_english)
            KeyboardType.Stroke.value -> AppContext2.getString(StringIds.ime_quick_switch_popover_stroke)
            KeyboardType.HandWrite.value, KeyboardType.HandWriteFullScreen.value -> AppContext2.getString(StringIds.ime_quick_switch_popover_handwrite)
            KeyboardType.ChineseT9.value -> AppContext2.getString(StringIds.ime_quick_switch_popover_chineseT9)
            KeyboardType.ChineseQwerty.value -> AppContext2.getString(StringIds.ime_quick_switch_popover_chineseQwerty)
            KeyboardType.DoublePinQwerty.value,
            KeyboardType.DoublePinT9.value -> AppContext2.getString(StringIds.ime_quick_switch_popover_doublePin)
            KeyboardType.WuBiQwerty.value -> AppContext2.getString(StringIds.ime_quick_switch_popover_wuBi)
            KeyboardType.HandwriteFindWordT9.value, KeyboardType.HandwriteFindWordT26.value -> AppContext2.getString(StringIds.ime_quick_switch_popover_findWord)
            else -> {
                Logger2.e(TAG, "Invalid Keyboard for quick switch popover")
                AppContext2.getString(StringIds.ime_quick_switch_popover_english)
            }
        }
    }

    /**
     * Returns exactly two items: the Number keyboard, and the number-symbol keyboard that matches
     * whether English Qwerty is current (EnglishNumberSymbols) or not (ChineseNumberSymbols).
     */
    private fun buildNumberItems(button: ImeButton): List<SymbolFloatData> {
        val keyboardNumber = KeyboardType.Number.value
        val mainNumberSymbolKeyboard = if (ImeKeyboardSwitch.isEnglishQwertyCurrent())
            KeyboardType.EnglishNumberSymbols.value
        else
            KeyboardType.ChineseNumberSymbols.value
        return listOf(keyboardNumber, mainNumberSymbolKeyboard).map { keyboard ->
            SymbolFloatData(
                text = keyboardTag(keyboard),
                iconId = getQuickSwitchIcon(keyboard, button),
                action = {
                    val extDataBundle = Bundle()
                    if (keyboard == keyboardNumber) {
                        // Only the Number item puts this flag in the bundle; the symbol item
                        // switches with an empty bundle.
                        extDataBundle.putBoolean("WxIme.S4NumberKeyboard.from", true)
                    }
                    ImeKeyboardSwitch.switchKeyboard(keyboard, extDataBundle)
                }
            )
        }
    }

    /**
     * Offers the Number keyboard and the current main keyboard; each click reports a different
     * action in the number-keyboard scene before switching.
     */
    private fun buildReturnItems(button: ImeButton): List<SymbolFloatData> {
        val prevKeyboard = ImeKeyboardSwitch.currentMainKeyboard()
        val items = listOf(KeyboardType.Number.value, prevKeyboard).map { keyboard ->
            SymbolFloatData(
                text = keyboardTag(keyboard),
                iconId = getQuickSwitchIcon(keyboard, button),
                action = {
                    val extDataBundle = Bundle()
                    if (keyboard == KeyboardType.Number.value) {
                        ImeLogReporter.reportAction(
                            KeyboardAction.keyboard_action_click_return_tnine,
                            SceneType.scene_keyboard_number
                        )
                        extDataBundle.putBoolean("WxIme.S4NumberKeyboard.from", true)
                    } else {
                        ImeLogReporter.reportAction(
                            KeyboardAction.keyboard_action_click_return_main,
                            SceneType.scene_keyboard_number
                        )
                    }
                    ImeKeyboardSwitch.switchKeyboard(keyboard, extDataBundle)
                }
            )
        }

        return items
    }

    private fun buildSwitchItems(button: ImeButton): List<SymbolFloatData> {
        // This is captured when the list is built, not when an item is clicked, so the comparison
        // below uses the keyboard that was showing when the float view opened.
        val currentKeyboard = ImeKeyboardSwitch.currentKeyboardValue()
        val currentMainKeyboard = ImeSettingUtil.getCurrentKeyboardType()
        // The current main keyboard comes first, then the secondaries, with repeats removed and
        // first positions kept: main 3 with secondaries [5, 3] gives [3, 5].
        val items = (listOf(currentMainKeyboard) + ImeSettingUtil.getSecondaryKeyboards()).distinct().map { keyboard ->
            SymbolFloatData(
                text = keyboardTag(keyboard),
                superScript = getPopoverText(keyboard),
                iconId = getQuickSwitchIcon(keyboard, button),
                action = {
                    if(ImeKeyboardSwitch.isHandwriteFindWord(keyboard)){
                        // Handwrite find-word keyboards open through HandWriteFindWordUtil instead
                        // of a direct switch, and other keyboards switch only when they differ
                        // from the captured current one.
                        HandWriteFindWordUtil.switchToHandWriteFindWord(isDirect = true, forceOpen = false)
                    }else
                        if (currentKeyboard != keyboard) {
                            ImeKeyboardSwitch.switchKeyboard(keyboard)
                        }
                    ImeLogReporter.reportAction(KeyboardAction.keyboard_action_press_language_button_switch, SceneType.scene_keyboard,ImeLogReporter.keyboardTypeName(currentKeyboard),ImeLogReporter.keyboardTypeName(keyboard))
                }
            )
        } + SymbolFloatData(
            text = "keyboard_setting",
            superScript = "设置",
            iconId = DrawableIds.icon_quick_switch_setup,
            action = {
                WxElroDex.openSecondaryKeyboardSetup(1)
                ImeLogReporter.reportAction(KeyboardAction.keyboard_action_press_language_button_setting, SceneType.scene_keyboard)
            }
        )

        return items
    }

    /**
     * For example, keyboard value 3 gives "keyboard_3"; the keyboard items in every builder are
     * tagged this way.
     */
    fun keyboardTag(keyboardValue: Int): String = "keyboard_$keyboardValue"

    /**
     * 获取浮窗项数据（核心实现）
     */
    fun getQuickSwitchItems(button: ImeButton): List<SymbolFloatData> {
        // Each call returns a new list built from the current button and keyboard state.
        when (button.name) {
            "delete" -> {
                // If either a slide-down or a slide-up is active, the single item offers recall;
                // otherwise it offers clear-all.
                return if (button.slideState.isSlideDownActive() || button.slideState.isSlideUpActive()) {
                    listOf(
                        SymbolFloatData(
                            text = "下滑撤回",
                            oriText = button.text,
                            iconId = DrawableIds.icon_press_recall,
                            isIconWithText = true,
                            action = {
                                DeleteHandleManager.handleSlideDownRecall()
                            }
                        )
                    )
                } else {
                    listOf(
                        SymbolFloatData(
                            text = "上滑清空",
                            oriText = button.text,
                            iconId = DrawableIds.icon_long_press_delete,
                            isIconWithText = true,
                            action = {
                                DeleteHandleManager.handleSlideUpDelete()
                            }
                        )
                    )
                }

            }

            "num" -> return buildNumberItems(button)

            "return" -> return buildReturnItems(button)

            "specialToT26Switch", "chSwitch", "enSwitch" -> return buildSwitchItems(button)
        }
        // Any other button name gets no items.
        return emptyList()
    }

    override val TAG: String get() = "QuickSwitchKeyboardUtil"
}
