/*
 * Keeps the stored current keyboard in line with the saved double-pin layout choice, writing only
 * when the two differ.
 */
package com.tencent.wetype.plugin.hld.utils;

import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType;

public final class DoublePinKeyboardHelper {

    public static final DoublePinKeyboardHelper INSTANCE = new DoublePinKeyboardHelper();

    private DoublePinKeyboardHelper() {
    }

    public final void updateDoublePinType() {
        int value;
        ImeSettingUtil imeSettingUtil = ImeSettingUtil.INSTANCE;
        int currentType = imeSettingUtil.getCurrentKeyboard(false);
        // A setting value of 1, which is also the default when unset, selects the QWERTY
        // double-pin layout; any other value selects T9.
        if (imeSettingUtil.getInt("ime_double_pin_keyboard_type", 1, false) == 1) {
            value = KeyboardType.DoublePinQwerty.getValue();
        } else {
            value = KeyboardType.DoublePinT9.getValue();
        }
        if (currentType != value) {
            imeSettingUtil.saveCurrentKeyboard(value);
        }
    }
}
