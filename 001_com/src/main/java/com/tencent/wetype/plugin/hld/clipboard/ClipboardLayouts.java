/*
 * Computes clipboard content height and width from the settings keyboard metrics and scaled
 * settings dimensions.
 */
package com.tencent.wetype.plugin.hld.clipboard;

import com.tencent.wetype.plugin.resources.DimenRes;
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType;
import com.tencent.wetype.plugin.hld.settings.SettingScaleUtil;
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper;

import ranges.RangeUtils;

public final class ClipboardLayouts {

    public ClipboardLayouts() {
    }

    public static final int getContentHeight() {
        // Passes the settings keyboard area height, truncated to int, and the scaled list content
        // height to RangeUtils.coerce.
        return RangeUtils.coerce((int) KeyboardLayoutHelper.INSTANCE.getKeyboardAreaHeight(KeyboardType.Setting), SettingScaleUtil.getScaledSize(DimenRes.ime_settings_list_content_height));
    }

    public static final int getContentWidth() {
        // Subtracts the scaled horizontal page margin from both sides; e.g. width 1080 with margin
        // 40 gives 1000.
        return KeyboardLayoutHelper.INSTANCE.getKeyboardWidth(KeyboardType.Setting) - (SettingScaleUtil.getScaledSize(DimenRes.ime_settings_keyboard_page_margin_horizontal) * 2);
    }
}
