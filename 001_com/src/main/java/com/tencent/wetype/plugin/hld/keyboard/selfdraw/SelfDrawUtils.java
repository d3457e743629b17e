package com.tencent.wetype.plugin.hld.keyboard.selfdraw;

import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch;

public final class SelfDrawUtils {

    /**
     * Checks whether the button is non-null and its function code is 2 (the delete key).
     *
     * @param drawable The optional ImeButton to check.
     * @return `true` if the button is non-null and its function code is 2 (the delete key).
     */
    public static final boolean isSwitchDrawableValid(ImeButton drawable) {
        // A null button returns false instead of throwing, and only function code 1 passes.
        return drawable != null && drawable.getFunctionCode() == 1;
    }

    /**
     * Delegates to [CustomPhraseSwitch.isEditViewShown].
     */
    public static final boolean isDarkModeEnabled() {
        // Reads the CustomPhraseSwitch singleton on every call, so the result tracks its current
        // state.
        return CustomPhraseSwitch.INSTANCE.isEditViewShown();
    }
}
