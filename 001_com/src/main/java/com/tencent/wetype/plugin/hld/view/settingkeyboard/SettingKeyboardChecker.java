/*
 * Tells whether the feature behind a setting entry is currently on. The public method forwards to
 * a private one. That method reads an item id from the config and matches it against four resource
 * ids. It then asks the matching singleton for live state: single-hand mode, floating keyboard
 * showing, the fan setting, or translate-while-writing.
 */
package com.tencent.wetype.plugin.hld.view.settingkeyboard;

import com.tencent.wetype.plugin.resources.HldResourceIds;
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager;
import com.tencent.wetype.plugin.hld.settings.TouchGestureConfig;
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

public final class SettingKeyboardChecker {

    public static final boolean isSettingEnabled(TouchGestureConfig touchGestureConfig) {
        return isSettingEnabledInternal(touchGestureConfig);
    }

    private static final boolean isSettingEnabledInternal(final TouchGestureConfig touchGestureConfig) {
        // An id that matches none of the four ids leaves this false.
        boolean isEnabled = false;


        // getStartX holds the item id here and is compared with resource ids; a null config throws
        // here.
        int itemType = touchGestureConfig.getStartX();
        if (itemType == HldResourceIds.s10_item_single_hand) {
            isEnabled = ImeSettingUtil.INSTANCE.isSingleHandModeEnabled();
        } else if (itemType == HldResourceIds.s10_item_floating_keyboard) {
            isEnabled = FloatingKeyboardManager.INSTANCE.isFloatingShowing();
        } else if (itemType == HldResourceIds.s10_item_fan) {
            isEnabled = ImeSettingUtil.INSTANCE.isFanEnabled();
        } else if (itemType == HldResourceIds.s10_plus_translating_while_writing) {
            isEnabled = TranslatingWhileWritingManager.INSTANCE.isTranslating();
        }

        return isEnabled;
    }


}
